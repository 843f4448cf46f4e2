/*
 * Holds the background music taken from an AssetManager that must already have loaded it, as
 * SoundAssets.load does.
 */
package com.belsara.util;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;

public final class MusicAssets {
    final SoundAssets owner;
    public Music backgroundMusic;

    public MusicAssets(SoundAssets owner, AssetManager assetManager) {
        this.owner = owner;
        backgroundMusic = assetManager.get("sound/backGround.mp3", Music.class);
    }
}
