/*
 * Watches the battle screen's lastShot and, each time a new one appears, plays the hammer
 * animation once, shrunk to the opponent board's 22 px cells, at that shot's origin.
 */
package com.game.board2;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import data.Zone;

/**
 * The opponent's hammer: plays anima/hammer1.png once, at the small board's scale, at the origin
 * of each new screen.lastShot.
 */
public final class Hammer2Effect {

	private Board board;
	private Animation animation;
	private float stateTime;
	private boolean active;
	private Zone shown;

	public Hammer2Effect(Board board) {
		this.board = board;
		animation = Hammer1Effect.load("anima/hammer1.png", 6);
	}

	public void draw(Batch batch, float delta) {
		Zone shot = board.screen.lastShot;
		// lastShot is compared by reference, so every new Zone object replays the animation, even
		// one naming the same cell.
		if (shot != shown) {
			shown = shot;
			active = true;
			stateTime = 0;
		}
		if (active) {
			stateTime += delta;
			TextureRegion frame = (TextureRegion) animation.getKeyFrame(stateTime, false);
			// The origin maps to 22 px cells starting at (13, 530), and the frame is scaled by
			// 22/48, so a 96 px frame is drawn 44 px wide.
			batch.draw(frame, shot.getOrigin().x * 22 + 13, shot.getOrigin().y * 22 + 530,
					frame.getRegionWidth() * 22 / 48f, frame.getRegionHeight() * 22 / 48f);
			if (animation.isAnimationFinished(stateTime))
				active = false;
		}
	}

}
