/*
 * Builds the pause overlay: a full-screen window from its own gameMenu atlas holding a backdrop, a
 * panel image and a column of continue, restart, menu and settings buttons, each wired to its
 * listener. The mode given by the caller goes only to ResumeListener, which uses it to choose
 * between resuming and resetting the board. clear releases the atlas and drops the child
 * references, and the listeners call it once they have acted.
 */
package com.game.online.battle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belsara.Assets;

public final class PauseMenu extends Group {
    private Window window;
    private TextureAtlas atlas;

    private Image           backImage;
    private Image           backdropImage;
    private ImageButton continueButton;
    private ImageButton restartButton;
    private ImageButton menuButton;
    private ImageButton settingsButton;

    public PauseMenu(ChallengeScreen screen, int mode) {
        // Each menu loads its own copy of the atlas, which clear disposes; a menu that is never
        // cleared keeps it loaded.
        this.atlas = new TextureAtlas(Gdx.files.internal("pack/gameMenu.pack"));

        for (Texture texture : atlas.getTextures()) {
            texture.setFilter(
                    Texture.TextureFilter.Linear,
                    Texture.TextureFilter.Linear
            );
        }
        window = new Window(
                "",
                Assets.skin
        );

        // The window covers the whole 480 by 800 virtual area of the HUD stage it is added to.
        this.window.setBounds(0, 0, 480, 800);

        backdropImage = new Image(atlas.findRegion("minBack"));

        this.window.setBackground(new TextureRegionDrawable(atlas.findRegion("minBack")));

        backImage = new Image(atlas.findRegion("back"));

        // A new style object is made for each button, so each keeps its own up and down images
        // even though the field is reassigned.
        buttonStyle = new ImageButton.ImageButtonStyle();

        buttonStyle.down = new TextureRegionDrawable(atlas.findRegion("continueGame2"));
        buttonStyle.up   = new TextureRegionDrawable(atlas.findRegion("continueGame1"));
        continueButton   = new ImageButton(buttonStyle);

        buttonStyle = new ImageButton.ImageButtonStyle();
        buttonStyle.down = new TextureRegionDrawable(atlas.findRegion("againBegin2"));
        buttonStyle.up   = new TextureRegionDrawable(atlas.findRegion("againBegin1"));
        restartButton    = new ImageButton(buttonStyle);
        buttonStyle      = new ImageButton.ImageButtonStyle();

        buttonStyle.down = new TextureRegionDrawable(atlas.findRegion("returnMenu2"));
        buttonStyle.up   = new TextureRegionDrawable(atlas.findRegion("returnMenu1"));
        menuButton       = new ImageButton(buttonStyle);
        buttonStyle      = new ImageButton.ImageButtonStyle();
        buttonStyle.down = new TextureRegionDrawable(atlas.findRegion("settingGame2"));
        buttonStyle.up   = new TextureRegionDrawable(atlas.findRegion("settingGame1"));

        settingsButton = new ImageButton(buttonStyle);
        // The panel is centered on the virtual center (240, 400) using its region size.
        backImage.setPosition(240 - backImage.getWidth() / 2, 400 - backImage.getHeight() / 2);
        backdropImage.setPosition(0, 0);
        // setScale multiplies the region size, so the backdrop covers exactly 480 by 800 only when
        // its region is one unit square.
        backdropImage.setScale(480, 800);
        // Buttons share x 117 and step down by 100, from y 501 for continue to 201 for settings.
        continueButton.setPosition(117, 501);
        restartButton.setPosition(117, 401);
        menuButton.setPosition(117, 301);
        settingsButton.setPosition(117, 201);
        // Children draw in the order added, so the backdrop lies under the panel and the buttons
        // sit on top.
        window.addActor(backdropImage);
        window.addActor(backImage);
        window.addActor(continueButton);
        window.addActor(restartButton);
        window.addActor(menuButton);
        window.addActor(settingsButton);
        addActor(window);

        continueButton.addListener(new ResumeListener(this, mode, screen));
        restartButton.addListener(new RestartListener(this, screen));
        menuButton.addListener(new MenuListener(this, screen));
        settingsButton.addListener(new SettingsListener(this));
    }

    @Override
    public void clear() {
        super.clear();
        // super.clear removes the children first, then the atlas textures they used are freed; the
        // group itself stays in its parent, now empty.
        this.atlas.dispose();
        this.window.clear();
        this.buttonStyle   = null;
        this.backImage     = null;
        this.backdropImage = null;
        this.continueButton = null;
        this.restartButton = null;
        this.menuButton    = null;
        this.settingsButton = null;
    }

    ImageButton.ImageButtonStyle buttonStyle;
}
