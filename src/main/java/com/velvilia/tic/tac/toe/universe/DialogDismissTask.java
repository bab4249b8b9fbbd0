/*
 * Runnable that, when run, dismisses the dialog handed to its constructor, so closing it can be
 * scheduled.
 */
package com.velvilia.tic.tac.toe.universe;

import android.app.Dialog;

class DialogDismissTask implements Runnable {
	final PlayerVsComputer computer;
	private final Dialog dialog;

	DialogDismissTask(PlayerVsComputer computer, Dialog dialog) {
		this.computer = computer;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.dismiss();
	}
}
