/*
 * Plays the selection sound on any tap, then calls showBackDialog on the two-player game activity.
 */
package com.velvilia.tic.tac.toe.universe;

import android.view.View;

class PlayerVsPlayerBackListener implements View.OnClickListener {
    final PlayerVsPlayer player;
    
	PlayerVsPlayerBackListener(PlayerVsPlayer player) {
		this.player = player;
	}
	@Override
	public void onClick(View view) {
		player.selectionSound.start();
		player.showBackDialog();
	}
}
