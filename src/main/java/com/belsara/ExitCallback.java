/*
 * Callback for the exit prompt: confirming sends packet 10090 with the user id, and
 * RankingScreen.onMessage exits the app when a 10090 message arrives, while cancelling does
 * nothing.
 */
package com.belsara;

import cn.cmgame.billing.api.GameInterface;

import net.PacketSender;
import app.util.GameSettings;

final class ExitCallback implements GameInterface.GameExitCallback  {
	 final ExitListener listener;
	 
	 ExitCallback(ExitListener listener) {
		this.listener = listener;
	}
	 
		 @Override
		 public void onConfirmExit() {
			  PacketSender.send(10090, new String[] { String.valueOf(GameSettings
						.getInstance().getUserId()) });
		 }
		  
		 @Override
		 public void onCancelExit() {
		 }
	 
	 
    }
