/*
 * Shows a full-screen waiting window with a centred frame image and a white text label. The
 * constructor builds the window and adds it straight to the given stage, so it is drawn from then
 * on. setVisible then shows or hides the window and records the choice in the package-visible
 * visible field.
 */
package com.game.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belsara.Assets;
import java.util.Iterator;

public final class WaitingDialog
{
    private Window window;
    boolean visible;
    private BitmapFont font;
    private TextureAtlas atlas;
    private Image image;
    private Label label;

    public WaitingDialog(Stage stage)
    {

        // The window gets an empty title and the shared skin, and setBounds below makes it cover
        // the whole 480 by 800 layout.
        window = new Window("", Assets.skin);
        atlas = new TextureAtlas(Gdx.files.internal("pack/dialogEnd.pack"));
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

        window.setBounds(0.0f, 0.0f, 480.0f, 800.0f);
        // The background is loaded straight from item.png as a new Texture instead of from the
        // atlas.
        window.setBackground(new TextureRegionDrawable(new TextureRegion(new
                Texture("item.png"))));
        image = new Image(atlas.findRegion("minKunag"));
        image.setPosition(240.0f - image.getWidth() / 2.0f, 400.0f - image.getHeight() / 2.0f);
        font = Assets.getFont();
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = font;
        style.fontColor = new Color(1.0f, 1.0f, 1.0f, 1.0f);
        label = new Label("", style);
        label.setText("请等待对方....");
        // The label is placed by its lower-left corner at 180, 400, so the text starts left of the
        // screen's centre line.
        label.setPosition(180.0f, 400.0f);
        window.addActor(image);
        window.addActor(label);
        stage.addActor(window);
    }

    public final void setVisible(boolean visible)
    {
        this.visible = visible;
        window.setVisible(visible);
    }
}
