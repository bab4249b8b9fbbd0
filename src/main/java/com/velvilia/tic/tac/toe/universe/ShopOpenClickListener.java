/*
 * Opens the shop from the game screen: plays a click, saves fromMain as 0, shows a toast saying
 * changes apply next round, then starts the Shop activity.
 */
package com.velvilia.tic.tac.toe.universe;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ShopOpenClickListener implements View.OnClickListener {
	final PlayerVsComputer computer;

	ShopOpenClickListener(PlayerVsComputer computer) {
		this.computer = computer;
	}

	@Override
	public void onClick(View v) {
		computer.clickSound.start();
		computer.saveIntPref("fromMain", 0);
		Toast.makeText(computer.getApplicationContext(), "Changes will take place next round.", Toast.LENGTH_LONG).show();
		Intent buy = new Intent(computer, Shop.class);
		computer.startActivity(buy);
	}
}
