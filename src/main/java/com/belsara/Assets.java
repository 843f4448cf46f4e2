/*
 * Holds the UI resources the screens share, all in static fields. loadAssets reads a skin, a
 * cursor image and a bitmap font from internal files. createTextFieldStyle and getFont then hand
 * these out. The cursor and font fields are set only in loadAssets, so getFont returns null until
 * it has run.
 */
package com.belsara;

import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class Assets
{
    public static Context context = null;

    public static int width = 480;
    public static int height = 800;

    public static Skin skin;

    /**
     * loadAssets must run first, or skin is null. Each call returns a new copy of the skin's
     * stored style, so fields of different colours keep their own.
     */
    public static TextField.TextFieldStyle createTextFieldStyle(Color color) {
        TextField.TextFieldStyle style = new TextField.TextFieldStyle(skin.get(TextField.TextFieldStyle.class));
        style.font = font;
        style.fontColor = color;
        style.cursor = cursorDrawable;
        return style;
    }

    private static TextureRegionDrawable cursorDrawable;
    private static BitmapFont font;
    /**
     * Each call builds a new Skin, Texture and BitmapFont and replaces the references to any
     * earlier ones.
     */
    public static void loadAssets() {
        skin = new Skin(Gdx.files.internal("com/uiskin.json"));

        cursorDrawable = new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("cursor.png"))));

        Texture texture = new Texture(Gdx.files.internal("font/font.png"));
        // Linear filtering smooths the glyphs when the font is drawn at a scale other than one.
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The false argument leaves the font unflipped, so glyphs are drawn for a y-up coordinate
        // system.
        font = new BitmapFont(
                Gdx.files.internal("font/font.fnt"), new TextureRegion(texture), false);
    }
    public static BitmapFont getFont() {
        return font;
    }
}
