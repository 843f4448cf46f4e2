/*
 * When the watched item completes, resets the board, zeroes the shared score, then adds a
 * PauseMenu built with argument 2 to the HUD stage.
 */
package com.game.board;

import com.game.core.board.model.ScoreTable;
import com.game.item.CompletionListener;
import com.game.online.battle.PauseMenu;

final class BoardClearListener implements CompletionListener {
	final Board board;
	BoardClearListener(Board board)
	{
		this.board=board;
	}
	@Override
	public void onComplete() {
		
		board.reset();
		ScoreTable.instance.setScore(0);
		board.game.game.hudStage.addActor(new PauseMenu(board.game.game,2));
	}

}
