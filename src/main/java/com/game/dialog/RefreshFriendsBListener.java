/*
 * Dialog callback for a 30507 reply of "1": cancel and confirm both resend the 30312 friend-list
 * request, so the rows are rebuilt from that reply.
 */
package com.game.dialog;

import app.util.GameSettings;

final class RefreshFriendsBListener implements DialogCallback {
   final FriendScreen owner;

   RefreshFriendsBListener(FriendScreen screen) {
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
