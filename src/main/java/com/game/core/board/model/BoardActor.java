/*
 * Abstract scene2d Actor holding its owning GameBoard and a public fadeTime value.
 */
package com.game.core.board.model;

import com.game.board.GameBoard;
import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class BoardActor extends Actor {

	public GameBoard board;
	public float fadeTime;
	public BoardActor(GameBoard board)
	{
		this.board=board;
	}

}
