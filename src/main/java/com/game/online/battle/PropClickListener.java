/*
 * Handles taps on the hammer prop image. When actions are allowed and the round clock runs, a
 * click plays a sound; with hammer props left it locks the owner's board and spends one, otherwise
 * it shows a toast. The image enlarges to 1.1 on press only when props remain, and returns to 1 on
 * release.
 */
package com.game.online.battle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;
import com.belsara.util.UiHelper;
import app.util.GameSettings;

final class PropClickListener extends ClickListener {
	final OnlineBattleScreen owner;

	PropClickListener(OnlineBattleScreen screen) {
		this.owner = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		if (this.owner.canAct&&this.owner.progressGate.isRunning()) {
		SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.clickButton);
		if (GameSettings.getInstance().getPropsHammer()>0) {
			// board.locked stays true until a 30020, 20010 or 50202 reply clears it.
			this.owner.board.locked=true;

        GameSettings.getInstance().setPropsHammer(GameSettings.getInstance().getPropsHammer()-1);
        }else {
        	UiHelper.showToast("道具已经用完");
        }
		}
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,int button) {
		 if (GameSettings.getInstance().getPropsHammer()>0) {
				owner.propImage.setScale(1.1f);
		 }
		return super.touchDown(event, x, y, pointer, button);
	}


	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,int button) {
		super.touchUp(event, x, y, pointer, button);

		owner.propImage.setScale(1f);
	}
}
