/*
 * Click handler for RankingScreen's avatar frame that opens the name dialog by adding it to the
 * screen's stage, with no sound and no screen change.
 */
package com.belsara;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class AvatarListener extends ClickListener{
	 final RankingScreen screen;

     AvatarListener(RankingScreen screen)
     {
 super();
         this.screen = screen;
     }
	 @Override
	 public final void clicked(InputEvent inputevent, float f, float f1)
	    {
	        super.clicked(inputevent, f, f1);
	        screen.stage.addActor(screen.nameDialog);
	      
	    } 
}
