/*
 * Moves the guide back one picture on click, after playing the button sound.
 */
package com.game.online.battle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * @description 引导界面图片切换 - 前一个
 * @context 切换到上一张引导图片
 */
final class PrevAvatarListener extends ClickListener {
	
    final MenuScreen owner;
    
    PrevAvatarListener(MenuScreen screen) {
  		this.owner = screen;
  	}
    
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        com.belsara.util.SoundPlayer.instance.playSound(
            com.belsara.util.SoundAssets.getInstance().sounds.clickButton);
        owner.selected--;
        // Clamping keeps selected within 0 to 4, so at 0 the decrement gives -1, which is reset to
        // 0 and the first picture stays.
        if(owner.selected <=0)owner.selected = 0;
        if(owner.selected >= 4)owner.selected = 4;
        owner.showGuideImage(owner.selected);
    }
}
