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
		// Even games played show the player indicator, odd the robot's, e.g. 4 gives player, 5
		// robot.
		if(PlayerVsComputer.getGamesPlayed() % 2 == 0){
			PlayerVsComputer.showPlayerIndicator();
		} else {
			PlayerVsComputer.showRobotIndicator();
		}
		dialog.dismiss();
		PlayerVsComputer.roundCount++;
		PlayerVsComputer.moveCount = 0;
		// The default dialog shows only at exactly three extra wins while REVIEW is not 2.
		if(computer.extraWinCount == 3 && computer.getIntPref("REVIEW") != 2){
			computer.showDefaultDialog();
		}
		computer.scheduleDelayedReveal();
	}
}
