/*
 * Marks cell 6 in the two-player game for whichever side's turn it is, then runs that side's
 * follow-up and refreshes the indicators.
 */
package com.velvilia.tic.tac.toe.universe;

import android.view.View;

class PlayerVsPlayerCell6ClickListener implements View.OnClickListener {
    final PlayerVsPlayer player;
    
	PlayerVsPlayerCell6ClickListener(PlayerVsPlayer player) {
		this.player = player;
	}
	
	@Override
	public void onClick(View view) {
		// Even turnIndex plays X and odd plays O; for example, 0 gives X and becomes 1. A marked
		// cell is unclickable, so neither branch runs for it.
		if(player.cellButton6.isClickable() && player.turnIndex%2 == 0) {
			player.cellImage6.setImageResource(player.iconSets[player.xIconIndex][player.currentXo]);
			player.cellButton6.setClickable(false);
			player.turnIndex++;
			player.cellMark6 = "x";
			player.afterXMove();
		} else if (player.cellButton6.isClickable() && player.turnIndex%2 == 1) {
			player.cellImage6.setImageResource(player.iconSets[player.oIconIndex][player.currentXo]);
			player.cellButton6.setClickable(false);
			player.turnIndex++;
			player.cellMark6 = "o";
			player.afterOMove();
		}
		player.updateIndicators();
	}
}
