/*
 * Runnable that fixes the computer's difficulty on first use and then makes the computer's move at
 * that level. A level is chosen only while difficultyLocked is false, and choosing one sets the
 * lock, so later runs reuse the first level.
 */
package com.velvilia.tic.tac.toe.universe;

class DifficultySelectorTask implements Runnable {
	final PlayerVsComputer computer;

	DifficultySelectorTask(PlayerVsComputer computer) {
		this.computer = computer;
	}

	@Override
	public void run() {
		// nextInt(100) gives 0 to 99, so the roll is 1 to 100: 1–20 is easy (20%), 21–55 medium
		// (35%), 56–100 hard (45%); e.g. 55 gives medium.
		computer.difficultyRoll = PlayerVsComputer.random.nextInt(100) + 1;
		// While difficultyLocked is set, the stored level stays and the roll is ignored.
		if(computer.difficultyRoll <= 20 && PlayerVsComputer.difficultyLocked == false){
			PlayerVsComputer.difficulty = "easy";
			PlayerVsComputer.difficultyLocked = true;
		}
		if(computer.difficultyRoll >= 21 && computer.difficultyRoll <= 55 && PlayerVsComputer.difficultyLocked == false){
			PlayerVsComputer.difficulty = "medium";
			PlayerVsComputer.difficultyLocked = true;
		}
		if(computer.difficultyRoll >= 56 && PlayerVsComputer.difficultyLocked == false){
			PlayerVsComputer.difficulty = "hard";
			PlayerVsComputer.difficultyLocked = true;
		}
		if(PlayerVsComputer.difficulty == "easy"){
			computer.computeMoveBasic();
		}
		if(PlayerVsComputer.difficulty == "medium"){
			computer.computeMoveMedium();
		}
		if(PlayerVsComputer.difficulty == "hard"){
			computer.computeMoveHard();
		}
	}
}
