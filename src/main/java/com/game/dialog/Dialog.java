/*
 * Builds a popup: a full-area window with a textured background, a centred frame image, a message
 * label and cancel and confirm image buttons. Each button's listener plays a click sound, passes
 * the choice to the DialogCallback, then calls dismiss, which hides the window and clears the
 * group, freeing its atlas and texture.
 */
package com.game.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belsara.Assets;

/**
 * Popup with cancel and confirm buttons inside a window covering the whole 480x800 area. It owns
 * its own atlas and background texture, which clear() disposes, so each instance is used once.
 */
public final class Dialog extends Group {
	/**
	 * Built from the shared Assets.skin during field initialisation, before the constructor body
	 * runs; clear sets it to null.
	 */
	Window window = new Window("", Assets.skin);

	Image background;
    private TextureAtlas atlas;
    private Texture backgroundTexture;
    private float centerX;
    private float centerY;

    Label.LabelStyle labelStyle;
    ImageButton.ImageButtonStyle buttonStyle;

    private ImageButton okButton;
    private ImageButton cancelButton;

    public Dialog(String text, final DialogCallback callback) {
    	atlas = new TextureAtlas(Gdx.files.internal("pack/uiOther.pack"));
		for (Texture texture : atlas.getTextures())
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		window.setBounds(0, 0, 480, 800);
		backgroundTexture = new Texture("item.png");
		window.setBackground(new TextureRegionDrawable(new TextureRegion(backgroundTexture)));

		background = new Image(atlas.findRegion("game_tongyongkuang01"));
		// Integer division gives 240 and 400 here, so the frame image is centred on the area.
		background.setPosition(480 / 2 - background.getWidth() / 2, 800 / 2 - background.getHeight() / 2);
		window.addActor(background);

        centerX = 480 / 2;
        centerY = 800 / 2;

        labelStyle = new Label.LabelStyle();
        labelStyle.font = Assets.getFont();
        Label label = new Label("", labelStyle);
        label.setText(text);

        if(text.length() > 15) {
            String[] tempWords = text.split("\n");
            for (int i = 0; i < tempWords.length; i++) {
                label.setPosition(centerX - (tempWords[i].length() * 10), 400 + 25 * i + 30);
            }
        }
        else {
            // Short text: a 10-character message starts at x = 240 - 100 = 140, y = 410.
            label.setPosition(480 / 2 - (text.length() * 10), 400 + 10);
        }
        window.addActor(label);

        buttonStyle = new ImageButton.ImageButtonStyle();
		buttonStyle.down = new TextureRegionDrawable(atlas.findRegion("game_anniu17"));
		buttonStyle.up = new TextureRegionDrawable(atlas.findRegion("game_anniu16"));
        cancelButton = new ImageButton(buttonStyle);
        // Cancel sits at (60, 300) and confirm at (310, 300).
        cancelButton.setPosition(centerX - 180, centerY - 100);
        window.addActor(cancelButton);
        
        // A new style object is made so the cancel button keeps its own drawables.
        buttonStyle = new ImageButton.ImageButtonStyle();
		buttonStyle.down = new TextureRegionDrawable(atlas.findRegion("game_anniu19"));
		buttonStyle.up = new TextureRegionDrawable(atlas.findRegion("game_anniu18"));
        okButton = new ImageButton(buttonStyle);
        okButton.setPosition(centerX + 70, centerY - 100);
        window.addActor(okButton);

        // Both listeners get the same callback, which may be null; after calling it they dismiss
        // this dialog.
        okButton.addListener(new DialogOkListener(this, callback));
        cancelButton.addListener(new DialogCancelListener(this, callback));

        addActor(window);
    }

    public void dismiss() {
		window.setVisible(false);
    	clear();
    }
    
    @Override
    public void clear() {
    	// Removes the window from this group before its own children are cleared and the atlas and
    	// background texture are disposed.
    	super.clear();
    	atlas.dispose();
    	backgroundTexture.dispose();
    	window.clear();
    	window = null;
    	background = null;
    	okButton = null;
    	cancelButton = null;
    	buttonStyle = null;
    }
}
