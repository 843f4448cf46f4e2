/*
 * Shows a static Help page on a fixed 480x800 stage built from one texture atlas, with a back
 * button at the top left. show loads the atlas, places every actor and routes input to the stage;
 * render draws it each frame; hide clears and disposes the stage and atlas. render needs show to
 * have run, since the stage only exists after it. HelpBackListener reads the package-private game
 * field to switch screens.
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
 * 帮助 界面
 */
public final class HelpScreen extends BaseScreen {

	private Stage stage;
	
	private Image background;
	private Image star;
	private Image titleImage;
	private Image helpFrame;
	private Image contentFrame;
	private ImageButton backButton;
	private TextureAtlas atlas;
	
	private float centerX;
	private float centerY;
	Game game;
	private ImageButton.ImageButtonStyle buttonStyle;
	
	public HelpScreen(Game game) {
		this.game = game;
	}
	
	/**
	 * Clears the actors before disposing the stage and atlas; game and buttonStyle are dropped
	 * too.
	 */
	@Override
	public void hide() {
		super.hide();
		stage.clear();
		stage.dispose();
		atlas.dispose();
		game = null;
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
		atlas = new TextureAtlas(Gdx.files.internal("pack/help.pack"));
		for (Texture texture : atlas.getTextures())
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// All positions below are in this 480x800 space, stretched to the window without keeping
		// the aspect ratio.
		stage = new Stage(new StretchViewport(480, 800));
		
		background = new Image(atlas.findRegion("game_beijing01"));
		helpFrame = new Image(atlas.findRegion("game_youxiguanyubangzhudikuang"));
		star = new Image(atlas.findRegion("game_xiaomiexingxing01"));
		titleImage = new Image(atlas.findRegion("game_youxibangzhu"));
		contentFrame = new Image(atlas.findRegion("game_youxibangzhukuang"));
		
		centerX = 480 / 2f;
		centerY = 800 / 2f;
		
		buttonStyle = new ImageButton.ImageButtonStyle();
		buttonStyle.down = new TextureRegionDrawable(atlas.findRegion("game_anniu37"));
		buttonStyle.up = new TextureRegionDrawable(atlas.findRegion("game_anniu36"));
		backButton = new ImageButton(buttonStyle);
		// Same top-left spot (10, 702) as the About screen's button.
		backButton.setPosition(10, 702);
		
		background.setPosition(centerX - background.getWidth() / 2f, centerY - background.getHeight() / 2f);
		star.setPosition(85, 646);
		
		// Around the centre (240, 400), contentFrame's centre sits at (240, 350), titleImage's at
		// (240, 570) and helpFrame's at (240, 370).
		contentFrame.setPosition(centerX - contentFrame.getWidth() / 2f, centerY - contentFrame.getHeight() / 2f-50);
		titleImage.setPosition(centerX - titleImage.getWidth() / 2f, centerY - titleImage.getHeight() / 2f + 170);
		helpFrame.setPosition(centerX - helpFrame.getWidth() / 2f, centerY - helpFrame.getHeight() / 2f - 30);
		
		// Actors draw in the order added, so background is at the back, the button on top, and
		// contentFrame over titleImage.
		stage.addActor(background);
		stage.addActor(star);
		stage.addActor(helpFrame);
		stage.addActor(titleImage);
		stage.addActor(contentFrame);
		stage.addActor(backButton);
		Gdx.input.setInputProcessor(stage);

		backButton.addListener(new HelpBackListener(this));
	}
}
