/*
 * Plays a five-frame countdown from anima/countdown/image0 to image4 at one second per frame,
 * starting the countdown sound as soon as the actor is constructed. draw advances its own clock
 * and draws the current frame at a fixed spot, scaled by the values from setScale. Once the fifth
 * frame is reached it calls the CompletionListener and frees the textures through clear.
 */
package com.game.online.battle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;
import com.game.item.CompletionListener;

public final class CountdownActor extends Actor {
    private boolean         playing;
    private Texture[]       textures;
    private Sprite[]        sprites;
    public  Animation       animation;
    private float           stateTime;
    private CompletionListener listener;
    private float           scaleX;
    private float           scaleY;

    public CountdownActor(CompletionListener listener) {
        this.listener = listener;
        this.playing  = true;
        this.textures = new Texture[5];
        this.sprites  = new Sprite[5];

        for (int i = 0; i < sprites.length; i++) {
            this.textures[i] = new Texture(Gdx.files.internal("anima/countdown/image" + i + ".png"));
            this.textures[i].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            this.sprites[i]  = new Sprite(textures[i]);
        }

        // Each frame lasts one second, so frame i shows from i to i + 1 seconds of state time.
        this.animation = new Animation(1f, sprites);
        this.animation.setPlayMode(Animation.PlayMode.LOOP);
        this.stateTime = 0f;

        SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.countdown);
    }

    @Override
    public void clear() {
        super.clear();

        for (int i = 0; i < textures.length; i++) {
            textures[i].dispose();
        }

        textures  = null;
        sprites   = null;
        animation = null;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (this.playing) {
            // State time grows only while draw runs, so the countdown pauses while the actor is
            // not drawn.
            this.stateTime += Gdx.graphics.getDeltaTime();

            // get current frame of animation for the current stateTime
            Sprite current = (Sprite) animation.getKeyFrame(stateTime, false);
            // The frame is drawn at (175, 200) with its origin at the frame center, ignoring the
            // actor's own position.
            batch.draw(
                    current.getTexture(),
                    175f,
                    200f,
                    current.getRegionWidth() / 2,
                    current.getRegionHeight() / 2,
                    current.getRegionWidth(), current.getRegionHeight(), scaleX,
                    scaleY, 0.0f, current.getRegionX(), current.getRegionY(),
                    current.getRegionWidth(), current.getRegionHeight(), false,
                    false
            );

            // Index 4 is first reached after four seconds, so the last frame is drawn once before
            // completion follows; with a null listener the countdown never completes.
            if (animation.getKeyFrameIndex(stateTime) >= 4 && listener != null) {
                playing = false;
                listener.onComplete();
                // playing is cleared before clear disposes the textures, so later draw calls skip
                // the frame drawing.
                clear();
            }
        }
    }

    @Override
    public void setScale(float scaleX, float scaleY) {
        super.setScale(scaleX, scaleY);
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
