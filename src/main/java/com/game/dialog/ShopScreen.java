/*
 * Shop screen with two tabs sharing one scroll pane: the coin tab lists paid coin packs from two
 * parallel arrays, and the item tab lists two props bought with gold. The constructor builds
 * everything on a 480 by 800 stretched stage and shows the coin list first. Server replies arrive
 * in onMessage, which stores new values in GameSettings and opens result dialogs whose callbacks
 * update the labels.
 */
package com.game.dialog;

import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox.CheckBoxStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import com.belsara.Assets;
import com.belsara.BaseScreen;
import com.shop.data.ShopLoader;
import app.util.GameSettings;
import game.common.protocol.json.Message;

public final class ShopScreen extends BaseScreen
{
	/**
	 * Vertical shift added to the tabs, icons, frame and counters; raising it moves that whole
	 * block up together.
	 */
	private int offsetY=40;

	Stage stage;

	/**
	 * Holds the gold, hammer and grey counters and their icons; it starts hidden and is filled by
	 * buildItemList.
	 */
	Group panel = new Group();
	private TextureAtlas atlas;

	private Image background;

	private Image coinImage;
	private Image hammerImage;
	private Image greyImage;
	private Image starImage;

	private Image frameImage;

	private Table itemTable;
	private ScrollPane scrollPane;
	private BitmapFont font;

	/**
	 * coinLabel shows gold, diamondLabel the hammer count and giftLabel the grey prop count; the
	 * consume callbacks rewrite them directly.
	 */
	Label coinLabel;
	Label diamondLabel;
	Label giftLabel;

	private ImageButton backButton;
	private CheckBox coinTab;
	private CheckBox itemTab;


	public ShopScreen(final Game game)
	{
		atlas = new TextureAtlas(Gdx.files.internal("pack/shop.pack"));
		stage = new Stage(new StretchViewport(480, 800));

		// Linear filtering on every atlas page keeps the art smooth when the stretch viewport
		// scales 480 by 800 to the real screen.
		for (Texture t : atlas.getTextures())
		{
			t.setFilter(Texture.TextureFilter.Linear,
					Texture.TextureFilter.Linear);
		}

		background = new Image(atlas.findRegion("game_beijing"));
		starImage = new Image(atlas.findRegion("game_xiaomiexingxing01"));
		frameImage = new Image(atlas.findRegion("game_haoyouliebiaokuang01"));
		coinImage = new Image(atlas.findRegion("game_jinbi01"));
		hammerImage = new Image(atlas.findRegion("game_daojuchui"));
		greyImage = new Image(atlas.findRegion("game_daojuhuihua"));
		font = Assets.getFont();
		//生成文本样式
		LabelStyle labelStyle = new LabelStyle(font, new Color(246f/255f, 246f/255f, 1.0f, 1));

		coinLabel = new Label("", labelStyle);
		diamondLabel = new Label("", labelStyle);
		giftLabel = new Label("", labelStyle);

		if(!ShopLoader.loaded){
			ShopLoader.load();
		}

		// 返回主菜单按钮
		ImageButtonStyle bs = new ImageButtonStyle();
		bs.down = new TextureRegionDrawable(
				atlas.findRegion("game_anniu37"));
		bs.up = new TextureRegionDrawable(
				atlas.findRegion("game_anniu36"));
		this.backButton = new ImageButton(bs);

		ButtonGroup bg = new ButtonGroup();

		CheckBoxStyle bs2 = new CheckBoxStyle();
		bs2.checkboxOn = new TextureRegionDrawable(atlas.findRegion("game_shangcheng01"));
		bs2.checkboxOff = new TextureRegionDrawable(atlas.findRegion("game_shangcheng02"));
		bs2.font=new BitmapFont();
		this.coinTab = new CheckBox("",bs2);

		// The centre must be set before the positions below use it; here it is (240, 400) in stage
		// units.
		this.centerX = 480 / 2;
		this.centerY = 800 / 2;

		CheckBoxStyle bs3 = new CheckBoxStyle();
		bs3.checkboxOn = new TextureRegionDrawable(atlas.findRegion("game_daoju01"));
		bs3.checkboxOff = new TextureRegionDrawable(atlas.findRegion("game_daoju02"));
		bs3.font=new BitmapFont();
		this.itemTab = new CheckBox("",bs3);

		background.setPosition(centerX - (background.getWidth() / 2), centerY
				- (background.getHeight() / 2));
		backButton.setPosition(10, (800 - 98));
		starImage.setPosition(85, 800 - 154);
		// With offsetY 40 both tabs sit at y 597, the item tab 150 units right of the coin tab.
		this.itemTab.setPosition(180 + 2, (800 - 243) + offsetY);
		this.coinTab.setPosition(30 + 2, (800 - 243) + offsetY);
		coinImage.setPosition(centerX - 200, centerY + 90 + offsetY);
		hammerImage.setPosition(centerX - 80, centerY + 80 + offsetY);
		greyImage.setPosition(centerX + 60, centerY + 90 + offsetY);
		frameImage.setPosition(20, 720-640+offsetY);


		this.itemTable = new Table();
		this.itemTable.top();
		ScrollPaneStyle spStyle = new ScrollPaneStyle();

		this.scrollPane = new ScrollPane(this.itemTable, spStyle);
		this.scrollPane.setFadeScrollBars(false);
		this.scrollPane.setOverscroll(false, true);

		this.panel.setVisible(false);

		this.coinTab.addListener(new HidePanelListener(this));
		this.itemTab.addListener(new ShowPanelListener(this));

		this.buildCoinList();

		bg.add(this.coinTab);
		bg.add(this.itemTab);

		stage.addActor(background);
		stage.addActor(coinTab);
		stage.addActor(itemTab);
		stage.addActor(backButton);
		stage.addActor(starImage);
		stage.addActor(frameImage);
		// The panel is added after the scroll pane so its counters draw on top.
		stage.addActor(scrollPane);
		stage.addActor(panel);
		Gdx.input.setInputProcessor(stage);

		this.backButton.addListener(new OpenStoreListener(this,game));
	}

