/*
 * Records the player's "x" move on cell 7 in the game against the computer, then hands control to
 * startNextTurn unless the round has ended.
 */
package com.velvilia.tic.tac.toe.universe;

import android.view.View;

class PlayerVsComputerCell7ClickListener implements View.OnClickListener {
	final PlayerVsComputer computer;
	
	PlayerVsComputerCell7ClickListener(PlayerVsComputer computer) {
		this.computer = computer;
	}
	@Override
	public void onClick(View view) {
		if (computer.playerTurn == true) {
			// Clearing the flag makes the cell listeners ignore further taps until playerTurn is
			// set true again.
			computer.playerTurn = false;
			computer.box7View.setImageResource(computer.iconTable[computer.playerIconRow][computer.xoIndex]);
			computer.disableAllCells();
			computer.turnCount++;
			computer.moveCount++;
			computer.cellState7 = "x";
			computer.playXTurnSound();
			computer.updateIndicators();
			if (computer.roundWon == false && computer.roundDrawn == false) {
				computer.startNextTurn();
			}
		}
	}
}
