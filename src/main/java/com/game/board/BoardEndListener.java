package com.game.board;

import com.game.item.CompletionListener;

/**
 * Runs startNextLevel on the board when the watched item signals completion.
 */
final class BoardEndListener implements CompletionListener {
	final Board board;
	BoardEndListener(Board board)
	{
		this.board=board;
	}
	@Override
	public void onComplete() {
		Board.startNextLevel(board);
	}

}
