/*
 * Shows a static About page on a fixed 480x800 stage built from one texture atlas, with one button
 * at the top left. show loads the atlas, places every actor and routes input to the stage; render
 * draws it each frame; hide disposes the stage and atlas. Because show recreates both, each show
 * needs a later hide, and render only works after show. The button's AboutHelpListener reads the
 * package-private game field to switch screens.
 */
package com.game.dialog;

import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belsara.BaseScreen;

/**
 * 关于 界面
 */
public final class AboutScreen extends BaseScreen {

	/**
	 * Created in show and disposed in hide; null before the first show.
	 */
	private Stage stage;
	ImageButton.ImageButtonStyle buttonStyle;
	
	private Image background;
	private Image star;
	private Image title;
	private Image aboutFrame;
	private Image titleFrame;
	private ImageButton helpButton;
	private TextureAtlas atlas;
	
	private float centerX;
	private float centerY;
	/**
	 * Read by AboutHelpListener to build the next screen and call setScreen.
	 */
	Game game;
	
	public AboutScreen(Game game) {
		this.game = game;
	}
	
	@Override
	public void hide() {
		super.hide();
		stage.dispose();
		atlas.dispose();
		buttonStyle = null;
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		stage.draw();
	}

	@Override
	public void show() {
		super.show();
		atlas = new TextureAtlas(Gdx.files.internal("pack/about.pack"));
		for (Texture texture : atlas.getTextures())
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// All positions below are in this 480x800 space; the viewport stretches it to the window
		// without keeping the aspect ratio.
		stage = new Stage(new StretchViewport(480, 800));
		
		background = new Image(atlas.findRegion("game_beijing01"));
		aboutFrame = new Image(atlas.findRegion("game_youxiguanyubangzhudikuang"));
		star = new Image(atlas.findRegion("game_xiaomiexingxing01"));
		title = new Image(atlas.findRegion("game_youxiguanyu"));
		titleFrame = new Image(atlas.findRegion("game_youxiguanyukuang"));
		
		buttonStyle = new ImageButton.ImageButtonStyle();
		buttonStyle.down = new TextureRegionDrawable(atlas.findRegion("game_anniu37"));
		buttonStyle.up = new TextureRegionDrawable(atlas.findRegion("game_anniu36"));
		helpButton = new ImageButton(buttonStyle);
		helpButton.setPosition(10, 702);
		
		centerX = 480 / 2f;
		centerY = 800 / 2f;
		background.setPosition(centerX - background.getWidth() / 2f, centerY - background.getHeight() / 2f);
		star.setPosition(85, 646);
		
		// Centring subtracts half the actor size from the centre (240, 400), so titleFrame's
		// centre sits at (240, 350), title's at (240, 570) and aboutFrame's at (240, 370).
		titleFrame.setPosition(centerX - titleFrame.getWidth() / 2f, centerY - titleFrame.getHeight() / 2f -50);
		title.setPosition(centerX - title.getWidth() / 2f, centerY - title.getHeight() / 2f + 170);
		aboutFrame.setPosition(centerX - aboutFrame.getWidth() / 2f, centerY - aboutFrame.getHeight() / 2f - 30);
		
		// Actors draw in the order added, so background is at the back and the button on top;
		// titleFrame is drawn over title.
		stage.addActor(background);
		stage.addActor(star);
		stage.addActor(aboutFrame);
		stage.addActor(title);
		stage.addActor(titleFrame);
		stage.addActor(helpButton);
		
		Gdx.input.setInputProcessor(stage);

		helpButton.addListener(new AboutHelpListener(this));
		
	}
}
