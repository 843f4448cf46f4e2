/*
 * Click handler for RankingScreen's settings button that plays the click sound and overlays a new
 * SettingsPanel on the current stage without changing screens.
 */
package com.belsara;

import com.game.dialog.SettingsPanel;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class RuleListener  extends ClickListener
{
	 final RankingScreen screen;

     RuleListener(RankingScreen screen)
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
         // Every click adds another SettingsPanel actor, and none is reused.
         screen.stage.addActor(new SettingsPanel());
 }
}
