/*
 * Runs a single-player tic-tac-toe round on one Activity. Board marks, views, scores and turn
 * counters are static fields, which the cell listeners and posted tasks read and write directly.
 * Each move, whether a player tap or a posted computer task, sets a cell state, bumps moveCount
 * and calls updateIndicators. That call either ends the round through endRound or shows the next
 * turn, after which startNextTurn posts the computer's move 700 ms ahead or re-enables free cells.
 * Lifetime totals, moon rocks and trophy flags are kept in the default SharedPreferences.
 */
package com.velvilia.tic.tac.toe.universe;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Single-player game. The player marks "x" and the computer "o"; only this game earns moon rocks
 * and unlocks trophies.
 */
public class PlayerVsComputer extends Activity {

	/**
	 * The eight winning lines, by cell index 0 to 8.
	 */
	static final int[][] LINES = { { 0, 1, 2 }, { 3, 4, 5 }, { 6, 7, 8 }, { 0, 3, 6 }, { 1, 4, 7 },
			{ 2, 5, 8 }, { 0, 4, 8 }, { 2, 4, 6 } };
	/**
	 * Candidate lists for randomFreeCell; the hard level tries CENTER, then CORNERS, then
	 * ALL_CELLS.
	 */
	static final int[] ALL_CELLS = { 0, 1, 2, 3, 4, 5, 6, 7, 8 };
	static final int[] CENTER = { 4 };
	static final int[] CORNERS = { 0, 2, 6, 8 };

	/**
	 * endRound adds one per round, and isRobotTurn reads it to decide who opens.
	 */
	public static int getGamesPlayed() {

		return gamesPlayed;
	}

	/**
	 * Clears the marks, the round flags and the computer's level for the round; scores and
	 * gamesPlayed stay.
	 */
	public static void resetBoard() {

		// Each cell gets its image cleared, becomes tappable and is set back to the "" literal
		// that the == checks elsewhere test for.
		for (int i = 0 ; i < 9 ; i++) {
			boxViews[i].setImageResource(android.R.color.transparent);
			cellButtons[i].setClickable(true);
			setCellState(i, "");
		}
		// moveCount is left as it is here; onCreate zeroes it right after this call.
		difficultyLocked = false;
		roundWon = false;
		roundDrawn = false;
	}

	public static void showPlayerIndicator() {

		playerIndicator.setImageResource(R.drawable.tablet_indicator);
		robotIndicator.setImageResource(android.R.color.transparent);
	}

	public static void showRobotIndicator() {

		playerIndicator.setImageResource(android.R.color.transparent);
		robotIndicator.setImageResource(R.drawable.tablet_indicator);
	}

	/**
	 * The nine cell fields are returned in index order 0 to 8, matching LINES, boxViews and
	 * cellButtons.
	 */
	static String[] cellStates() {

		return new String[] { cellState1, cellState2, cellState3, cellState4, cellState5,
				cellState6, cellState7, cellState8, cellState9 };
	}

	static void setCellState(int cell, String mark) {

		// Index 8 and any value outside 0 to 7 land in the default branch and write cellState9.
		switch (cell) {
		case 0: cellState1 = mark; break;
		case 1: cellState2 = mark; break;
		case 2: cellState3 = mark; break;
		case 3: cellState4 = mark; break;
		case 4: cellState5 = mark; break;
		case 5: cellState6 = mark; break;
		case 6: cellState7 = mark; break;
		case 7: cellState8 = mark; break;
		default: cellState9 = mark; break;
		}
	}

