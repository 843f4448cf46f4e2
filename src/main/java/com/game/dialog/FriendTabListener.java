/*
 * Handles a click on the friend tab: it resends the 30312 friend-list request and makes the left
 * and right buttons visible again, and the rows appear once the reply reaches onMessage.
 */
package com.game.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import app.util.GameSettings;

final class FriendTabListener extends ClickListener {
   final FriendScreen owner;

   FriendTabListener(FriendScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      super.clicked(event, x, y);
      FriendScreen.loadFriendList(GameSettings.getInstance().getUserId());
      this.owner.rightButton.setVisible(true);
      this.owner.leftButton.setVisible(true);
   }
}
