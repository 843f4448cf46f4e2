/*
 * Handles taps on the screen's grey prop image. While the owner allows actions and its round clock
 * runs, a click with grey props left plays a sound, sends room action 1, spends one prop and shows
 * a toast; with none left, only a toast is shown. Pressing enlarges the image to 1.1 only when
 * props remain, and releasing always restores scale 1.
 */
package com.game.online.battle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;
import com.belsara.util.UiHelper;
import app.util.GameSettings;

final class GreyClickListener extends ClickListener {
	final OnlineBattleScreen owner;

	GreyClickListener(OnlineBattleScreen screen) {
		this.owner = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		if (this.owner.canAct&&this.owner.progressGate.isRunning()) {
		 if (GameSettings.getInstance().getPropsGrey()>0) { 
		 SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.clickButton);
		// Action 1 makes sendRoomAction send packet 50201 to the current opponent id.
		this.owner.sendRoomAction(1, null); 
        GameSettings.getInstance().setPropsGrey(GameSettings.getInstance().getPropsGrey()-1);
		UiHelper.showToast("灰化已经使用");
        }else {
        	UiHelper.showToast("道具已经用完");
        }
		}
	}


	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,int button) {
		 if (GameSettings.getInstance().getPropsGrey()>0) {
				owner.greyImage.setScale(1.1f);
		 }
		return super.touchDown(event, x, y, pointer, button);
	}


	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,int button) {
		super.touchUp(event, x, y, pointer, button);

		owner.greyImage.setScale(1f);
	}
}
