/*
 * Runs the grey prop. startExplosion chooses which board to grey from who used the prop, sets that
 * flag on the shared Board and starts the blast animation. draw is called every frame: it advances
 * the animation and ends the greying once GREY_TIME has passed.
 */
package com.game.board2;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;
import app.util.GameSettings;

/**
 * The grey prop (50201 in screen.pendingEvent): greys the own board when the other player used
 * it, the opponent's board when this player did, for GREY_TIME seconds, and plays
 * anima/boomFire.png once over the greyed board.
 */
public final class Explosion {

	private static final float GREY_TIME = 5f;

	private Board board;
	private Animation animation;
	private float stateTime;
	private boolean playing;
	private float greyTime;
	private float centerX;
	private float centerY;

	public Explosion(Board board) {
		this.board = board;
		// Seven frames at 0.1 s each play for 0.7 s.
		animation = Hammer1Effect.load("anima/boomFire.png", 7);
	}

	public void startExplosion() {
		SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.greyProps);
		if (board.screen.pendingEvent.getName().equals(String.valueOf(GameSettings.getInstance().getUserId()))) {
			board.greyBlocks = true;
			// This is the centre of the opponent's 220 px board: its origin (13, 530) plus half of
			// 10 cells of 22 px.
			centerX = 13 + 110;
			centerY = 530 + 110;
		} else {
			board.greyGems = true;
			// This is the centre of the own 480 px board.
			centerX = 240;
			centerY = 240;
		}
		// A new use restarts both the grey timer and the animation.
		greyTime = 0;
		stateTime = 0;
		playing = true;
	}

	public void draw(Batch batch, float delta) {
		if (playing) {
			stateTime += delta;
			TextureRegion frame = (TextureRegion) animation.getKeyFrame(stateTime, false);
			batch.draw(frame, centerX - frame.getRegionWidth() / 2f, centerY - frame.getRegionHeight() / 2f);
			if (animation.isAnimationFinished(stateTime))
				playing = false;
		}
		// Both flags are cleared together, GREY_TIME after the last startExplosion.
		if (board.greyGems || board.greyBlocks) {
			greyTime += delta;
			if (greyTime >= GREY_TIME) {
				board.greyGems = false;
				board.greyBlocks = false;
			}
		}
	}

}
