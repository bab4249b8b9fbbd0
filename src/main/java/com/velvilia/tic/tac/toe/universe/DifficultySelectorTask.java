package com.velvilia.tic.tac.toe.universe;

class DifficultySelectorTask implements Runnable {
	final PlayerVsComputer computer;

	DifficultySelectorTask(PlayerVsComputer computer) {
		this.computer = computer;
	}

	@Override
	public void run() {
		// Roll 1 to 100: 1-20 easy (20%), 21-55 medium (35%), 56-100 hard (45%).
		computer.extraCounter = PlayerVsComputer.random.nextInt(100) + 1;
		// While turnLocked is set, the stored level stays and the roll is ignored.
		if(computer.extraCounter <= 20 && PlayerVsComputer.turnLocked == false){
			PlayerVsComputer.pendingSymbol = "easy";
			PlayerVsComputer.turnLocked = true;
		}
		if(computer.extraCounter >= 21 && computer.extraCounter <= 55 && PlayerVsComputer.turnLocked == false){
			PlayerVsComputer.pendingSymbol = "medium";
			PlayerVsComputer.turnLocked = true;
		}
		if(computer.extraCounter >= 56 && PlayerVsComputer.turnLocked == false){
			PlayerVsComputer.pendingSymbol = "hard";
			PlayerVsComputer.turnLocked = true;
		}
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
