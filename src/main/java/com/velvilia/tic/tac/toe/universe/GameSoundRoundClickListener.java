package com.velvilia.tic.tac.toe.universe;

import android.view.View;

class GameSoundRoundClickListener implements View.OnClickListener {
	final PlayerVsComputer computer;

	GameSoundRoundClickListener(PlayerVsComputer computer) {
		this.computer = computer;
	}

	/**
	 * Plays the click sound, then asks to confirm going back.
	 */
	@Override
	public void onClick(View v) {
		computer.clickSound.start();
		computer.showBackConfirm();
	}
}
