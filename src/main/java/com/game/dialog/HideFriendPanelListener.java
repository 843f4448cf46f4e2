/*
 * Dialog callback for the already-friends message: either answer hides the static friendPanel, so
 * buildFriendPanel must have run first.
 */
package com.game.dialog;

final class HideFriendPanelListener implements DialogCallback {
   final FriendScreen owner;

   HideFriendPanelListener(FriendScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void onCancel() {
      FriendScreen.friendPanel.setVisible(false);
   }

   @Override
   public final void onConfirm() {
      FriendScreen.friendPanel.setVisible(false);
   }
}
