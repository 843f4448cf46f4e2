/*
 * Handles the exit button: it plays the click sound and opens a confirm dialog. Nothing more
 * happens here unless the dialog is confirmed, which leaves the room.
 */
package com.game.online.battle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;
import com.belsara.util.UiHelper;

final class ReturnClickListener extends ClickListener {
	final OnlineBattleScreen owner;

	ReturnClickListener(OnlineBattleScreen screen) {
		this.owner = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		 SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.clickButton);
		 UiHelper.showConfirmDialog("是否返回排行?", new ReturnConfirmCallback(this));
	}
}
