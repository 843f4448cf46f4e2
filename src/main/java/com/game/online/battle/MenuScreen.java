/*
 * Runs a five-page guide. show loads two atlases and five pictures, builds a 480 by 800 stage with
 * the arrow, skip and picture actors, and hands input to that stage. The listeners share the
 * selected field with this screen, keep it within 0 to 4, and call showGuideImage so that only
 * that picture is visible. Moving past the last page, or pressing skip, switches to RankingScreen
 * and hands it the static notices. hide disposes what show created, so it relies on show having
 * run first.
 */
package com.game.online.battle;

import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belsara.BaseScreen;
import com.belsara.MainGame;
import game.common.protocol.json.Message;
import data.ItemList;

/**
 * 引导场景
 * @description 展示5张引导图片，可左右切换或跳过
 * @context 用于新手引导
 */
public final class MenuScreen extends BaseScreen {
	
	// 传递给 RankingScreen 的静态数据
	static ItemList notices;
	
	private Stage stage;                      // 场景舞台
	private TextureAtlas firstAtlas;          // 第一级贴图集
	private TextureAtlas guidAtlas;           // 引导界面贴图集
	/**
	 * guideImages and pictures hold five entries each; selected and the listeners keep indexes within
	 * 0 to 4.
	 */
	private Image[] guideImages = new Image[5];   // 5张引导图片
	/**
	 * The three guide listeners read and write this field directly, not through a method.
	 */
	int selected = 0;                         // 当前显示的图片索引
	private Texture[] pictures = new Texture[5];
	
	/**
	 * The next and skip listeners use this to switch screens.
	 */
	MainGame game;
	
	private ImageButtonStyle buttonStyle;     // 按钮样式
	
	// 构造器保存游戏实例
	public MenuScreen(MainGame game) {
		this.game = game;
	}
	
	/**
	 * Stored statically so the next and skip listeners can pass it to RankingScreen without
	 * holding it themselves.
	 */
	public static void setNotices(ItemList notices) {
		MenuScreen.notices = notices;
	}
	
	/**
	 * 显示指定索引的图片
	 * @param selectedIndex 要显示的图片索引
	 */
	public final void showGuideImage(int selectedIndex) {
		// 隐藏所有图片
		for (int i = 0; i < guideImages.length; i++) {
			guideImages[i].setVisible(false);
		}
		// 处理索引边界
		int displayIndex = selectedIndex >= 5 ? 4 : selectedIndex;
		// Indexes of 5 and above fall back to 4, so 7, for example, shows the last picture; all
		// other images were hidden just above, so only the chosen one stays visible.
		guideImages[displayIndex].setVisible(true);
	}
	
	@Override
	public final void onMessage(Message msg, int command) {
		super.onMessage(msg, command);
	}
	
	@Override
	public final void dispose() {
		super.dispose();
	}
	
	@Override
	public final void hide() {
		super.hide();
		// 释放资源
		firstAtlas.dispose();
		// Everything released here is created in show, so hide must follow a show call on this
		// instance.
		guidAtlas.dispose();
		stage.clear();
		stage.dispose();
		guideImages = null;
		buttonStyle = null;
		// Disposes the five textures behind the guide images before the array is dropped.
		for (int i = 0; i < 5; i++) {
			pictures[i].dispose();
		}
		pictures = null;
	}
	
	@Override
	public final void render(float deltaTime) {
		super.render(deltaTime);
		stage.act();
		stage.draw();
	}
	
	@Override
	public final void show() {
		super.show();
		
		// 加载贴图集
		firstAtlas = new TextureAtlas(Gdx.files.internal("pack/first.pack"));
		guidAtlas = new TextureAtlas(Gdx.files.internal("pack/guid.pack"));
		
		// 设置纹理过滤
		for (Texture texture : firstAtlas.getTextures()) {
			// Linear filtering smooths the atlas pages when the stretch viewport scales them to
			// the window.
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
		for (Texture texture : guidAtlas.getTextures()) {
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
		
		// 加载引导图片
		for (int i = 0; i < 5; i++) {
			// Loads pic1.png to pic5.png, so array index i maps to file number i plus 1.
			pictures[i] = new Texture("pic" + (i+1) + ".png");
			pictures[i].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
		
		// 创建舞台
		stage = new Stage(new StretchViewport(480, 800));
		
		// 背景
		Image background = new Image(firstAtlas.findRegion("blackground"));
		background.setFillParent(true);
		stage.addActor(background);
		
		// logo
		Image logo = new Image(firstAtlas.findRegion("logo"));
		logo.setPosition(85.0F, 646.0F);
		stage.addActor(logo);
		
		// 提示标签
		Image titleLabel = new Image(guidAtlas.findRegion("label"));
		titleLabel.setPosition(144.0F, 600.0F);
		stage.addActor(titleLabel);
		
		// 左箭头按钮
		buttonStyle = new ImageButtonStyle();
		// buttonStyle is replaced for each button and each ImageButton keeps the style it was
		// built with, so the field ends up holding the skip style.
		buttonStyle.up = new TextureRegionDrawable(guidAtlas.findRegion("left"));
		buttonStyle.down = new TextureRegionDrawable(guidAtlas.findRegion("left"));
		ImageButton prevBtn = new ImageButton(buttonStyle);
		prevBtn.setPosition(116.0F, 528.0F);
		stage.addActor(prevBtn);
		
		// 右箭头按钮
		buttonStyle = new ImageButtonStyle();
		buttonStyle.up = new TextureRegionDrawable(guidAtlas.findRegion("right"));
		buttonStyle.down = new TextureRegionDrawable(guidAtlas.findRegion("right"));
		ImageButton nextBtn = new ImageButton(buttonStyle);
		nextBtn.setPosition(325.0F, 532.0F);
		stage.addActor(nextBtn);
		
		// 跳过按钮
		buttonStyle = new ImageButtonStyle();
		buttonStyle.up = new TextureRegionDrawable(guidAtlas.findRegion("skin"));
		buttonStyle.down = new TextureRegionDrawable(guidAtlas.findRegion("skip2"));
		ImageButton skipBtn = new ImageButton(buttonStyle);
		skipBtn.setPosition(164.0F, 520.0F);
		stage.addActor(skipBtn);
		
		// 引导图片
		for (int i = 0; i < guideImages.length; i++) {
			guideImages[i] = new Image(pictures[i]);
			guideImages[i].setVisible(false);
			// Passes i plus 10 so AvatarClickListener can tell the pictures apart; its switch
			// decides which codes act.
			guideImages[i].addListener(new AvatarClickListener(this, i + 10));
			stage.addActor(guideImages[i]);
		}
		
		// 默认显示第一个
		guideImages[0].setVisible(true);
		
		// 添加监听器
		prevBtn.addListener(new PrevAvatarListener(this));
		nextBtn.addListener(new NextAvatarListener(this));
		skipBtn.addListener(new StartGameListener(this));
		
		// Input goes straight to this stage and replaces any processor that was set before.
		Gdx.input.setInputProcessor(stage);
	}
}
