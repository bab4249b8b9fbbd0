/*
 * Back button handler on the game screen that plays the click sound and then calls
 * showBackConfirm.
 */
package com.velvilia.tic.tac.toe.universe;

import android.view.View;

class PlayerVsComputerBackListener implements View.OnClickListener {
	final PlayerVsComputer computer;

	PlayerVsComputerBackListener(PlayerVsComputer computer) {
		this.computer = computer;
	}

	@Override
	public void onClick(View v) {
		computer.clickSound.start();
		computer.showBackConfirm();
	}
}