	/**
	 * Fills the item tab: refreshes the three counters from GameSettings, places them in the
	 * panel, makes the scroll pane 417 by 460 and rebuilds the table with one row per prop. Adding
	 * the same labels and images again moves them within the panel instead of duplicating them.
	 */
	private void buildItemList()
	{
		this.coinLabel.setText(String.valueOf(GameSettings.getInstance().getGold()));
		this.diamondLabel.setText(String.valueOf(GameSettings.getInstance().getPropsHammer()));
		this.giftLabel.setText(String.valueOf(GameSettings.getInstance().getPropsGrey()));

		coinLabel.setPosition(centerX - 150, centerY + 117 + offsetY);
		diamondLabel.setPosition(centerX - 20, centerY + 117 + offsetY);
		giftLabel.setPosition(centerX + 120, centerY + 117 + offsetY);

		this.panel.addActor(this.coinLabel);
		this.panel.addActor(this.diamondLabel);
		this.panel.addActor(this.giftLabel);
		this.panel.addActor(this.coinImage);
		this.panel.addActor(this.hammerImage);
		this.panel.addActor(this.greyImage);

		this.scrollPane.setSize(417,
				800 - 340);
		// The pane's x is 398, minus the part of 400 the frame does not cover, minus the pane's
		// own width, plus 2.
		this.scrollPane.setPosition(398 - (400 - this.frameImage.getWidth()) - this.scrollPane.getWidth() + 2f,
				70);
		this.itemTable.clear();

		ImageButtonStyle btnStyle = new ImageButtonStyle();
		btnStyle.up = new TextureRegionDrawable(
				atlas.findRegion("game_anniu11"));
		btnStyle.down = new TextureRegionDrawable(
				atlas.findRegion("game_anniu12"));

		// The four arrays are parallel, one entry per prop: hammer first, then grey.
		String[] itemBg = { "game_daoju03", "game_daoju04" };
		String[] itemIcon = { "game_daojuchui", "game_daojuhuihua"
				};
		String[] itemCount = { String.valueOf(5), String.valueOf(5)};
		String[] itemPrice = { String.valueOf(800), String.valueOf(1500) };

		LabelStyle labelStyle = new LabelStyle();
		labelStyle.font = this.font;
		labelStyle.fontColor = new Color(246f/255f, 246f/255f, 1.0f, 1);

		for (int i = 0; i < itemBg.length; i++)
		{
			Group entry = new Group();
			entry.setSize(385, 200);
			this.itemTable.row();

			Image background = new Image(atlas.findRegion(itemBg[i]));
			background.setPosition(0, 0);
			entry.addActor(background);

			Image icon = new Image(atlas.findRegion(itemIcon[i]));
			if (i == 0)
			{
				icon.setPosition(12, 102);
			}
			else
			{
				icon.setPosition(12, 110);
			}
			entry.addActor(icon);

			Label label = new Label("", labelStyle);
			label.setText("X " + itemCount[i]);
			label.setPosition(80, 135);
			entry.addActor(label);

			label = new Label("", labelStyle);
			label.setText(itemPrice[i]);
			label.setPosition(243, 135);
			entry.addActor(label);

			ImageButton buyBtn = new ImageButton(btnStyle);
			buyBtn.setPosition(300, 115);
			entry.addActor(buyBtn);

			// Row 0 (hammer, 800) gets tier 2 and row 1 (grey, 1500) tier 1, matching the gold
			// checks in ItemPurchaseListener and the reply types handled in onMessage.
			int btype = i+1==1?2:1;

			buyBtn.addListener(new ItemPurchaseListener(this,btype));

			this.itemTable.add(entry);
		}

		this.itemTable.layout();
	}

