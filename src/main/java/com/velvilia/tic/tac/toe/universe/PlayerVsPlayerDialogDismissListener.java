/*
 * Starts the selection sound, then closes the given dialog on a tap, leaving the two-player game
 * state untouched.
 */
package com.velvilia.tic.tac.toe.universe;

import android.app.Dialog;
import android.view.View;

class PlayerVsPlayerDialogDismissListener implements View.OnClickListener {
    final PlayerVsPlayer player;
    private final Dialog dialog;
    
	PlayerVsPlayerDialogDismissListener(PlayerVsPlayer player, Dialog dialog) {
		this.player = player;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		player.selectionSound.start();
		dialog.dismiss();
	}
}
