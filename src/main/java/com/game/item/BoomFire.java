/*
 * Plays a seven-frame explosion animation over the board once per trigger. The constructor slices
 * the sheet into frames, playAt arms the animation and places it at a tile, and draw advances time
 * only while armed, then disarms itself after the last frame. The armed flag is static, so every
 * instance shares it.
 */
package com.game.item;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.board.GameBoard;
import com.game.core.board.model.BoardActor;

public final class BoomFire extends BoardActor {

    public int columns = 7;
    public int rows = 1;
    private Animation animation;
    private float stateTime;

    /**
     * Shared by all BoomFire instances, so playAt on any one of them makes every instance draw its
     * animation.
     */
    private static boolean playing = false;

    public BoomFire(GameBoard board) {
        super(board);

        Texture esTexture = new Texture(Gdx.files.internal("anima/boomFire.png"));

        TextureRegion[] frames = new TextureRegion[columns * rows];

        int index = 0;

        TextureRegion[][] tmp = TextureRegion.split(esTexture, esTexture.getWidth() / columns, esTexture.getHeight() / rows);

        for (int i = 0; i < rows; i++)

			for (int j = 0; j < columns; j++)

				frames[index++] = tmp[i][j];


        playing = false;
		animation = new Animation(0.1f, frames);

		stateTime = 0.0f;
    }

    public void playAt(int row, int col) {
        playing = true;

        animation.setPlayMode(Animation.PlayMode.LOOP);

        // Tiles are 48 pixels, and the offsets shift the sprite left and down from the tile
        // corner; for example, column 3 gives x = 144 - 111 = 33.
        setX(col * 48 - 111);
        setY(row * 48 - 105);
    }

    @Override
    public void draw (Batch batch, float alpha) {
        super.draw(batch, alpha);

		if (playing) {
			stateTime += Gdx.graphics.getDeltaTime();

			batch.draw((TextureRegion) animation.getKeyFrame(stateTime, true), getX(), getY());
		}

		// At 0.1 s per frame, index 6 is reached after 0.6 s; that frame is drawn once and then
		// time resets. While idle, stateTime stays at 0, giving index 0, so this check does
		// nothing.
		if (animation.getKeyFrameIndex(stateTime) >= 6) {
			animation.setPlayMode(Animation.PlayMode.NORMAL);
			playing = false;
            stateTime = 0;
		}
    }
}
