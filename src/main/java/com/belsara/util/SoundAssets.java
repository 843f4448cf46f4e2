/*
 * Singleton that loads all game audio: load queues one music track and twelve sounds on the given
 * AssetManager, blocks in finishLoading until they are ready, then builds MusicAssets and
 * SoundEffectAssets, which fetch them by path.
 */
package com.belsara.util;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public final class SoundAssets {
    private static SoundAssets instance = new SoundAssets();

    private AssetManager assetManager;
    /**
     * Null until load has run.
     */
    public MusicAssets music;
    public SoundEffectAssets sounds;
    private SoundAssets() {
    }
    public static SoundAssets getInstance() {
        return instance;
    }

    public final void load(AssetManager assetManager) {
        this.assetManager = assetManager;
        //load music
        assetManager.load("sound/backGround.mp3", Music.class);
        //load sound
        assetManager.load("sound/clickButton.mp3", Sound.class);
        assetManager.load("sound/destroyAllStar.mp3", Sound.class);
        assetManager.load("sound/destroyStar.ogg", Sound.class);
        assetManager.load("sound/greyProps.mp3",Sound.class);
        assetManager.load("sound/hammerProps.ogg",Sound.class);
        assetManager.load("sound/lose.mp3", Sound.class);
        assetManager.load("sound/selectStar.mp3", Sound.class);
        assetManager.load("sound/start.wav",Sound.class);
        assetManager.load("sound/timeOver.ogg", Sound.class);
        assetManager.load("sound/win.mp3",Sound.class);
        assetManager.load("sound/boob.ogg",Sound.class);
        assetManager.load("sound/countdown.mp3",Sound.class);
        // Must finish before the holders below are built, because AssetManager.get throws for
        // assets not yet loaded; each path here must match the one fetched there.
        assetManager.finishLoading();
        music = new MusicAssets(this, assetManager);
        sounds = new SoundEffectAssets(this, assetManager);
    }
}
