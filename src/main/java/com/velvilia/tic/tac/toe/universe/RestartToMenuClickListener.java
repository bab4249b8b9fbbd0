/*
 * Abandons the current match and returns to the main menu. It zeroes games played, win streak,
 * both scores and the round and move counters, resets the board, and sets timerStopped. It then
 * refreshes the score labels, finishes this screen and starts MainMenu.
 */
package com.velvilia.tic.tac.toe.universe;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class RestartToMenuClickListener implements View.OnClickListener {
	final PlayerVsComputer computer;
	private final Dialog dialog;

	RestartToMenuClickListener(PlayerVsComputer computer, Dialog dialog) {
		this.computer = computer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		computer.clickSound.start();

		PlayerVsComputer.gamesPlayed = 0;
		PlayerVsComputer.resetBoard();
		computer.timerStopped = true;
		PlayerVsComputer.winStreak = 0;

		PlayerVsComputer.playerOneScore = 0;
		PlayerVsComputer.playerTwoScore = 0;
		PlayerVsComputer.roundCount = 0;
		PlayerVsComputer.moveCount = 0;
		// Labels are rewritten in the form "name: score", so both read 0 at this point.
		PlayerVsComputer.playerOneScoreView.setText(PlayerVsComputer.playerName + ": " + PlayerVsComputer.playerOneScore);
		PlayerVsComputer.playerTwoScoreView.setText(PlayerVsComputer.robotName + ": " + PlayerVsComputer.playerTwoScore);
		PlayerVsComputer.showPlayerIndicator();

		computer.finish();
		Intent mainIntent = new Intent(computer, MainMenu.class);
		computer.startActivity(mainIntent);
		dialog.dismiss();
	}
}
