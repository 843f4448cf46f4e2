/*
 * Actor that draws one win image scaled about its centre from the actor's position, loading its
 * own texture and freeing it in clear.
 */
package com.belsara.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class WinImage extends Actor {
    /**
     * Loaded per instance when the field initialiser runs, before the constructor body sets its
     * filter.
     */
    private Texture winTexture = new Texture(Gdx.files.internal("image/win.png"));
    private Sprite sprite;

    /**
     * Copies of the actor's scale, kept by setScale for draw.
     */
    private float scaleX;
    private float scaleY;

    public WinImage(float x, float y) {

        winTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        sprite = new Sprite(winTexture);
        scaleX = 1.0f;
        scaleY = 1.0f;

        setX(x);
        setY(y);
        // With the origin at the centre a triple scale grows the image both ways: a 100-pixel-wide
        // image at x = 50 covers x from -50 to 250.
        setScale(3.0f,3.0f);
    }

    @Override
    public void clear() {
        super.clear();
        winTexture.dispose();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(sprite.getTexture(),
                getX(),
                getY(),
                sprite.getRegionWidth() / 2, sprite.getRegionHeight() / 2,
                sprite.getRegionWidth(), sprite.getRegionHeight(),
                scaleX,
                scaleY,
                0, sprite.getRegionX(), sprite.getRegionY(),
                sprite.getRegionWidth(), sprite.getRegionHeight(), false, false);
    }

    @Override
    public void setScale(float scaleX, float scaleY) {
        super.setScale(scaleX, scaleY);
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
