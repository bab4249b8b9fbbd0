/*
 * Handles a tap on a dialog button by storing 2 under the "REVIEW" preference through saveIntPref,
 * then dismissing that dialog.
 */
package com.velvilia.tic.tac.toe.universe;

import android.app.Dialog;
import android.view.View;

class ComputerReviewDismissListener implements View.OnClickListener {
	private final Dialog dialog;
	final PlayerVsComputer computer;
	
	ComputerReviewDismissListener(PlayerVsComputer computer, Dialog dialog) {
		this.computer = computer;
		this.dialog = dialog;
	}
    @Override
    public void onClick(View view) {
		computer.saveIntPref("REVIEW", 2);
    	dialog.dismiss();
    }
}
