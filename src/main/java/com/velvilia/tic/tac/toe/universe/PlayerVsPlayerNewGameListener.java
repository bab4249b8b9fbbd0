/*
 * Resets the two-player game on a tap: zeroes the game count and both win totals, clears the
 * board, rewrites both score labels, shows player one's indicator, then finishes the activity and
 * dismisses the dialog.
 */
package com.velvilia.tic.tac.toe.universe;

import android.app.Dialog;
import android.view.View;

class PlayerVsPlayerNewGameListener implements View.OnClickListener {
    final PlayerVsPlayer player;
    private final Dialog dialog;
    
	PlayerVsPlayerNewGameListener(PlayerVsPlayer player, Dialog dialog) {
		this.player = player;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View view) {
		player.selectionSound.start();
		PlayerVsPlayer.gameCount = 0;
		PlayerVsPlayer.resetBoard();
		PlayerVsPlayer.playerOneWins = 0;
		PlayerVsPlayer.playerTwoWins = 0;
		// After the reset, both labels read the name followed by ": 0".
		PlayerVsPlayer.playerOneScoreView.setText(player.playerOneName + ": " + PlayerVsPlayer.playerOneWins);
		PlayerVsPlayer.playerTwoScoreView.setText(player.playerTwoName + ": " + PlayerVsPlayer.playerTwoWins);
		PlayerVsPlayer.showIndicatorOne();
		player.finish();
		dialog.dismiss();
	}
}
