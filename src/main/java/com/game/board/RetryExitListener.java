/*
 * Dialog callback whose confirm and cancel both return the board's screen to the ranking view
 * through returnToRanking.
 */
package com.game.board;

import com.game.dialog.DialogCallback;

final class RetryExitListener implements DialogCallback {
	final Board board;
	RetryExitListener(Board board)
	{
		this.board=board;
	}
	@Override
	public void onCancel() {
		board.game.game.returnToRanking();

	}

	@Override
	public void onConfirm() {
		board.game.game.returnToRanking();

	}

}
