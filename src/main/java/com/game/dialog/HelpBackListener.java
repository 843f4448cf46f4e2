/*
 * Handles the Help screen's top-left back button: plays the click sound and replaces the current
 * screen with a new RankingScreen on the same Game.
 */
package com.game.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belsara.MainGame;
import com.belsara.RankingScreen;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;

final class HelpBackListener extends ClickListener {
	final HelpScreen helpScreen;

	HelpBackListener(HelpScreen helpScreen) {
		this.helpScreen = helpScreen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.clickButton);
		MainGame.currentScreen = new RankingScreen(helpScreen.game);
		// setScreen hides the Help screen, which disposes its stage and atlas and sets its game
		// field to null; game is read before that call.
		helpScreen.game.setScreen(MainGame.currentScreen);
	}
}
