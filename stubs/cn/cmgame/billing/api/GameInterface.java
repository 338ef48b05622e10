/*
 * Stand-in for the carrier billing SDK (cn.cmgame.billing.api.GameInterface), which cannot be had.
 * It bills nothing: every billing point answers unpaid, and only a test's own call to setPaid may make
 * it answer paid. Exit confirms at once; the other calls only let the game go on.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

public class GameInterface {
	/** The code the game takes as a successful payment. */
	private static final int PAID = 1;
	/** Any other code is a failed or refused payment. */
	private static final int UNPAID = 2;

	private static boolean paid;

	/** For tests only: makes the following billing points answer paid or unpaid. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	/** Receives the outcome of a billing point. */
	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	/** Receives the player's answer to the exit question. */
	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	/** No SDK setting exists here, so the game asks the player itself. */
	public static boolean isMusicEnabled() {
		return false;
	}

	public static void initializeApp(Activity activity) {
	}

	/** The exit question is answered yes. */
	public static void exit(Context context, GameExitCallback callback) {
		callback.onConfirmExit();
	}

	public static void viewMoreGames(Context context) {
	}

	public static void doBilling(Context context, boolean useSms, boolean repeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		callback.onResult(paid ? PAID : UNPAID, billingIndex, null);
	}
}
