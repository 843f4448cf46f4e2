/*
 * Holds the game's sound effects, each fetched by path from an AssetManager that SoundAssets.load
 * has already filled; it is built at the end of that load.
 */
package com.belsara.util;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;

public final class SoundEffectAssets {
    final SoundAssets owner;
    public Sound clickButton,destroyAllStar,destroyStar,selectStar;
    public Sound hammerProps,greyProps,lose,win,timeOver,start;
    public Sound boob,countdown;
    /**
     * A path here with no matching load call in SoundAssets makes get throw, so a renamed file
     * must change in both places.
     */
    public SoundEffectAssets(SoundAssets owner, AssetManager assetManager) {
        this.owner = owner;
        clickButton = assetManager.get("sound/clickButton.mp3",Sound.class);
        destroyAllStar = assetManager.get("sound/destroyAllStar.mp3",Sound.class);
        destroyStar = assetManager.get("sound/destroyStar.ogg",Sound.class);
        selectStar = assetManager.get("sound/selectStar.mp3", Sound.class);
        hammerProps = assetManager.get("sound/hammerProps.ogg",Sound.class);
        greyProps = assetManager.get("sound/greyProps.mp3",Sound.class);
        lose = assetManager.get("sound/lose.mp3", Sound.class);
        win = assetManager.get("sound/win.mp3", Sound.class);
        timeOver = assetManager.get("sound/timeOver.ogg",Sound.class);
        start = assetManager.get("sound/start.wav",Sound.class);
        boob = assetManager.get("sound/boob.ogg",Sound.class);
        countdown = assetManager.get("sound/countdown.mp3",Sound.class);
    }
}
