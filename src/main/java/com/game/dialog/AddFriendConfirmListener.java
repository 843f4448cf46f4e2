package com.game.dialog;

import app.util.GameSettings;

/**
 * Cancel sends reply 1 and reloads friends. Confirm sends reply 2 only.
 */
final class AddFriendConfirmListener implements DialogCallback {
   final FriendScreen owner;

   AddFriendConfirmListener(FriendScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void onCancel() {
      this.owner.replyToRequests(1);
      FriendScreen.loadFriendList(GameSettings.getInstance().getUserId());
   }

   @Override
   public final void onConfirm() {
      this.owner.replyToRequests(2);
   }
}
