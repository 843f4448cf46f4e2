/*
 * Plays a six-frame hammer animation once on the own board whenever Board.handleTouch reports a
 * blow, and provides load, the strip loader that the other effects share.
 */
package com.game.board2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The own hammer: plays anima/hammer1.png once at the cell just hammered on the own board.
 */
public final class Hammer1Effect {

	private Board board;
	private Animation animation;
	private float stateTime;
	private boolean active;

	public Hammer1Effect(Board board) {
		this.board = board;
		animation = load("anima/hammer1.png", 6);
	}

	public void draw(Batch batch, float delta) {
		// hammered is a one-shot hand-off: clearing it here starts the animation once per blow,
		// and a new blow restarts it from its first frame.
		if (board.hammered) {
			board.hammered = false;
			active = true;
			stateTime = 0;
		}
		if (active) {
			stateTime += delta;
			// The unscaled frame's lower-left corner sits on the cell's corner, 48 px per cell.
			batch.draw((TextureRegion) animation.getKeyFrame(stateTime, false), board.hammerCol * 48, board.hammerRow * 48);
			if (animation.isAnimationFinished(stateTime))
				active = false;
		}
	}

	/**
	 * A one-row strip of frames, 0.1 s each.
	 */
	static Animation load(String file, int columns) {
		Texture texture = new Texture(Gdx.files.internal(file));
		// The frame width is the texture width divided by columns, so 600 px over 6 columns gives
		// 100 px frames; tmp[0] is the only row.
		TextureRegion[][] tmp = TextureRegion.split(texture, texture.getWidth() / columns, texture.getHeight());
		return new Animation(0.1f, tmp[0]);
	}

}
