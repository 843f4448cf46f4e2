/*
 * Supplies the empty-message warning dialog with confirm and cancel actions that both do nothing.
 */
package com.game.dialog;

final class EmptyCallback implements DialogCallback {
	final ConfirmInputListener parent;
	
	EmptyCallback(ConfirmInputListener confirmInputListener) {
		parent = confirmInputListener;
	}
	
	@Override
	public final void onConfirm() {
	}
	
	@Override
	public final void onCancel() {
	}
}
