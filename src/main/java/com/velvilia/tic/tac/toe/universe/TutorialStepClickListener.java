/*
 * Closes a tutorial dialog after playing the click sound and saving step3 as 1 in preferences.
 */
package com.velvilia.tic.tac.toe.universe;

import android.app.Dialog;
import android.view.View;

class TutorialStepClickListener implements View.OnClickListener {
	final PlayerVsComputer computer;
	private final Dialog dialog;

	TutorialStepClickListener(PlayerVsComputer computer, Dialog dialog) {
		this.computer = computer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		computer.clickSound.start();
		computer.saveIntPref("step3", 1);
		dialog.dismiss();
	}
}
