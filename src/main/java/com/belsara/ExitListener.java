/*
 * Click handler for RankingScreen's exit button that plays the click sound and hands exiting to
 * GameInterface.exit with MainActivity.instance.
 */
package com.belsara;

import cn.cmgame.billing.api.GameInterface;

import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ixvitro.star.MainActivity;

final class ExitListener  extends ClickListener{
	 final RankingScreen screen;

        ExitListener(RankingScreen screen)
        {
    super();
            this.screen = screen;
        }

        @Override
        public final void clicked(InputEvent inputevent, float f, float f1)
        {
            super.clicked(inputevent, f, f1);
             SoundPlayer.instance
			.playSound(SoundAssets.getInstance().sounds.clickButton);
      		// ExitCallback receives the confirm or cancel result, and on confirm it sends packet
      		// 10090.
      		GameInterface.exit(MainActivity.instance, new ExitCallback(this));
            
        }
}
