/*
 * Moves the guide forward one picture on click, playing the button sound first; clicking past the
 * last picture leaves the guide for RankingScreen.
 */
package com.game.online.battle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belsara.MainGame;
import com.belsara.RankingScreen;

/**
 * @description 引导界面图片切换 - 后一个
 * @context 切换到下一张引导图片
 * @note 越过最后一张后进入 RankingScreen
 */
final class NextAvatarListener extends ClickListener {
	
    final MenuScreen owner;
    
	NextAvatarListener(MenuScreen screen) {
		this.owner = screen;
	}
    
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        com.belsara.util.SoundPlayer.instance.playSound(
            com.belsara.util.SoundAssets.getInstance().sounds.clickButton);
        // At 4, for example, the increment gives 5, which is clamped back to 4 and switches
        // screens without showing a picture; in every other case the value stays within 0 to 4.
        owner.selected++; 
        if(owner.selected <=0)owner.selected = 0;
        if(owner.selected >= 5){
        	owner.selected = 4;
        	MainGame.currentScreen = new RankingScreen(owner.game);
        	RankingScreen.setSharedData(MenuScreen.notices);
        	owner.game.setScreen(MainGame.currentScreen);
        	return;
        }
        else if(owner.selected >= 4)owner.selected = 4;
        owner.showGuideImage(owner.selected);
    }
}
