/*
 * Round-end button handler that resets the board and counters like the plain next-round handler,
 * but may also show a review prompt before the next turn starts.
 */
package com.velvilia.tic.tac.toe.universe;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

class NextRoundWithReviewClickListener implements View.OnClickListener {
	final PlayerVsComputer computer;
	private final Button button;
	private final Dialog dialog;

	NextRoundWithReviewClickListener(PlayerVsComputer computer, Button button, Dialog dialog) {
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
		// An even games-played count shows the player as starter and an odd count shows the robot;
		// e.g. 2 gives the player.
		if(PlayerVsComputer.getGamesPlayed() % 2 == 0){
			PlayerVsComputer.showPlayerIndicator();
		} else {
			PlayerVsComputer.showRobotIndicator();
		}
		dialog.dismiss();
		PlayerVsComputer.roundCount++;
		PlayerVsComputer.moveCount = 0;
		// The review dialog shows only at exactly three wins on this screen while REVIEW is not 2.
		if(computer.sessionWins == 3 && computer.getIntPref("REVIEW") != 2){
			computer.showReviewDialog();
		}
		// startNextTurn is called whether or not the review dialog was shown.
		computer.startNextTurn();
	}
}
