/*
 * Round-end button handler with the same steps as the plain next-round handler: click sound, grid
 * refresh, board reset, starter indicator, dialog close, counter updates, then the next turn.
 */
package com.velvilia.tic.tac.toe.universe;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

class NextRoundRestartClickListener implements View.OnClickListener {
	final PlayerVsComputer computer;
	private final Button button;
	private final Dialog dialog;

	NextRoundRestartClickListener(PlayerVsComputer computer, Button button, Dialog dialog) {
		this.computer = computer;
		this.button = button;
		this.dialog = dialog;
	}

	/**
	 * Resets the board, shows the starter by games-played parity, then starts the next turn.
	 */
	@Override
	public void onClick(View v) {
		computer.clickSound.start();
		computer.refreshGrid();
		// The button stays unclickable after this, because nothing in this handler turns it back
		// on.
		button.setClickable(false);

		PlayerVsComputer.resetBoard();
		if(PlayerVsComputer.getGamesPlayed() % 2 == 0){
			PlayerVsComputer.showPlayerIndicator();
		} else {
			PlayerVsComputer.showRobotIndicator();
		}
		dialog.dismiss();
		// roundCount rises by one and moveCount returns to 0 before startNextTurn is called, so
		// the new round begins with no moves counted.
		PlayerVsComputer.roundCount++;
		PlayerVsComputer.moveCount = 0;
		computer.startNextTurn();
	}
}
