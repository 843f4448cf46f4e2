/*
 * Click handler for RankingScreen's challenge button that plays the click sound, switches the game
 * to a new ChallengeScreen and then shows a toast.
 */
package com.belsara;

import com.game.online.battle.ChallengeScreen;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;
import com.belsara.util.UiHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class LevelListener  extends ClickListener
{
	  final RankingScreen screen;

       LevelListener(RankingScreen screen)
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
           MainGame.currentScreen= new ChallengeScreen(this.screen.game);
           screen.game.setScreen(MainGame.currentScreen);
           // The toast is requested only after setScreen has already switched screens, so it is
           // not tied to this screen's stage.
           UiHelper.showToast("跳转到到闯关界面");
       }
}
