/*
 * Handles a tap on the first grid cell during the player's turn by drawing the player's icon,
 * marking the cell "x", counting the move and, unless the round is won or drawn, passing the turn
 * on.
 */
package com.velvilia.tic.tac.toe.universe;

import android.view.View;

class PlayerVsComputerCell1ClickListener implements View.OnClickListener {
	final PlayerVsComputer computer;

	PlayerVsComputerCell1ClickListener(PlayerVsComputer computer) {
		this.computer = computer;
	}

	@Override
	public void onClick(View v) {
		if(computer.playerTurn == true){
			// Clearing playerTurn first makes further taps ignored until it is set again.
			computer.playerTurn = false;
			PlayerVsComputer.box1View.setImageResource(computer.iconTable[computer.playerIconRow][PlayerVsComputer.xoIndex]);
			computer.disableAllCells();
			PlayerVsComputer.turnCount++;
			PlayerVsComputer.moveCount++;
			PlayerVsComputer.cellState1 = "x";
			computer.playXTurnSound();
			computer.updateIndicators();
			if(PlayerVsComputer.roundWon == false && PlayerVsComputer.roundDrawn == false){
				computer.startNextTurn();
			}
		}
	}
}
