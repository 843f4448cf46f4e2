/*
 * Advances the guide when a guide image is clicked: codes 10 to 13 become indexes 1 to 4, so code
 * 11, for example, selects and shows index 2.
 */
package com.game.online.battle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * @description 引导图片点击监听器
 * @context 点击前四张图片时切换到其后一张
 * @note 通过 index 区分点击的是哪个位置的图片
 */
final class AvatarClickListener extends ClickListener {
	
    final MenuScreen owner;
    /**
     * MenuScreen passes the image position plus 10, so the fifth image's code 14 matches no case
     * and its click is ignored.
     */
    int index;
    
    public AvatarClickListener(MenuScreen screen, int index) {
    	this.owner = screen;
        this.index = index;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        switch (index) {
        case 10:
        case 11:
        case 12:
        case 13:
			owner.selected = index - 9;
			owner.showGuideImage(owner.selected); 
			break;
		}
    }
}
