/*
 * Starts a new round from a round-end dialog: plays a click, refreshes the grid, disables the
 * button, resets the board, closes the dialog and calls startNextTurn.
 */
package com.velvilia.tic.tac.toe.universe;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

class NextRoundClickListener implements View.OnClickListener {
	final PlayerVsComputer computer;
	private final Button button;
	private final Dialog dialog;

	NextRoundClickListener(PlayerVsComputer computer, Button button, Dialog dialog) {
		this.computer = computer;
		this.button = button;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		computer.clickSound.start();
		computer.refreshGrid();
		button.setClickable(false);

		PlayerVsComputer.resetBoard();
		// Parity of games played picks the starting indicator: e.g. 4 games shows the player's, 5
		// the robot's.
		if(PlayerVsComputer.getGamesPlayed() % 2 == 0){
			PlayerVsComputer.showPlayerIndicator();
		} else {
			PlayerVsComputer.showRobotIndicator();
		}
		dialog.dismiss();
		// Both counters are updated before startNextTurn is called.
		PlayerVsComputer.roundCount++;
		PlayerVsComputer.moveCount = 0;
		computer.startNextTurn();
	}
}
