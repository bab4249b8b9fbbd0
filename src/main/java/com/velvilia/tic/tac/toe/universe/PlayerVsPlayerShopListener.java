/*
 * Plays the selection sound, shows a long toast saying changes apply next round, and opens the
 * Shop activity on top of the game without finishing it.
 */
package com.velvilia.tic.tac.toe.universe;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class PlayerVsPlayerShopListener implements View.OnClickListener {
    final PlayerVsPlayer player;
    
	PlayerVsPlayerShopListener(PlayerVsPlayer player) {
		this.player = player;
	}
	@Override
	public void onClick(View view) {
		player.selectionSound.start();
		Toast.makeText(player.getApplicationContext(), "Changes will take place next round.", Toast.LENGTH_LONG).show();
		Intent intent = new Intent(player, Shop.class);
		player.startActivity(intent);
	}
}
