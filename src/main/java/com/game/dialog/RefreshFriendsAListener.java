/*
 * Dialog callback used after a 30505 reply: whether the player cancels or confirms, it resends the
 * 30312 friend-list request for the current user.
 */
package com.game.dialog;

import app.util.GameSettings;

final class RefreshFriendsAListener implements DialogCallback {
   final FriendScreen owner;

   RefreshFriendsAListener(FriendScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void onCancel() {
      FriendScreen.loadFriendList(GameSettings.getInstance().getUserId());
   }

   @Override
   public final void onConfirm() {
      FriendScreen.loadFriendList(GameSettings.getInstance().getUserId());
   }
}
