/*
 * Entry point that links the app lifecycle to sound and timing. create sets sound and music
 * volumes to full or zero from the billing interface's music flag, loads Assets and shows a
 * LoginScreen. pause and resume stop and restart music and the countdown timer, in mirrored order.
 * changeScreen wraps a string in a ScreenChangeTask, which hands the parsed message to
 * currentScreen.
 */
package com.belsara;

import app.util.GameSettings;
import com.game.ui.login.LoginScreen;
import com.belsara.util.CountdownTimer;
import com.belsara.util.SoundPlayer;

import cn.cmgame.billing.api.GameInterface;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

public final class MainGame extends Game {

    /**
     * Only create assigns this here; ScreenChangeTask casts it to BaseScreen.
     */
    public static Screen currentScreen = null;

    @Override
    public final void pause() {
        super.pause();
        if(SoundPlayer.instance.music != null)
            SoundPlayer.instance.pauseMusic();
        CountdownTimer.setPaused(true);
    }

    @Override
    public final void resize (int width, int height) {
        super.resize(width, height);
    }

    @Override
    public final void setScreen (Screen screen) {
        super.setScreen(screen);
    }

    /**
     * postRunnable defers the task to the render thread before the next frame, so callers on other
     * threads do not touch screens directly.
     */
    public final void changeScreen (String data) {
        Gdx.app.postRunnable(new ScreenChangeTask(this, data));
    }

    @Override
    public final void resume() {
        super.resume();

        CountdownTimer.setPaused(false);
        if(SoundPlayer.instance.music != null)
            SoundPlayer.instance.playMusic();
    }

    @Override
    public final void create() {
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setCatchMenuKey(true);

        if (GameInterface.isMusicEnabled()) {
            GameSettings settings = GameSettings.getInstance();
            settings.setSoundValue(1f);
            settings.setMusicValue(1f);
        } else {
            GameSettings settings = GameSettings.getInstance();
            settings.setSoundValue(0f);
            settings.setMusicValue(0f);
        }

        // Assets load before the first screen is built, so the screen finds the skin and font
        // already set.
        Assets.loadAssets();

        currentScreen = new LoginScreen(this);
        super.setScreen(currentScreen);
    }


}