	public int getIntPref(String key) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		// A key that was never stored reads as 0.
		return sp.getInt(key, 0);
	}

	public void saveIntPref(String key, int value) {

		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Called after a player tap, so no cell takes input until startNextTurn re-enables the free
	 * ones on the player's next turn.
	 */
	public void disableAllCells() {

		for (ImageButton cell : cellButtons) {
			cell.setClickable(false);
		}
	}

	public void playXTurnSound() {

		soundX.start();
	}

	/**
	 * Ends the round on a line or a full board; otherwise shows whose turn comes next.
	 */
	public void updateIndicators() {

		String[] states = cellStates();
		for (int[] line : LINES) {
			String mark = states[line[0]];
			// A line whose first cell is empty is skipped, so three empty cells never win; the
			// first full line in LINES order names the winner, e.g. cells 0, 4 and 8 all "o" gives
			// "o".
			if (mark != "" && mark == states[line[1]] && mark == states[line[2]]) {
				// The flag is set before endRound, so the caller's check after updateIndicators
				// starts no further turn.
				roundWon = true;
				endRound(mark);
				return;
			}
		}
		// One empty cell is enough to go on; only a full board with no line reaches the draw.
		for (String state : states) {
			if (state == "") {
				showTurnIndicator();
				return;
			}
		}
		roundDrawn = true;
		endRound("");
	}

	/**
	 * The computer moves when moveCount + gamesPlayed is odd: second in a round after an even
	 * number of games played, first after an odd one.
	 */
	static boolean isRobotTurn() {

		// Example: with 1 game played and moveCount 0 the sum is 1, odd, so the computer opens;
		// with 2 games played it is 2 and the player opens.
		return (moveCount + gamesPlayed) % 2 == 1;
	}

	static void showTurnIndicator() {

		if (isRobotTurn()) {
			showRobotIndicator();
		} else {
			showPlayerIndicator();
		}
	}

	/**
	 * On the computer's turn its move is posted a short delay ahead; on the player's turn the free
	 * cells take taps again.
	 */
	public void startNextTurn() {

		if (isRobotTurn()) {
			Runnable selector;
			// moveCount 0 means the computer opens the round, so the first-move task rolls the
			// level; later computer moves post DifficultySelectorTask instead.
			if (moveCount == 0) {
				selector = new FirstMoveDifficultySelectorTask(this);
			} else {
				selector = new DifficultySelectorTask(this);
			}
			// The Handler is bound to the calling thread's looper, so the move runs on that thread
			// 700 ms later.
			new Handler().postDelayed(selector, 700);
		} else {
			// playerTurn gates the cell listeners, and each listener clears it before acting.
			playerTurn = true;
			String[] states = cellStates();
			for (int i = 0 ; i < 9 ; i++) {
				// Only empty cells become tappable; marked cells stay disabled.
				cellButtons[i].setClickable(states[i] == "");
			}
		}
	}

	public void computeMoveBasic() {

		// A free cell picked at random, with no look-ahead.
		placeRobotMark(randomFreeCell(ALL_CELLS));
	}

	public void computeMoveMedium() {

		// Takes a win or a block when one exists, else any free cell at random.
		int cell = findWinOrBlock();
		if (cell < 0) {
			cell = randomFreeCell(ALL_CELLS);
		}
		placeRobotMark(cell);
	}

	public void computeMoveHard() {

		// Fallbacks run in order: win, block, centre, a random free corner, then any free cell,
		// each passing on -1 to the next; on an empty board this takes cell 4.
		int cell = findWinOrBlock();
		if (cell < 0) {
			cell = randomFreeCell(CENTER);
		}
		if (cell < 0) {
			cell = randomFreeCell(CORNERS);
		}
		if (cell < 0) {
			cell = randomFreeCell(ALL_CELLS);
		}
		placeRobotMark(cell);
	}

	/**
	 * The free cell that completes a line of the computer's, else one that blocks a line of the
	 * player's, else -1.
	 */
	int findWinOrBlock() {

		// The computer's own win is tried first, so when it could both win and block, it wins.
		int cell = findLineCompletion("o");
		if (cell < 0) {
			cell = findLineCompletion("x");
		}
		return cell;
	}

	int findLineCompletion(String mark) {

		String[] states = cellStates();
		for (int[] line : LINES) {
			int count = 0;
			int free = -1;
			for (int cell : line) {
				if (states[cell] == mark) {
					count++;
				} else if (states[cell] == "") {
					free = cell;
				}
			}
			// count tallies cells holding mark and free keeps the empty one. A line "o","x","o"
			// has count 2 but no empty cell, so free stays -1 and the line is skipped.
			if (count == 2 && free >= 0) {
				return free;
			}
		}
		return -1;
	}

	int randomFreeCell(int[] candidates) {

		String[] states = cellStates();
		List<Integer> free = new ArrayList<Integer>();
		for (int cell : candidates) {
			if (states[cell] == "") {
				free.add(cell);
			}
		}
		// No free candidate gives -1, e.g. CENTER once cell 4 is marked; computeMoveHard falls
		// through on that.
		if (free.isEmpty()) {
			return -1;
		}
		// nextInt(size) yields 0 to size-1, so each free candidate is equally likely.
		return free.get(random.nextInt(free.size()));
	}

	void placeRobotMark(int cell) {

		// The computer draws from the other icon row in the same xoIndex column: with
		// playerIconRow 0 it uses row 1, and the reverse.
		boxViews[cell].setImageResource(iconTable[1 - playerIconRow][xoIndex]);
		setCellState(cell, "o");
		turnCount++;
		// moveCount is raised before updateIndicators because the turn indicator it may show reads
		// moveCount through isRobotTurn.
		moveCount++;
		soundO.start();
		updateIndicators();
		// While the round is open the turn goes back to the player.
		if (roundWon == false && roundDrawn == false) {
			startNextTurn();
		}
	}

	/**
	 * Scores the round for "x" (the player), "o" (the computer) or "" (a draw), pays moon rocks,
	 * checks the trophies and shows the result dialog.
	 */
	void endRound(String winner) {

		// Raised first, which flips the parity isRobotTurn reads for the next round.
		gamesPlayed++;
		int moonRocks = getIntPref("moon_rocks");
		// The roulette flag counts only when stored as exactly 1.
		boolean scrambled = getIntPref("activate_roulette") == 1;

		final Dialog dialog = new Dialog(this, R.style.DownUpDialog);
		dialog.setContentView(R.layout.pvpwin);
		// The result dialog cannot be cancelled, so its button is the only way to the next round.
		dialog.setCancelable(false);
		Button next = (Button) dialog.findViewById(R.id.pvpContinueGame);
		TextView resultText = (TextView) dialog.findViewById(R.id.theWinnerIs);

		if (winner == "x") {
			playerOneScore++;
			playerOneScoreView.setText(playerName + ": " + playerOneScore);
			saveIntPref("savedwins", getIntPref("savedwins") + 1);
			winStreak++;
			sessionWins++;
			// A player win pays 500 with the flag set, else 100.
			moonRocks += scrambled ? 500 : 100;
			resultText.setText("The winner is " + playerName + "!");
			next.setOnClickListener(new NextRoundWithReviewClickListener(this, next, dialog));
		} else if (winner == "o") {
			playerTwoScore++;
			playerTwoScoreView.setText(robotName + ": " + playerTwoScore);
			saveIntPref("savedlosses", getIntPref("savedlosses") + 1);
			winStreak = 0;
			if (scrambled) {
				// A loss costs 250 with the flag set, and the shield flag adds 50, so with both
				// set the balance changes by -200.
				moonRocks -= 250;
			}
			if (getIntPref("activate_shield") == 1) {
				moonRocks += 50;
			}
			resultText.setText("The winner is " + robotName + "!");
			next.setOnClickListener(new NextRoundRestartClickListener(this, next, dialog));
		} else {
			saveIntPref("saveddraws", getIntPref("saveddraws") + 1);
			winStreak = 0;
			if (!scrambled) {
				// A draw pays 50 only without the flag; with it the balance is unchanged.
				moonRocks += 50;
			}
			resultText.setText("The game is a draw!");
			next.setOnClickListener(new NextRoundClickListener(this, next, dialog));
		}
		// Saved before the trophy checks, so the MoonBank test sees this round's payout.
		saveIntPref("moon_rocks", moonRocks);
		// Shown before the trophies, so that a trophy popup stands on top of it.
		dialog.show();

		// Each unlock saves its own reward at once, so later checks read a balance that already
		// includes it; a 10000 CareerWins reward can lift moon_rocks past 100000 for MoonBank in
		// the same round.
		unlockTrophy(getIntPref("savedwins") >= 250, "totalwins", "CareerWins", 10000, R.drawable.trophy_robot);
		unlockTrophy(getIntPref("saveddraws") >= 500, "totaldraws", "CareerDraws", 5000, R.drawable.trophy_beachball);
		unlockTrophy(getIntPref("savedlosses") >= 300, "totallosses", "CareerLosses", 7500, R.drawable.trophy_tnt);
		unlockTrophy(winStreak >= 3, "wintrophy", "WinStreak", 7500, R.drawable.trophy_star);
		unlockTrophy(getIntPref("moon_rocks") >= 100000, "banktrophy", "MoonBank", 5000, R.drawable.trophy_moonsack);

		// A draw plays soundDraw; any win plays soundWin, including the computer's.
		if (winner == "") {
			soundDraw.start();
		} else {
			soundWin.start();
		}
	}

	/**
	 * Unlocks a trophy once: its flag goes from 0 to 1 and its reward is paid.
	 */
	void unlockTrophy(boolean reached, String key, String name, int reward, int image) {

		// The flag stays 0 until the first unlock, and once it is 1 the trophy never pays again,
		// even while reached stays true.
		if (reached && getIntPref(key) == 0) {
			saveIntPref(key, 1);
			// Reads the saved balance afresh, so rewards add to what endRound already stored.
			saveIntPref("moon_rocks", getIntPref("moon_rocks") + reward);
			Toast.makeText(getApplicationContext(), "You unlocked the " + name + " Trophy!", Toast.LENGTH_LONG).show();

			final Dialog dialog = new Dialog(this, R.style.ZoomDialog);
			dialog.setContentView(R.layout.trophypopup);
			dialog.setCancelable(false);
			((ImageView) dialog.findViewById(R.id.trophyImage)).setImageResource(image);
			dialog.show();
			// The popup cannot be cancelled; each unlock posts its own task to run 5000 ms later.
			new Handler().postDelayed(new DialogDismissTask(this, dialog), 5000);
		}
	}

	/**
	 * Re-reads the grid, the icons and the icon swap chosen in the shop.
	 */
	public void refreshGrid() {

		// Keys never stored read 0, so the first icon column and the first background are used.
		xoIndex = getIntPref("current_xo");
		if (getIntPref("default_iconswap") == 1) {
			// A value of 1 swaps the rows, so the player and the computer trade icons, since
			// placeRobotMark uses 1 - playerIconRow.
			playerIconRow = 1;
		} else {
			playerIconRow = 0;
		}
		gridBackgroundView.setImageResource(gridBackgrounds[getIntPref("current_grid")]);
	}

	Dialog makeGuideDialog(String text) {

		// Built but not shown; callers attach the guideButton listener and call show themselves.
		Dialog dialog = new Dialog(this, R.style.FadeEffect);
		dialog.setContentView(R.layout.guide_main);
		dialog.setCancelable(false);
		((TextView) dialog.findViewById(R.id.instructionsText)).setText(text);
		return dialog;
	}

	public void showReviewDialog() {

		Dialog dialog = makeGuideDialog("Enjoying the game? Please rate it!");
		dialog.findViewById(R.id.guideButton).setOnClickListener(new ComputerReviewDismissListener(this, dialog));
		dialog.show();
	}

	public void showScoreTable() {

		// Reuses the result layout: lifetime totals come from preferences and the two scores from
		// the static counters.
		Dialog dialog = new Dialog(this, R.style.DownUpDialog);
		dialog.setContentView(R.layout.pvpwin);
		((TextView) dialog.findViewById(R.id.theWinnerIs)).setText("Wins: " + getIntPref("savedwins")
				+ "\nLosses: " + getIntPref("savedlosses") + "\nDraws: " + getIntPref("saveddraws")
				+ "\n\n" + playerName + ": " + playerOneScore + "\n" + robotName + ": " + playerTwoScore);
		dialog.findViewById(R.id.pvpContinueGame).setOnClickListener(new GameDialogDismissListener(this, dialog));
		dialog.show();
	}

	public void showBackConfirm() {

		Dialog dialog = new Dialog(this, R.style.DownUpDialog);
		dialog.setContentView(R.layout.confirmation_back);
		// Only the two buttons can close it.
		dialog.setCancelable(false);
		dialog.findViewById(R.id.backYes).setOnClickListener(new RestartToMenuClickListener(this, dialog));
		dialog.findViewById(R.id.backNo).setOnClickListener(new PlayerVsComputerDismissListener(this, dialog));
		dialog.show();
	}

	/**
	 * Counts one more minute of play a minute from now, until timerStopped is set.
	 */
	public void startMinuteTimer() {

		// Once timerStopped is set no further tick is posted, so the chain stops.
		if (!timerStopped) {
			// The PlayTime trophy is checked before each next tick is scheduled.
			unlockTrophy(minutesPlayed >= 60, "minuteTrophy", "PlayTime", 15000, R.drawable.trophy_clock);
			new Handler().postDelayed(new MinutesPlayedTimerTask(this), 60000);
		}
	}

	@Override
	public void onBackPressed() {

		// super is not called, so the back key opens the same confirmation as the back button
		// instead of closing the screen.
		clickSound.start();
		showBackConfirm();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.pvc);
		// Volume keys act on the music stream while this screen is shown.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		clickSound = MediaPlayer.create(this, R.raw.sound_selection);
		soundX = MediaPlayer.create(this, R.raw.sound_x);
		soundO = MediaPlayer.create(this, R.raw.sound_o);
		soundWin = MediaPlayer.create(this, R.raw.sound_win);
		soundDraw = MediaPlayer.create(this, R.raw.sound_draw);

		// The icon and background tables are taken from PlayerVsPlayer, so both games draw the
		// same resources.
		iconTable = PlayerVsPlayer.ICON_SETS;
		gridBackgrounds = PlayerVsPlayer.GRID_BACKGROUNDS;
		gridBackgroundView = (ImageView) findViewById(R.id.gridBackground);
		// refreshGrid sets an image on gridBackgroundView, so it must run after that view is
		// found.
		refreshGrid();

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		// Names never stored read as "".
		playerName = sp.getString("player_name", "");
		robotName = sp.getString("robot_name", "");
		playerOneScoreView = (TextView) findViewById(R.id.playerOneScore);
		playerTwoScoreView = (TextView) findViewById(R.id.playerTwoScore);
		playerOneScoreView.setText(playerName + ": " + playerOneScore);
		playerTwoScoreView.setText(robotName + ": " + playerTwoScore);
		playerIndicator = (ImageView) findViewById(R.id.indicatorOne);
		robotIndicator = (ImageView) findViewById(R.id.indicatorTwo);

		box1View = (ImageView) findViewById(R.id.box1);
		box2View = (ImageView) findViewById(R.id.box2);
		box3View = (ImageView) findViewById(R.id.box3);
		box4View = (ImageView) findViewById(R.id.box4);
		box5View = (ImageView) findViewById(R.id.box5);
		box6View = (ImageView) findViewById(R.id.box6);
		box7View = (ImageView) findViewById(R.id.box7);
		box8View = (ImageView) findViewById(R.id.box8);
		box9View = (ImageView) findViewById(R.id.box9);
		// boxViews and cellButtons are index-aligned with cells 0 to 8; box1 and ib1 are cell 0.
		boxViews = new ImageView[] { box1View, box2View, box3View, box4View, box5View, box6View,
				box7View, box8View, box9View };
		cellButtons = new ImageButton[] { (ImageButton) findViewById(R.id.ib1),
				(ImageButton) findViewById(R.id.ib2), (ImageButton) findViewById(R.id.ib3),
				(ImageButton) findViewById(R.id.ib4), (ImageButton) findViewById(R.id.ib5),
				(ImageButton) findViewById(R.id.ib6), (ImageButton) findViewById(R.id.ib7),
				(ImageButton) findViewById(R.id.ib8), (ImageButton) findViewById(R.id.ib9) };

		cellButtons[0].setOnClickListener(new PlayerVsComputerCell1ClickListener(this));
		cellButtons[1].setOnClickListener(new PlayerVsComputerCell2ClickListener(this));
		cellButtons[2].setOnClickListener(new PlayerVsComputerCell3ClickListener(this));
		cellButtons[3].setOnClickListener(new PlayerVsComputerCell4ClickListener(this));
		cellButtons[4].setOnClickListener(new PlayerVsComputerCell5ClickListener(this));
		cellButtons[5].setOnClickListener(new PlayerVsComputerCell6ClickListener(this));
		cellButtons[6].setOnClickListener(new PlayerVsComputerCell7ClickListener(this));
		cellButtons[7].setOnClickListener(new PlayerVsComputerCell8ClickListener(this));
		cellButtons[8].setOnClickListener(new PlayerVsComputerCell9ClickListener(this));

		findViewById(R.id.backButton).setOnClickListener(new PlayerVsComputerBackListener(this));
		findViewById(R.id.shopButton).setOnClickListener(new ShopOpenClickListener(this));
		findViewById(R.id.scoreButton).setOnClickListener(new PlayerVsComputerScoreListener(this));

		// The guide shows only while the step3 flag reads 0.
		if (getIntPref("step3") == 0) {
			Dialog guide = makeGuideDialog("Tap a square to place your icon. Get three in a row before the computer does!");
			guide.findViewById(R.id.guideButton).setOnClickListener(new TutorialStepClickListener(this, guide));
			guide.show();
		}

		// Loaded before the timer starts, so the first PlayTime check uses the saved total.
		minutesPlayed = getIntPref("minutesPlayed");
		startMinuteTimer();

		// The board is cleared and moveCount zeroed before the turn is chosen, because isRobotTurn
		// also reads the static gamesPlayed, which survives across instances; with gamesPlayed 1
		// the computer opens.
		resetBoard();
		moveCount = 0;
		showTurnIndicator();
		startNextTurn();
	}

	@Override
	public void onDestroy() {

		// A new instance starts its own timer, so this one stops counting.
		timerStopped = true;
		super.onDestroy();
	}

	static ImageView box1View;
	static ImageView box2View;
	static ImageView box3View;
	static ImageView box4View;
	static ImageView box5View;
	static ImageView box6View;
	static ImageView box7View;
	static ImageView box8View;
	static ImageView box9View;
	/**
	 * Static, so the cell listeners reach the current views through the class.
	 */
	static ImageView[] boxViews;
	static ImageButton[] cellButtons;

	/**
	 * "x" the player, "o" the computer, "" empty. They are compared with ==, so only the literals
	 * are assigned.
	 */
	static String cellState1 = "";
	static String cellState2 = "";
	static String cellState3 = "";
	static String cellState4 = "";
	static String cellState5 = "";
	static String cellState6 = "";
	static String cellState7 = "";
	static String cellState8 = "";
	static String cellState9 = "";

	/**
	 * These are static, so the score and turn order last across instances until the back dialog's
	 * Yes clears them.
	 */
	static int xoIndex;
	static int gamesPlayed = 0;
	/**
	 * Number of marks placed in the current round; with gamesPlayed it sets whose turn it is.
	 */
	static int moveCount = 0;
	static int turnCount = 0;
	static int roundCount = 0;
	static int winStreak = 0;
	static int playerOneScore = 0;
	static int playerTwoScore = 0;
	static boolean roundWon = false;
	static boolean roundDrawn = false;

	static String playerName;
	static String robotName;
	static TextView playerOneScoreView;
	static TextView playerTwoScoreView;
	static ImageView playerIndicator;
	static ImageView robotIndicator;

	/**
	 * Shared by the move pickers and the first-move difficulty roll.
	 */
	static Random random = new Random();
	/**
	 * The computer's level for the round, "easy", "medium" or "hard"; difficultyLocked keeps it
	 * until resetBoard.
	 */
	static String difficulty = "";
	static boolean difficultyLocked = false;

	/**
	 * Per instance, unlike the board state.
	 */
	MediaPlayer clickSound;
	MediaPlayer soundX;
	MediaPlayer soundO;
	MediaPlayer soundWin;
	MediaPlayer soundDraw;

	int[][] iconTable;
	int[] gridBackgrounds;
	/**
	 * 0 or 1: the row of iconTable the player draws from.
	 */
	int playerIconRow;
	ImageView gridBackgroundView;

	/**
	 * Starts false, so taps do nothing until startNextTurn hands the player a turn.
	 */
	boolean playerTurn = false;
	/**
	 * The last roll from 1 to 100.
	 */
	int difficultyRoll;
	/**
	 * Counts wins only while this instance lives; nothing here saves it.
	 */
	int sessionWins;
	int minutesPlayed;
	boolean timerStopped = false;
}
