/*
 * Android entry activity that starts the libGDX game. It creates the network connector,
 * initializes GameInterface and publishes itself through the static instance field, then hands
 * control to MainGame, loads sounds and restores saved settings, and finally registers the login
 * listener. Static fields let other code reach the activity, the login name and the connector.
 */
package com.ixvitro.star;

import android.os.Bundle;

import net.Connector;

import cn.cmgame.billing.api.GameInterface;

import app.util.GameSettings;

import com.belsara.Assets;
import com.belsara.MainGame;
import com.belsara.util.SoundAssets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class MainActivity extends AndroidApplication {
	public static MainActivity instance = null;
	public static String loginName = "";
	public static Connector connector;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		connector = new Connector();

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		GameInterface.initializeApp(this);
		instance = this;

		Assets.context = getContext();
		initialize(new MainGame(), config);

		SoundAssets sound = SoundAssets.getInstance();
		AssetManager assetManager = new AssetManager();
		sound.load(assetManager);
		// Must follow initialize, which sets Gdx.app; GameSettings reads Gdx.app preferences when
		// its shared instance is first built.
		GameSettings.getInstance().loadData();

		// 登录
		GameInterface.setLoginListener(this, new LoginCallback(this));

	}

	/**
	 * Asks libGDX to exit, then kills this process by its own pid, so the process ends at once
	 * instead of following the normal activity lifecycle.
	 */
	public static void exitGame() {
		Gdx.app.exit();
		int pid = android.os.Process.myPid();
		android.os.Process.killProcess(pid);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

}
