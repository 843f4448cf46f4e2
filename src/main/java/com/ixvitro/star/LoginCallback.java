/*
 * Handles the GameInterface login result for MainActivity. Codes 1 or 2 show a toast with the name
 * and store it in MainActivity.loginName; codes 11, 22 and 0 only show toasts.
 */
package com.ixvitro.star;

import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

final class LoginCallback implements GameInterface.ILoginCallback {
	final MainActivity activity;

	LoginCallback(MainActivity activity) {
		this.activity = activity;
	}

	public final void onResult(int nCode, String name, Object extra) {
		System.out.println("Login.Result=" + name);
		if (nCode == 2 || nCode == 1) {
			Toast.makeText(activity, "用户登录成功" + name, Toast.LENGTH_SHORT).show();
			MainActivity.loginName = name;
		}
		if (nCode == 22 || nCode == 11) {
			Toast.makeText(activity, "用户登录失败", Toast.LENGTH_SHORT).show();
		}
		if (nCode == 0) {
			Toast.makeText(activity, "没有登录", Toast.LENGTH_SHORT).show();
		}

	}
}
