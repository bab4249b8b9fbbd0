/*
 * Score button handler on the game screen that plays the click sound and then opens the score
 * table.
 */
package com.velvilia.tic.tac.toe.universe;

import android.view.View;

class PlayerVsComputerScoreListener implements View.OnClickListener {
	final PlayerVsComputer computer;

	PlayerVsComputerScoreListener(PlayerVsComputer computer) {
		this.computer = computer;
	}

	@Override
	public void onClick(View v) {
		computer.clickSound.start();
		computer.showScoreTable();
	}
}
