/*
 * Handles clicks on the About screen's top-left button: it plays the click sound, then switches
 * the game to a new RankingScreen built on the same Game.
 */
package com.game.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belsara.MainGame;
import com.belsara.RankingScreen;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;

final class AboutHelpListener extends ClickListener {
	final AboutScreen aboutScreen;

	AboutHelpListener(AboutScreen aboutScreen) {
		this.aboutScreen = aboutScreen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.clickButton);
		// Game.setScreen hides the About screen, so its stage and atlas are disposed during this
		// click.
		MainGame.currentScreen = new RankingScreen(aboutScreen.game);
		aboutScreen.game.setScreen(MainGame.currentScreen);
	}
}
