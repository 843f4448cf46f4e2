/*
 * An actor that shows a one-off result image and reports when it is done. The constructor picks
 * the image and its screen position from kind. draw runs a two-second pulse in which the sprite
 * grows for the first second and shrinks for the second. After that, the banner deactivates, calls
 * the listener if one was given and disposes its texture through clear(), so it never draws again.
 */
package com.game.item;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 消息框，闪消息。
 */
public final class ResultBanner extends Actor {
    private CompletionListener listener;
    private Sprite sprite;
    /**
     * The values 1, 2 and 3 select the good, level-win and level-lose images. Any other value
     * loads the good image without linear filtering, and draw then shows nothing for it.
     */
    private int kind;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private float elapsed;
    private boolean active;
    private Texture texture;


    public ResultBanner(int kind,CompletionListener listener) {
        this.listener = listener;
        this.kind = kind;
        if(kind == 1){
            texture = new Texture(Gdx.files.internal("image/good.png"));
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            sprite = new Sprite(texture);
            sprite.setX(200);
            sprite.setY(400);
        }else if (kind == 2){
            texture = new Texture(Gdx.files.internal("image/levelWin.png"));
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            sprite = new Sprite(texture);
            sprite.setX(240);
            sprite.setY(500);
        } else if(kind == 3){
            texture = new Texture(Gdx.files.internal("image/levelLose.png"));
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            sprite = new Sprite(texture);
            sprite.setX(200);
            sprite.setY(400);
        }else {
            texture = new Texture(Gdx.files.internal("image/good.png"));
            sprite = new Sprite(texture);
            sprite.setX(200);
            sprite.setY(400);
        }
        active = true;
    }

    @Override
    public void clear() {
        super.clear();
        // Disposes the GPU texture, which the sprite still refers to, so nothing may draw this
        // banner after clear().
        texture.dispose();
        System.out.println("---------------------------------------------------");
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        if (active) {
            elapsed += Gdx.graphics.getDeltaTime();
            if (kind == 1) {
                if (elapsed < 1) {
                    // The scale grows by 0.7 per second, so after about one second it is near 1.7.
                    // The shrink phase takes off 0.5 per second and ends near 1.2 rather than
                    // returning to 1.
                    scaleX += Gdx.graphics.getDeltaTime() * 0.7f;
                    scaleY += Gdx.graphics.getDeltaTime() * 0.7f;
                    sprite.setScale(scaleX, scaleY);
                    // The origin is set every frame so that scaling happens around the sprite's
                    // centre rather than its lower-left corner.
                    sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
                    sprite.draw(batch);
                } else if (elapsed > 1 && elapsed < 2) {
                    scaleX -= Gdx.graphics.getDeltaTime() * 0.5f;
                    scaleY -= Gdx.graphics.getDeltaTime() * 0.5f;
                    sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
                    sprite.setScale(scaleX, scaleY);
                    sprite.draw(batch);
                } else {
                    elapsed = 0;
                    active = false;
                    if (listener != null) {
                        // The listener runs before clear(), while the texture is still valid.
                        listener.onComplete();
                    }
                    clear();
                }
            } else if (kind == 3 || kind == 2) {
                if (elapsed < 1) {
                    scaleX += Gdx.graphics.getDeltaTime() * 0.7f;
                    scaleY += Gdx.graphics.getDeltaTime() * 0.7f;
                    sprite.setScale(scaleX, scaleY);
                    sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
                    sprite.draw(batch);
                } else if (elapsed > 1 && elapsed < 2) {
                    scaleX -= Gdx.graphics.getDeltaTime() * 0.5f;
                    scaleY -= Gdx.graphics.getDeltaTime() * 0.5f;
                    sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
                    sprite.setScale(scaleX, scaleY);
                    sprite.draw(batch);
                } else {
                    elapsed = 0;
                    active = false;
                    if (listener != null) {
                        listener.onComplete();
                    }
                    clear();
                }
            }
        }
    }

}
