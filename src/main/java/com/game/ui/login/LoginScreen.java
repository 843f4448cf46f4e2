/*
 * Shows a loading screen while logging in, then switches to the menu or ranking screen. show()
 * builds the stage and sends packet 10030 with the stored login name, or registers LoginCallback
 * to get one; onMessage handles replies in sequence: a 10030 reply with code 9000 stores account
 * fields in GameSettings and requests 10071, and the 10071 reply collects notice items and changes
 * screen. 10040 replies report registration results as toasts. The stage and atlas exist only
 * between show() and hide().
 */
package com.game.ui.login;

import com.badlogic.gdx.utils.viewport.StretchViewport;
import cn.cmgame.billing.api.GameInterface;

import app.util.GameSettings;

import game.common.protocol.json.Message;

import com.belsara.util.UiHelper;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import com.game.core.board.model.TextureAssets;
import com.game.online.battle.MenuScreen;

import com.belsara.Assets;
import com.belsara.BaseScreen;
import com.belsara.MainGame;
import com.belsara.RankingScreen;

import com.ixvitro.star.MainActivity;

import data.ItemList;
import data.LoginResponse;

import java.util.Collections;

import net.Connector;
import net.PacketSender;
import net.SessionHandler;

public final class LoginScreen extends BaseScreen {
	public int delay = 40;
	private MainGame game;

	public Stage stage;
	private TextureAtlas atlas;
	private Image background;
	private Image logo;
	/**
	 * Holds an empty LoginResponse from show() until a 10030 reply with code 9000 replaces it; the
	 * 10071 handler reads its status to choose the next screen.
	 */
	private LoginResponse response;
	/**
	 * Reset to false in show(); it picks which set of account fields the 10030 handler stores and,
	 * when true, sends the 10071 handler to the menu screen.
	 */
	private boolean sessionReady;
	private ItemList itemList;

	

	public LoginScreen(Game game) {
		super();
		// The cast means this screen must be constructed with a MainGame, or a ClassCastException
		// is thrown.
		this.game = (MainGame) game;
	}

	@Override
	public void hide() {
		super.hide();
		// Disposes what show() created, so hide() must follow a show() call or these fields are
		// null.
		atlas.dispose();
		stage.dispose();
	}

	@Override
	public void onMessage(Message msg, int id) {
		super.onMessage(msg, id);
		if (id == 10030) {
			// Field 0 of a 10030 reply is the result code as a string: 9000 leads to parsing the
			// account data, 9001 is ignored without feedback, 9002 and every other code raise a
			// toast.
			int errorCode = Integer.parseInt(msg.getString(0));
			if (errorCode == 9000) {
				response = LoginResponse.parse(msg);
				if (sessionReady) {
					// Numeric fields arrive as strings and are parsed here, so a non-numeric value
					// throws NumberFormatException before the later fields are set.
					GameSettings.getInstance().setUserId(response.getUserId());
					GameSettings.getInstance().setGold(
							Integer.parseInt(response.getGold()));
					GameSettings.getInstance().setMaxGrade(
							Integer.parseInt(response.getMaxGrade()));
					GameSettings.getInstance().setMaxRecord(
							Integer.parseInt(response.getMaxRecord()));

					GameSettings.getInstance().setName(
							String.valueOf(response.getName()));

					GameSettings.getInstance().setLoginName(
							response.getLoginName());
					GameSettings.getInstance().setSex(response.getSex());
					GameSettings.getInstance().setPass("123456");
				} else {
					// Same fields as above, except the login name is cleared and the name is
					// stored as returned.
					GameSettings.getInstance().setUserId(response.getUserId());
					GameSettings.getInstance().setGold(
							Integer.parseInt(response.getGold()));
					GameSettings.getInstance().setMaxGrade(
							Integer.parseInt(response.getMaxGrade()));
					GameSettings.getInstance().setMaxRecord(
							Integer.parseInt(response.getMaxRecord()));
					GameSettings.getInstance().setName(response.getName());
					GameSettings.getInstance().setLoginName("");
					GameSettings.getInstance().setPass("123456");
					GameSettings.getInstance().setSex(response.getSex());
				}
				// Requested only after the account fields are stored; its reply is what moves the
				// game off this screen.
				PacketSender.send(10071, new String[]{"1"});
			} else if (errorCode != 9001) {
				if (errorCode == 9002) {
					UiHelper.showToast("帐号已经登录");
				} else {
					UiHelper.showToast("帐号或者密码错误");
				}
			}
		} else if (id == 10040) {
			// On code 9000 a registration toast is shown and the login name and password from
			// fields 1 and 2 are saved in GameSettings; 9002, 9003 and other codes show their own
			// toasts.
			int errorCode = msg.getInt(0);
			if (errorCode == 9000) {
				int resultCode = msg.getInt(0);
				String loginName = msg.getString(1);
				String pass = msg.getString(2);
				if (resultCode == 9000) {
					UiHelper.showToast("注册成功");
					GameSettings.getInstance().setLoginName(loginName);
					GameSettings.getInstance().setPass(pass);
				} else if (resultCode == 9002) {
					UiHelper.showToast("账户已经注册");
				} else if (resultCode == 9003) {
					UiHelper.showToast("数据不符合规范");
				} else {
					UiHelper.showToast("注册失败");
				}
			} else if (errorCode == 9002) {
				UiHelper.showToast("账户已经注册");
			} else if (errorCode == 9003) {
				UiHelper.showToast("数据不符合规范");
			} else {
				UiHelper.showToast("注册失败");
			}
		} else if (id == 10071) {
			// Each value of a 10071 reply is itself an encoded Message whose field 1 is one item;
			// an empty reply yields an empty list.
			ItemList itemList = new ItemList();
			for(int i=0; i<msg.values.size(); i++){
				Message dataMessage = new Message(msg.getString(i));
				String item = dataMessage.getString(1);
				itemList.items.add(item);
			}
			// Reversed so the last received item comes first in the list passed on.
			Collections.reverse(itemList.items);
			this.itemList = itemList;
			// Status "0" or a ready session leads to MenuScreen with the items as notices; any
			// other status leads to RankingScreen with them as shared data, and in both cases
			// currentScreen is set before setScreen.
			if(response.getStatus().equals("0") || sessionReady){
				MenuScreen menuScreen = new MenuScreen(game);
				MenuScreen.setNotices(itemList);
				MainGame.currentScreen = menuScreen;
				game.setScreen(MainGame.currentScreen);
			}else{
				MainGame.currentScreen = new RankingScreen(game);
				RankingScreen.setSharedData(this.itemList);
				game.setScreen(MainGame.currentScreen);
			}
		}
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		// act() runs before draw() so actor actions advance before the frame is drawn.
		stage.act();
		stage.draw();
	}

