/*
 * Lazily created holder of gem textures; load must run before any region is read. load opens the
 * starPng atlas and the two gray textures, then fills tables indexed 0 blue, 1 red, 2 green, 3
 * yellow, 4 purple, with row 5 for props. Each color's frames 0 and 2 become a two-frame
 * Animation. mainRegions holds frames 0 and 1, and miniRegions holds the small versions of the
 * five colors only. Last, linear filtering is set on the textures behind the color regions. The
 * atlas and the named color regions are static, so every load replaces them for all users.
 */
package com.game.core.board.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class TextureAssets {
	public TextureRegion[][] miniRegions;
	public TextureRegion[][] mainRegions;
	/**
	 * Rows hold frames 0 and 2 of each color; mainRegions holds frames 0 and 1.
	 */
	public TextureRegion[][] animFrames;
	public TextureRegion[][] animFrameGrid;

	public Animation[] gemAnimations;
	public Texture grayTexture;
	public Texture miniGrayTexture;
	public TextureRegion bombRegion;
	public TextureRegion propsRegion;
	public static TextureAtlas atlas;
	// 星星六边形图片区域
	public static TextureRegion green1, green0, purple1, purple0, red1, red0,
			yellow1, yellow0, blue1, blue0;
	public static TextureRegion miniGreen0, miniGreen1, miniPurple0, miniPurple2, miniRed0,
			miniRed1, miniYellow0, miniYellow1, miniBlue0, miniBlue1;

	/**
	 * The private constructor assigns this field too, so getInstance and the constructor agree on
	 * the single instance.
	 */
	public static TextureAssets instance = null;

	private TextureAssets() {
		TextureAssets.instance = this;

	}

	/**
	 * Creates the instance on first call but does not load it, so every region stays null until
	 * load runs.
	 */
	public static TextureAssets getInstance() {
		if (instance == null) {
			instance = new TextureAssets();
		}
		return instance;
	}

	public void load() {
		atlas = new TextureAtlas(Gdx.files.internal("pack/starPng.pack"));

		grayTexture = new Texture(Gdx.files.internal("gray.png"));
		miniGrayTexture = new Texture(Gdx.files.internal("minGray.png"));
		bombRegion = new TextureRegion(atlas.findRegion("bomb0"));
		propsRegion = new TextureRegion(atlas.findRegion("props0"));
		// The main and animation tables have six rows (five colors plus props); the mini table has
		// five.
		mainRegions = new TextureRegion[6][2];
		miniRegions = new TextureRegion[5][2];
		animFrames = new TextureRegion[6][2];
		animFrames[0][0] = new TextureRegion(atlas.findRegion("blue0"));
		animFrames[0][1] = new TextureRegion(atlas.findRegion("blue2"));
		animFrames[1][0] = new TextureRegion(atlas.findRegion("red0"));
		animFrames[1][1] = new TextureRegion(atlas.findRegion("red2"));
		animFrames[2][0] = new TextureRegion(atlas.findRegion("green0"));
		animFrames[2][1] = new TextureRegion(atlas.findRegion("green2"));
		animFrames[3][0] = new TextureRegion(atlas.findRegion("yellow0"));
		animFrames[3][1] = new TextureRegion(atlas.findRegion("yellow2"));
		animFrames[4][0] = new TextureRegion(atlas.findRegion("purple0"));
		animFrames[4][1] = new TextureRegion(atlas.findRegion("purple2"));
		// Both props frames are the same region, so the props animation shows no visible change.
		animFrames[5][0] = new TextureRegion(propsRegion);
		animFrames[5][1] = new TextureRegion(propsRegion);
		// Copies each row into a separate array, so each Animation gets its own frame array rather
		// than the animFrames rows themselves.
		animFrameGrid = new TextureRegion[6][2];
		gemAnimations = new Animation[6];
		for (int i = 0; i < animFrameGrid.length; ++i) {

			animFrameGrid[i][0] = animFrames[i][0];
			animFrameGrid[i][1] = animFrames[i][1];

			// 0.1 seconds per frame, so each two-frame cycle lasts 0.2 seconds.
			gemAnimations[i] = new Animation(0.1f, animFrameGrid[i]);
		}
		/* ****************** 加载六边形标准图片******************************** */

		// 绿色
		green1 = new TextureRegion(atlas.findRegion("green1"));
		green0 = new TextureRegion(atlas.findRegion("green0"));

		// 缩小版
		miniGreen0 = new TextureRegion(atlas.findRegion("mingreen0"));
		miniGreen1=new TextureRegion(atlas.findRegion("mingreen1"));
		// 紫色
		purple1 = new TextureRegion(atlas.findRegion("purple1"));
		purple0 = new TextureRegion(atlas.findRegion("purple0"));
		// 缩小版
		miniPurple0=new TextureRegion(atlas.findRegion("minpurple0"));
		miniPurple2=new TextureRegion(atlas.findRegion("minpurple2"));
		// 红色
		red1 = new TextureRegion(atlas.findRegion("red1"));
		red0 = new TextureRegion(atlas.findRegion("red0"));
		// 缩小版
		miniRed0=new TextureRegion(atlas.findRegion("minred0"));
		miniRed1=new TextureRegion(atlas.findRegion("minrend1"));
		
		// 黄色
		yellow1 = new TextureRegion(atlas.findRegion("yellow1"));
		yellow0 = new TextureRegion(atlas.findRegion("yellow0"));
		//缩小版
		miniYellow0=new TextureRegion(atlas.findRegion("minyellow0"));
		miniYellow1=new TextureRegion(atlas.findRegion("minyellow1"));
		// 蓝色
		blue1 = new TextureRegion(atlas.findRegion("blue1"));
		blue0 = new TextureRegion(atlas.findRegion("blue0"));
		//缩小版
		miniBlue0=new TextureRegion(atlas.findRegion("minblue0"));
		miniBlue1=new TextureRegion(atlas.findRegion("minblue1"));
		mainRegions[0][0] = blue0;
		mainRegions[0][1] = blue1;
		// 获得蓝色缩小版
		miniRegions[0][0] = miniBlue0;
		miniRegions[0][1] = miniBlue1;
		mainRegions[1][0] = red0;
		mainRegions[1][1] = red1;
		// 获得红色六边形缩小版
		miniRegions[1][0] = miniRed0;
		miniRegions[1][1] = miniRed1;
		mainRegions[2][0] = green0;
		mainRegions[2][1] = green1;
		// 获得绿色缩小版
		miniRegions[2][0] = miniGreen0;
		miniRegions[2][1] = miniGreen1;
		mainRegions[3][0] = yellow0;
		mainRegions[3][1] = yellow1;
		// 获得黄色缩小版
		miniRegions[3][0] = miniYellow0;
		miniRegions[3][1] = miniYellow1;
		mainRegions[4][0] = purple0;
		mainRegions[4][1] = purple1;
		// 获紫色缩小版
		miniRegions[4][0] = miniPurple0;
		miniRegions[4][1] = miniPurple2;

		mainRegions[5][0] = propsRegion;
		mainRegions[5][1] = propsRegion;
		// Covers rows 0..4 only, so the props row is not filtered here. Regions from one atlas
		// page share a Texture, so the same filter may be set on it several times.
		for (int i = 0; i < 5; ++i) {
			for (int k = 0; k < 2; ++k) {
				Texture bigtexture = mainRegions[i][k].getTexture();
				Texture texture = miniRegions[i][k].getTexture();
				// Linear filtering for both minification and magnification smooths tiles drawn at
				// a scale other than 1.
				bigtexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
				texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			}
		}

	}

}
