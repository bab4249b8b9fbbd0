/*
 * Click handler for a dialog button on the game screen that plays the screen's click sound and
 * then closes the dialog passed to its constructor.
 */
package com.velvilia.tic.tac.toe.universe;

import android.app.Dialog;
import android.view.View;

class PlayerVsComputerDismissListener implements View.OnClickListener {
	final PlayerVsComputer computer;
	private final Dialog dialog;

	PlayerVsComputerDismissListener(PlayerVsComputer computer, Dialog dialog) {
		this.computer = computer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		computer.clickSound.start();
		dialog.dismiss();
	}
}