	@Override
	public void show() {
		// Starts the shared heartbeat only when it is not already running, since show() runs again
		// each time this screen is re-entered.
		if (!SessionHandler.heartbeat.isAlive())
			SessionHandler.heartbeat.start();
		super.show();
		String result = null;
		// 如果session存在并且通行证也存在,那么直接请求用户数据
		if (Connector.session != null && MainActivity.loginName != null) {
			result = "session存在";
			PacketSender.send(10030,
					new String[] { "" + MainActivity.loginName });
		} else {
			result = "session不存在";

			// 如果session不存在,但是通行证存在,那么从活动中退出游戏,接着进行登录
			if (Connector.session == null && MainActivity.loginName != null)
				MainActivity.connector.connect();
			// Sent in this branch whether or not a login name is known.
			PacketSender.send(10030,
					new String[] { "" + MainActivity.loginName });
			if (MainActivity.loginName == null) {
				// With no login name, LoginCallback sends 10030 once the GameInterface login
				// returns a user id.
				GameInterface.setLoginListener(MainActivity.instance,
						new LoginCallback(this));
			}
		}
		Gdx.app.log("userID" + MainActivity.loginName + "进入游戏的登录等待界面",
				result);
		TextureAssets.getInstance().load();
		// A fixed 480 by 800 virtual size stretched to the display, so the positions below are in
		// that space whatever the device's aspect ratio.
		stage = new Stage(new StretchViewport(480, 800));
		itemList = new ItemList();
		sessionReady = false;
		atlas = new TextureAtlas(Gdx.files.internal("pack/first.pack"));
		for (Texture texture : atlas.getTextures()) {
			// Linear filtering keeps the stretched atlas images smooth when scaled.
			texture.setFilter(Texture.TextureFilter.Linear,
					Texture.TextureFilter.Linear);
		}
		background = new Image(atlas.findRegion("blackground"));
		logo = new Image(atlas.findRegion("logo"));
		background.setPosition(0, 0);
		logo.setPosition(85, 646);

		Label.LabelStyle style = new Label.LabelStyle();
		style.font = Assets.getFont();
		Label loadingLabel = new Label("游戏准备中,请稍等...", style);
		loadingLabel.setPosition(100, 260);
		stage.addActor(background);
		stage.addActor(logo);
		stage.addActor(loadingLabel);
		// The stage receives input so its actors get touch events.
		Gdx.input.setInputProcessor(stage);
		// Gives response a fresh empty value on each show; a 10030 reply with code 9000 replaces
		// it.
		response = new LoginResponse();
	}

}
