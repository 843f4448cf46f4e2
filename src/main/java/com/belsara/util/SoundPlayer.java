/*
 * Singleton that plays looping background music and one-shot sounds at the volumes stored in
 * GameSettings. The music field holds the current track so the stop, pause and volume methods can
 * act on it; they do nothing until playMusic has set it.
 */
package com.belsara.util;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import app.util.GameSettings;

public final class SoundPlayer {

    public static SoundPlayer instance = new SoundPlayer();
    public Music music;
    public Sound sound;

    private SoundPlayer() {
    }


    public final void playMusic() {
        music = SoundAssets.getInstance().music.backgroundMusic;
        music.setLooping(true);
        music.setVolume(GameSettings.getInstance().getMusicValue());
        music.play();
    }

    public final void playSound(Sound sound) {
        this.sound = sound;
        float volume = GameSettings.getInstance().getSoundValue();
        volume = GameSettings.getInstance().setSoundValue(volume);
        // Volume from settings, pitch 1, centred pan.
        sound.play(volume, 1, 0);
    }

    public final void stopMusic() {
        if (music != null) {
            music.pause();
            music.stop();
            // Dropping the reference turns later pause and volume calls into no-ops until
            // playMusic runs again.
            music = null;
        }
    }
    public final void pauseMusic(){
        if (music != null){
            music.pause();
        }
    }

    public final void updateMusicVolume() {
        if (music != null) {
            music.setVolume(GameSettings.getInstance().getMusicValue());
            // At zero the track is paused; raising the volume later does not resume it here.
            if (GameSettings.getInstance().getMusicValue() == 0) {
                music.pause();
            }
        }
    }
}
