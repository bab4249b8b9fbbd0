/*
 * Starts another round on a tap: reapplies the grid, clears the board, picks the turn indicator
 * from the game count, then closes the dialog.
 */
package com.velvilia.tic.tac.toe.universe;

import android.app.Dialog;
import android.view.View;

class PlayerVsPlayerRematchListener implements View.OnClickListener {
    final PlayerVsPlayer player;
    private final Dialog dialog;
    
	PlayerVsPlayerRematchListener(PlayerVsPlayer player, Dialog dialog) {
		this.player = player;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View view) {
		player.selectionSound.start();
		player.applyGrid();
		PlayerVsPlayer.resetBoard();
		// An even count shows indicator one and an odd count shows indicator two; for example, a
		// count of 3 shows two.
		if(PlayerVsPlayer.getGameCount() % 2 == 0) {
			PlayerVsPlayer.showIndicatorOne();
		} else {
			PlayerVsPlayer.showIndicatorTwo();
		}
		dialog.dismiss();
	}
}