	/**
	 * Fills the coin tab with one row per priceLabels entry: the pack name, its price in yuan and
	 * a buy button whose listener keeps the row index and the raw amount. The scroll pane becomes
	 * 437 by 400 at y 170 with offsetY 40.
	 */
	final void buildCoinList()
	{
		this.scrollPane.setSize(437,
				800 - 400);
		this.scrollPane.setPosition(414 - (400 - this.frameImage.getWidth()) - this.scrollPane.getWidth() + 2f,
				70 + offsetY + 60);
		this.itemTable.clear();

		ImageButtonStyle btnStyle = new ImageButtonStyle();
		btnStyle.up = new TextureRegionDrawable(
				atlas.findRegion("game_anniu11"));
		btnStyle.down = new TextureRegionDrawable(
				atlas.findRegion("game_anniu12"));

		// priceLabels and priceAmounts must stay the same length and order, since index i is read
		// from both and also becomes the billing code.
		final int count = priceLabels.length;

		LabelStyle labelStyle = new LabelStyle();
		labelStyle.font = font;
		labelStyle.fontColor = new Color(223f/255f, 0.9822222f, 1.0f, 1);

		for (int i = 0; i < count; i++)
		{
			this.itemTable.row();

			Group entry = new Group();
			entry.setSize(385, 79);


			Image background = new Image(atlas.findRegion("game_shangcheng03"));
			background.setPosition(0, 0);
			entry.addActor(background);

			Label label;
			label = new Label(priceLabels[i], labelStyle);
			// Longer names get a smaller left margin: rows 0 to 18 start at x 20, rows 19 to 29 at
			// 10 and the rest at 2.
			if (i < 19)
			{
				label.setPosition(20, 20);
			}
			else if (i >= 19 && i < 30)
			{
				label.setPosition(10, 20);
			}
			else
			{
				label.setPosition(2, 20);
			}
			entry.addActor(label);

			// Amounts are in hundredths of a yuan: "150" becomes 1.5 and "100" becomes 1.0, shown
			// as "1.0元".
			float price = Float.parseFloat(priceAmounts[i]);
			price = price / (float)100;

			label = new Label(new StringBuilder(String.valueOf(price)).append("元").toString(), labelStyle);
			label.setPosition(220, 20);
			entry.addActor(label);

			ImageButton buyBtn = new ImageButton(btnStyle);
			buyBtn.setPosition(300, 8);
			entry.addActor(buyBtn);
			// The listener gets the integer amount, e.g. 100 for index 9, which the confirmation
			// dialog and the 50062 message both use.
			buyBtn.addListener(new CoinPurchaseListener(this,i,
					Integer.parseInt(priceAmounts[i])));

			this.itemTable.add(entry);
		}

		this.itemTable.layout();
	}
	@Override
	public final void onMessage(Message message, int id)
	{
		super.onMessage(message, id);

		// 50062 carries the new gold total as its first field; it is stored and shown in the
		// dialog text unchanged.
		if (id == 50062) {
			String status = message.getString(0);
			int gold = Integer.parseInt(status);
			GameSettings.getInstance().setGold(gold);
			stage.addActor(new Dialog("购买成功,现有金币:" + status, new NoopCallback(this)));

		}else if(id == 50020){
			// 50020 carries hammer then grey counts; they must be stored before buildItemList
			// reads them back.
			int hammer = Integer.parseInt(message.getString(0));
			int grey = Integer.parseInt(message.getString(1));

			GameSettings.getInstance().setPropsGrey(grey);
			GameSettings.getInstance().setPropsHammer(hammer);


			this.buildItemList();
		}
		else if( id == 50061)
		{
			// 50061 carries the prop type then a status; only type "2" or "1" with "success" leads
			// to the consume callbacks, anything else opens the failure dialog.
			String type = message.getString(0);
			String new_status = message.getString(1);

			if(type.equals("2") && new_status.equals("success"))
			{
				stage.addActor(new Dialog("购买成功", new ConsumeGoldCallback(this)));
			}else if(type.equals("1") && new_status.equals("success")){
				stage.addActor(new Dialog("购买成功", new ConsumeDiamondsCallback(this)));
			}else{
				stage.addActor(new Dialog("购买失败", new FailureCallback(this)));
			}
		}


	}

