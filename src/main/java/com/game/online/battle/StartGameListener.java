/*
 * Skips the rest of the guide: on click it plays the button sound and switches to a new
 * RankingScreen, whatever picture is showing.
 */
package com.game.online.battle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belsara.MainGame;
import com.belsara.RankingScreen;

/**
 * @description 引导界面 - 跳过按钮监听器
 * @context 点击跳过按钮结束引导
 * @note 引导结束后切换到 RankingScreen
 */
final class StartGameListener extends ClickListener {
	
    final MenuScreen owner;
    
    StartGameListener(MenuScreen screen) {
    	this.owner = screen;
	}
    
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        com.belsara.util.SoundPlayer.instance.playSound(
            com.belsara.util.SoundAssets.getInstance().sounds.clickButton);
        // The new screen is stored in MainGame.currentScreen and given the static notices before
        // it is set as the game's screen.
        MainGame.currentScreen = new RankingScreen(owner.game);
        RankingScreen.setSharedData(MenuScreen.notices);
        owner.game.setScreen(MainGame.currentScreen);
    }
}
