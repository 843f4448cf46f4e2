/*
 * Receives the result of the GameInterface login that LoginScreen registers when no login name is
 * known. Result codes 2 and 1 send packet 10030 with the returned user id, which
 * LoginScreen.onMessage then handles; code 22 and any other code send nothing.
 */
package com.game.ui.login;

import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.badlogic.gdx.Gdx;

import net.PacketSender;

final class LoginCallback implements GameInterface.ILoginCallback {
	final LoginScreen screen;
	LoginCallback(LoginScreen loginScreen) {
		screen = loginScreen;
	}
	
	@Override
	public final void onResult(int resultCode, String data, Object extraInfo) {
		if (2 == resultCode) {
			Gdx.app.log("移动sdk", "userid=" + data);
			PacketSender.send(10030, new String[]{""+ data});
		} else if (22 == resultCode) {
			
		} else if (1 == resultCode) {
			PacketSender.send(10030, new String[]{""+ data});
		}
		// Logged for every result code, including ones that send nothing.
		Log.i("starUserID", data + "....................");
	}
}