	/**
	 * Releases the atlas, stage and the two tab fonts created in the constructor; the shared font
	 * from Assets is left alone.
	 */
	@Override
	public final void hide() {
		super.hide();
		atlas.dispose();
		stage.dispose();
		panel.clear();
		coinTab.getStyle().font.dispose();
		itemTab.getStyle().font.dispose();

	}

	@Override
	public final void render(float delta)
	{
		super.render(delta);

		// Draws before acting, so each frame shows the actors as the previous act left them.
		stage.draw();
		stage.act();
	}

	/**
	 * Display names of the coin packs, one per buy row; index i pairs with priceAmounts[i].
	 */
	static final String[] priceLabels = { "10金币礼包", "20金币礼包", "30金币礼包",
			"40金币礼包", "50金币礼包", "60金币礼包", "70金币礼包", "80金币礼包", "90金币礼包",
			"1元礼包", "2元礼包", "3元礼包", "4元礼包", "5元礼包", "6元礼包", "7元礼包", "8元礼包",
			"9元礼包", "10元礼包", "100金币礼包", "150金币礼包", "200金币礼包", "250金币礼包",
			"300金币礼包", "350金币礼包", "400金币礼包", "450金币礼包", "500金币礼包", "550金币礼包",
			"600金币礼包", "650金币礼包", "700金币礼包", "750金币礼包", "800金币礼包", "850金币礼包",
			"900金币礼包", "950金币礼包", "1000金币礼包", "1200金币礼包", "1500金币礼包",
			"2000金币礼包", "2500金币礼包", "3000金币礼包", "3500金币礼包", "4000金币礼包",
			"4500金币礼包", "5000金币礼包", "9000金币礼包", "9500金币礼包", "9900金币礼包" };
	/**
	 * Price of each pack in hundredths of a yuan, parsed both for the shown price and for the
	 * purchase listener.
	 */
	static final String[] priceAmounts = { "10", "20", "30", "40", "50", "60",
			"70", "80", "90", "100", "200", "300", "400", "500", "600", "700",
			"800", "900", "1000", "100", "150", "200", "250","300", "350", "400", "450",
			"500", "550", "600", "650","700", "750", "800",
			"850","900", "950","1000", "1200", "1500", "2000", "2500", "3000", "3500", "4000",
			"4500", "5000", "9000", "9500", "9900" };

 private float centerX;
 private float centerY;
}
