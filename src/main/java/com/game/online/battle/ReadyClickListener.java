/*
 * Handles a tap on the ready image: it swaps the visible ready image, plays the click sound and
 * sends the ready request. The 20001 reply then clears the overlay.
 */
package com.game.online.battle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;

final class ReadyClickListener extends ClickListener {
	final OnlineBattleScreen owner;

	ReadyClickListener(OnlineBattleScreen screen) {
		this.owner = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);		
		owner.ready3Image.setVisible(true);
		owner.readyImage.setVisible(false);
		SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.clickButton);
        OnlineBattleScreen.sendReady();
	}
}
