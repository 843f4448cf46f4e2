/*
 * Leaves the friend screen for the ranking screen after the click sound. A fresh RankingScreen is
 * built on every click and stored in MainGame.currentScreen before setScreen, so code reading that
 * static field sees it; libGDX's setScreen hides the current screen and shows the new one.
 */
package com.game.dialog;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;

import com.belsara.MainGame;
import com.belsara.RankingScreen;

final class ReturnToMenuListener extends ClickListener {
	final FriendScreen screen;
	private final Game game;
	
	ReturnToMenuListener(FriendScreen friendScreen, Game game) {
		screen = friendScreen;
		this.game = game;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.clickButton);
		MainGame.currentScreen = new RankingScreen(game);
		game.setScreen(MainGame.currentScreen);
	}
}
