/*
 * Dialog callback for a 30507 reply other than "1": cancel and confirm both resend the 30312
 * friend-list request, so the rows are rebuilt anyway.
 */
package com.game.dialog;

import app.util.GameSettings;

final class RefreshFriendsCListener implements DialogCallback {
   final FriendScreen owner;

   RefreshFriendsCListener(FriendScreen screen) {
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
