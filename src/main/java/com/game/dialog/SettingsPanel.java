/*
 * Builds a volume settings panel with music and sound sliders and a confirm button, all drawn from
 * its own texture atlas. The sliders run from 0 to 1 in steps of 0.1 and start at the values
 * GameSettings loads; as they move, their listeners redraw the filled part through
 * createKnobBefore. Confirming writes both values back to GameSettings, updates the music volume,
 * hides the panel and clears it, which removes its children and disposes the atlas.
 */
package com.game.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belsara.util.SoundPlayer;
import java.util.Iterator;
import app.util.GameSettings;

public final class SettingsPanel extends Group
{
    private TextureAtlas atlas;
    private Image frame;
    private Image background;
    private float centerX;
    private float centerY;
    Slider.SliderStyle musicSliderStyle;
    Slider musicSlider;
    Slider.SliderStyle soundSliderStyle;
    Slider soundSlider;
    private ImageButton.ImageButtonStyle buttonStyle;
    private ImageButton okButton;

    public SettingsPanel()
    {
        // Leaves the menu key to the system rather than having the game catch it.
        Gdx.input.setCatchMenuKey(false);
        atlas = new TextureAtlas(Gdx.files.internal("pack/uiOther.pack"));
        Iterator<Texture> iterator = atlas.getTextures().iterator();

        do
        {
            if (!iterator.hasNext())
            {
                break;
            }

            Texture texture = iterator.next();
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        } while (true);

        frame = new Image(atlas.findRegion("game_yinyueyinxiaokuang"));
        background = new Image(atlas.findRegion("min"));
        frame.setPosition(240.0f - frame.getWidth() / 2.0f, 400.0f - frame.getHeight() / 2.0f);
        this.addActor(background);
        this.addActor(frame);
        // centerX and centerY are the middle of the 480 by 800 layout and anchor both sliders.
        centerX = 240.0f;
        centerY = 400.0f;
        background.setPosition(0.0f, 0.0f);
        background.setScale(480.0f, 800.0f);
        musicSliderStyle = new Slider.SliderStyle();
        musicSliderStyle.background = new TextureRegionDrawable(atlas.findRegion("game_yinyueyinxiaotiao01"));
        // Starts filled to 0.1 of the track; setValue at the end of the constructor fires the
        // change listener, which redraws the fill for the loaded value.
        musicSliderStyle.knobBefore = this.createKnobBefore(0.1f);
        musicSliderStyle.knob = new TextureRegionDrawable(atlas.findRegion("game_yinyueyinxiaoxiangxing03"));
        // Horizontal slider from 0 to 1 in steps of 0.1, the same 0 to 1 factor that
        // createKnobBefore multiplies the track width by.
        musicSlider = new Slider(0.0f, 1.0f, 0.1f, false, musicSliderStyle);
        musicSlider.setSize(333.0f, 32.0f);
        musicSlider.addListener(new MusicSliderListener(this));
        // The music slider sits 62 above centre and the sound slider 22 below it, both starting
        // 120 left of centre.
        musicSlider.setPosition(centerX - 120.0f, centerY + 62.0f);
        this.addActor(musicSlider);
        soundSliderStyle = new Slider.SliderStyle();
        soundSliderStyle.background = new TextureRegionDrawable(atlas.findRegion("game_yinyueyinxiaotiao01"));
        soundSliderStyle.knobBefore = this.createKnobBefore(0.1f);
        soundSliderStyle.knob = new TextureRegionDrawable(atlas.findRegion("game_yinyueyinxiaoxiangxing03"));
        soundSlider = new Slider(0.0f, 1.0f, 0.1f, false, soundSliderStyle);
        soundSlider.setSize(333.0f, 32.0f);
        soundSlider.addListener(new SoundSliderListener(this));
        soundSlider.setPosition(centerX - 120.0f, centerY - 22.0f);
        this.addActor(soundSlider);
        buttonStyle = new ImageButton.ImageButtonStyle();
        buttonStyle.down = new TextureRegionDrawable(atlas.findRegion("game_anniu17"));
        buttonStyle.up = new TextureRegionDrawable(atlas.findRegion("game_anniu16"));
        okButton = new ImageButton(buttonStyle);
        okButton.setPosition(frame.getX() + 160.0f, frame.getY() + 10.0f);
        this.addActor(okButton);
        // loadData runs before the sliders read the stored volumes, and the listeners are already
        // attached, so the fill follows the loaded values.
        GameSettings.getInstance().loadData();
        soundSlider.setValue(GameSettings.getInstance().getSoundValue());
        musicSlider.setValue(GameSettings.getInstance().getMusicValue());
        okButton.addListener(new ConfirmClickListener(this));
    }

    /**
     * Cuts the fill image down to its left part for the given value: 333 * value pixels wide, the
     * slider's width, and 32 high. For 0.5 the cast gives 166 pixels, and 0 gives an empty region.
     */
    final TextureRegionDrawable createKnobBefore(float value)
    {
        AtlasRegion srcRegion = atlas.findRegion("game_yinyueyinxiaotiao02");
        TextureRegion clippedRegion = new TextureRegion(srcRegion, 0, 0, (int) (333.0f * value), 32);
        return new TextureRegionDrawable(clippedRegion);
    }

    protected final void saveSettings()
    {
        GameSettings settings = GameSettings.getInstance();
        settings.setSoundValue(soundSlider.getValue());
        settings.setMusicValue(musicSlider.getValue());
        /************* 更新音乐音量  *************/
        SoundPlayer.instance.updateMusicVolume();
    }

    public final void hide()
    {
        setVisible(false);
    }

    /**
     * Removes all children, drops the widget and style references and disposes the atlas; the
     * slider fields are null afterwards, so the slider listeners and saveSettings must not run
     * again.
     */
    @Override
    public final void clear()
    {
        super.clear();
        frame = null;
        background = null;
        okButton = null;
        musicSlider = null;
        soundSlider = null;
        atlas.dispose();
        buttonStyle = null;
        musicSliderStyle = null;
        soundSliderStyle = null;
    }
}
