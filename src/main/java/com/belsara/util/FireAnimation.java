/*
 * Actor that plays five short fire bursts at random spots. For each burst a spark texture rises 10
 * pixels per draw; once it reaches a height derived from the burst's y, the 13-frame animation
 * plays there, then a new spot is picked. After the fifth burst the spark texture is disposed and
 * nothing more is drawn. Positions live in the x and y fields, not in the actor's own position.
 */
package com.belsara.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class FireAnimation extends Actor {

    private Texture[] frameTextures;
    private TextureRegion[] frameRegions;
    private Animation fireAnima;
    private float stateTime;
    private boolean isActive;
    /**
     * Burst position in batch coordinates, chosen at random; startx, 170 pixels right of x, is the
     * column the spark rises in.
     */
    private int x;
    private int y;
    /**
     * Current spark height; index counts finished bursts.
     */
    private int start;
    private int index;
    private int startx;

    private Texture startFire;

    public FireAnimation() {
        startFire = new Texture(Gdx.files.internal("anima/fire/fire0.png"));
        frameTextures = new Texture[13];
        frameRegions = new TextureRegion[13];
        for (int i = 0; i < frameRegions.length; i++) {
            frameTextures[i] = new Texture(Gdx.files.internal("anima/fire/fire" + (i+1) + ".png"));
            frameRegions[i] = new TextureRegion(frameTextures[i]);
        }
        // The last of the 13 frames, index 12, is reached after 12 × 0.04 = 0.48 s.
        fireAnima = new Animation(0.04f, frameRegions);
        fireAnima.setPlayMode(Animation.PlayMode.NORMAL);
        stateTime = 0;
        isActive = true;
        x = MathUtils.random(70, 300);
        y = MathUtils.random(300, 460);
        start = 0;
        startx = x + 170;
        index = 0;
    }

    /**
     * Disposes the frame textures and a spark still shown and drops the arrays, so call it at most
     * once; a second call fails on the null array.
     */
    @Override
    public void clear() {
        super.clear();
        for (int i = 0; i < frameTextures.length; i++) {
            frameTextures[i].dispose();
        }
        if (startFire != null)
            startFire.dispose();
        frameRegions = null;
        frameTextures = null;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (isActive) {
            // Target height is y + y/3 - 20; for y = 300 it is 380, and since += yields the new
            // value the spark is drawn at 10, 20, ... up to 380 over 38 draws.
            if (startFire != null && start <= ((y + (y / 3) - 20))) {
                batch.draw(startFire, startx, start += 10);
            }
            if (start >= ((y + (y / 3) - 20))) {
                stateTime += Gdx.graphics.getDeltaTime();
                batch.draw((TextureRegion) fireAnima.getKeyFrame(stateTime, true), x, y);
                // Reaching the last frame ends the burst and restarts the spark at a new random
                // spot.
                if (fireAnima.getKeyFrameIndex(stateTime) >= 12) {
                    stateTime = 0;
                    x = MathUtils.random(70, 300);
                    y = MathUtils.random(300, 460);
                    start = 0;
                    startx = x + 170;
                    index++;
                    // index reaches 5 only once the fifth burst has finished.
                    if (index > 4) {
                        startFire.dispose();
                        startFire = null;
                        isActive = false; // 设置isActive为false以停止绘制动画
                    }
                }
            }
        }

    }
}
