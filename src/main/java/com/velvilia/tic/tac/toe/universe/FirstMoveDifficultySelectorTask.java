/*
 * Makes the computer's first move of a round. Unless a level is already locked, it rolls 1 to 100
 * into difficultyRoll and locks the matching level, then calls the move method for the stored
 * level.
 */
package com.velvilia.tic.tac.toe.universe;

class FirstMoveDifficultySelectorTask implements Runnable {
	final PlayerVsComputer computer;

	FirstMoveDifficultySelectorTask(PlayerVsComputer computer) {
		this.computer = computer;
	}

	@Override
	public void run() {
		// Roll 1 to 100: 1-20 easy (20%), 21-46 medium (26%), 47-100 hard (54%).
		computer.difficultyRoll = PlayerVsComputer.random.nextInt(100) + 1;
		// Each test also checks difficultyLocked, so the first branch that matches locks out the
		// others. A level already locked keeps the roll from changing it: a roll of 30 with "hard"
		// locked still plays hard.
		if(computer.difficultyRoll <= 20 && PlayerVsComputer.difficultyLocked == false){
			PlayerVsComputer.difficulty = "easy";
			PlayerVsComputer.difficultyLocked = true;
		}
		if(computer.difficultyRoll >= 21 && computer.difficultyRoll <= 46 && PlayerVsComputer.difficultyLocked == false){
			PlayerVsComputer.difficulty = "medium";
			PlayerVsComputer.difficultyLocked = true;
		}
		if(computer.difficultyRoll >= 47 && PlayerVsComputer.difficultyLocked == false){
			PlayerVsComputer.difficulty = "hard";
			PlayerVsComputer.difficultyLocked = true;
		}
		// Only the stored difficulty runs; matching none of the three computes no move.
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
