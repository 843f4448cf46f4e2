/*
 * Each callback runs at once on the caller's thread, before the call that passed it returns;
 * initializeApp does nothing.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the billing and sign-in SDK, which is not to be had here: only the members that
 * the game calls. Sign-in succeeds (code 2) with the user name of the system property
 * "star.user" (default "player"); the exit prompt is confirmed at once; billing answers unpaid
 * (code 2) unless a test's own call set {@link #paid}.
 */
public final class GameInterface {
	/** Set only by a test's own call: then billing answers paid (code 1). */
	public static boolean paid = false;

	public interface ILoginCallback {
		void onResult(int code, String name, Object extra);
	}

	public interface IPayCallback {
		void onResult(int code, String billingIndex, Object extra);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	private GameInterface() {
	}

	public static void initializeApp(Activity activity) {
	}

	public static void setLoginListener(Context context, ILoginCallback callback) {
		callback.onResult(2, System.getProperty("star.user", "player"), null);
	}

	public static boolean isMusicEnabled() {
		return true;
	}

	public static void exit(Context context, GameExitCallback callback) {
		callback.onConfirmExit();
	}

	public static void doBilling(Context context, boolean repeated, int type, String billingIndex,
			String orderId, IPayCallback callback) {
		callback.onResult(paid ? 1 : 2, billingIndex, orderId);
	}
}
