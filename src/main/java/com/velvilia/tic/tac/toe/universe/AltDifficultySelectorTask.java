package com.velvilia.tic.tac.toe.universe;

class AltDifficultySelectorTask implements Runnable {
	final PlayerVsComputer computer;

	AltDifficultySelectorTask(PlayerVsComputer computer) {
		this.computer = computer;
	}

	@Override
	public void run() {
		// Roll 1 to 100: 1-20 easy (20%), 21-46 medium (26%), 47-100 hard (54%).
		computer.extraCounter = PlayerVsComputer.random.nextInt(100) + 1;
		if(computer.extraCounter <= 20 && PlayerVsComputer.turnLocked == false){
			PlayerVsComputer.pendingSymbol = "easy";
			PlayerVsComputer.turnLocked = true;
		}
		if(computer.extraCounter >= 21 && computer.extraCounter <= 46 && PlayerVsComputer.turnLocked == false){
			PlayerVsComputer.pendingSymbol = "medium";
			PlayerVsComputer.turnLocked = true;
		}
		if(computer.extraCounter >= 47 && PlayerVsComputer.turnLocked == false){
			PlayerVsComputer.pendingSymbol = "hard";
			PlayerVsComputer.turnLocked = true;
		}
		// Only the level in pendingSymbol runs; matching none of the three computes no move.
		if(PlayerVsComputer.pendingSymbol == "easy"){
			computer.computeMoveBasic();
		}
		if(PlayerVsComputer.pendingSymbol == "medium"){
			computer.computeMoveMedium();
		}
		if(PlayerVsComputer.pendingSymbol == "hard"){
			computer.computeMoveHard();
		}
	}
}
