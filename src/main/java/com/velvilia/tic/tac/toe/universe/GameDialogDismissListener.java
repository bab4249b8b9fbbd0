/*
 * Click handler for a game-screen dialog button that plays the screen's click sound, then closes
 * the dialog it was built with.
 */
package com.velvilia.tic.tac.toe.universe;

import android.app.Dialog;
import android.view.View;

class GameDialogDismissListener implements View.OnClickListener {
	final PlayerVsComputer computer;
	private final Dialog dialog;

	GameDialogDismissListener(PlayerVsComputer computer, Dialog dialog) {
		this.computer = computer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		computer.clickSound.start();
		dialog.dismiss();
	}
}
