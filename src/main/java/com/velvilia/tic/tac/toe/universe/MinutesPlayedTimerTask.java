/*
 * Counts play time: each run adds one minute, saves the total under minutesPlayed, then calls
 * startMinuteTimer again.
 */
package com.velvilia.tic.tac.toe.universe;

class MinutesPlayedTimerTask implements Runnable {
	final PlayerVsComputer computer;

	MinutesPlayedTimerTask(PlayerVsComputer computer) {
		this.computer = computer;
	}

	@Override
	public void run() {
		computer.minutesPlayed++;
		computer.saveIntPref("minutesPlayed", computer.minutesPlayed);
		computer.startMinuteTimer();
	}
}
