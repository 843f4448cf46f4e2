/*
 * Draws a string with a bitmap font cut from one horizontal strip: the constructor slices the
 * sheet into equal-width cells, one per charset character, and maps each character to its cell.
 * draw then places each character of the text one cell width further right, starting from the
 * actor's x.
 */
package com.belsara.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;

public final class GlyphText extends Actor implements Disposable {
    private String text;
    private HashMap glyphs;
    private TextureRegion sheet;
    private String charset;
    private float scaleX = 1;
    private float scaleY = 1;

    public GlyphText(TextureRegion sheet, String charset) {
        this.sheet = sheet;
        this.charset = charset;
        glyphs = new HashMap();
        text = "";
        int charCount = charset.length();
        // Integer division: a 110-pixel sheet with 11 characters gives 10-pixel cells, leftover
        // pixels on the right go unused, and an empty charset throws ArithmeticException.
        int charWidth = sheet.getRegionWidth() / charCount;
        // The filter is set on the whole texture, so other regions sharing it are smoothed too.
        sheet.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        for (int i = 0; i < charCount; i++) {
            TextureRegion tr = new TextureRegion(sheet, i * charWidth, 0, charWidth, sheet.getRegionHeight());
            // A repeated character keeps its last cell.
            glyphs.put(charset.charAt(i), tr);
        }
    }

    public final void setText(String str) {
        text = str;
    }

    /**
     * Only empties the map; the sheet's texture is not disposed here.
     */
    public void dispose() {
        glyphs.clear();
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (text == null || text.length() == 0) return;
        Color oldColor = batch.getColor();
        // Glyphs keep the batch's colour but take the parent's alpha.
        batch.setColor(oldColor.r, oldColor.g, oldColor.b, parentAlpha);
        int charWidth = sheet.getRegionWidth() / charset.length();
        // The offset uses the position in text, so a character missing from the map leaves a blank
        // gap one cell wide.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (glyphs.containsKey(c)) {
                TextureRegion tr = (TextureRegion) glyphs.get(c);
                // Each glyph scales about its own centre while the step stays charWidth, so scales
                // above 1 make neighbours overlap.
                batch.draw(tr.getTexture(), getX() + charWidth * i, getY(),
                        tr.getRegionWidth() / 2, tr.getRegionHeight() / 2,
                        tr.getRegionWidth(), tr.getRegionHeight(),
                        scaleX, scaleY, 0, tr.getRegionX(), tr.getRegionY(),
                        tr.getRegionWidth(), tr.getRegionHeight(), false, false);
            }
        }
        batch.setColor(oldColor);
    }

    @Override
    public final void setScale(float scaleX, float scaleY) {
        super.setScale(scaleX, scaleY);
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
