package com.game.dialog;

import app.util.GameSettings;

/**
 * Answers the request of one requester. Cancel sends reply 1 and reloads friends. Confirm sends
 * reply 2 only.
 */
final class AddFriendConfirmListener implements DialogCallback {
   final FriendScreen owner;
   private final String requesterId;

   AddFriendConfirmListener(FriendScreen screen, String requesterId) {
      this.owner = screen;
      this.requesterId = requesterId;
   }

   @Override
   public final void onCancel() {
      this.owner.replyToRequests(1, this.requesterId);
      FriendScreen.loadFriendList(GameSettings.getInstance().getUserId());
   }

   @Override
   public final void onConfirm() {
      this.owner.replyToRequests(2, this.requesterId);
   }
}
