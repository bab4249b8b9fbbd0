/*
 * Robolectric tests that play PlayerVsComputer rounds and check moves, scores, moon-rock payouts,
 * trophies, dialogs and the computer's move choice. The game keeps its counters and board in
 * static fields, so each test first resets them and replaces the random source with one whose
 * bounded nextInt always returns 0, making each computer answer the first free cell. Each tap is
 * followed by one second of main-looper time, which lets the computer's delayed answer land before
 * the next tap. The result dialog is found by its continue button rather than as the newest
 * dialog, since trophy and rating popups can stand above it.
 */
package com.velvilia.tic.tac.toe.universe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PlayerVsComputerTest extends AppTestCase {

	/**
	 * Index 0 holds the id of cell 1, so tap subtracts one from each cell number.
	 */
	static final int[] CELLS = PlayerVsPlayerTest.CELLS;

	/**
	 * The game's counters are static and live on between tests in one sandbox, as in one process.
	 * The computer's dice always roll their lowest value: the easy level, taking the first free
	 * cell.
	 */
	@Before
	public void newProcess() {
		PlayerVsComputer.gamesPlayed = 0;
		PlayerVsComputer.winStreak = 0;
		PlayerVsComputer.playerOneScore = 0;
		PlayerVsComputer.playerTwoScore = 0;
		PlayerVsComputer.random = new Random() {
			@Override
			public int nextInt(int bound) {
				return 0;
			}
		};
		// step3 set to 1 keeps the tutorial dialog from opening on start; theTutorialShowsOnce
		// sets it to 0 to see the guide.
		prefs().edit().putString("player_name", "Ann").putString("robot_name", "Robo").putInt("step3", 1).commit();
	}

	static PlayerVsComputer start() {
		PlayerVsComputer game = Robolectric.buildActivity(PlayerVsComputer.class).setup().get();
		// One second of looper time after setup runs any work the game posts with a delay at
		// start, matching what tap and nextRound do.
		idleSeconds(1);
		return game;
	}

	/** Taps the numbered cells, 1 to 9, each followed by the computer's answer. */
	static void tap(PlayerVsComputer game, int... cells) {
		for (int cell : cells) {
			game.findViewById(CELLS[cell - 1]).performClick();
			idleSeconds(1);
		}
	}

	static Dialog resultDialog() {
		// dialogWith searches the shown dialogs from newest to oldest, so a trophy popup or rating
		// dialog shown later does not hide the result dialog.
		return dialogWith(R.id.pvpContinueGame);
	}

	static String resultText() {
		return ((TextView) resultDialog().findViewById(R.id.theWinnerIs)).getText().toString();
	}

	static View.OnClickListener resultButton() {
		View button = resultDialog().findViewById(R.id.pvpContinueGame);
		// Returning the listener itself lets a test check which next-round handler the result
		// wired: NextRoundWithReviewClickListener after a win, NextRoundRestartClickListener after
		// a loss and NextRoundClickListener after a draw.
		return shadowOf(button).getOnClickListener();
	}

	static void nextRound() {
		resultDialog().findViewById(R.id.pvpContinueGame).performClick();
		idleSeconds(1);
	}

	static int moonRocks() {
		return prefs().getInt("moon_rocks", 0);
	}

	/** Wins a round whoever starts it, against the computer's first-free-cell answers. */
	static void win(PlayerVsComputer game) {
		// An even count means the player starts: 7 is answered by 1 and 8 by 2, then 9 completes
		// 7-8-9. Otherwise the computer has opened at 1: 5 is answered by 2 and 3 by 4, then 7
		// completes 3-5-7.
		if (PlayerVsComputer.gamesPlayed % 2 == 0) {
			tap(game, 7, 8, 9);
		} else {
			tap(game, 5, 3, 7);
		}
	}

	@Test
	public void aTapFromTheMenusGameIsAnsweredByTheComputer() {
		// The game is built from the intent the menu really started, so the names the dialog saved
		// reach it.
		MainMenu menu = MainMenuTest.start();
		menu.playButton.performClick();
		menu.playButton.performClick();
		latestDialog().findViewById(R.id.pvpSubmit).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		PlayerVsComputer game = Robolectric.buildActivity(PlayerVsComputer.class, intent).setup().get();
		assertEquals("Ann: 0", ((TextView) game.findViewById(R.id.playerOneScore)).getText().toString());

		// Right after the tap, the player's icon is on cell 5, the computer's indicator is lit and
		// even free cells are unclickable; one second later the computer's O is on cell 1, the
		// first free cell, and the free cells are clickable again.
		game.findViewById(R.id.ib5).performClick();
		assertEquals(R.drawable.tablet_icon_cherry, imageOf(PlayerVsComputer.box5View));
		assertEquals(R.drawable.tablet_indicator, imageOf(PlayerVsComputer.robotIndicator));
		assertFalse(game.findViewById(R.id.ib1).isClickable());
		idleSeconds(1);
		assertEquals("o", PlayerVsComputer.cellState1);
		assertEquals(R.drawable.tablet_icon_strawberry, imageOf(PlayerVsComputer.box1View));
		assertEquals(R.drawable.tablet_indicator, imageOf(PlayerVsComputer.playerIndicator));
		assertTrue(game.playerTurn);
		assertTrue(game.findViewById(R.id.ib2).isClickable());
		assertFalse(game.findViewById(R.id.ib5).isClickable());
	}

	@Test
	public void aWinALossAndADrawAreScoredAndPaidAndTheStarterAlternates() {
		// With a streak of 2 the first win makes it 3, which pays the 7500 streak prize on top of
		// the 100 for the win.
		PlayerVsComputer.winStreak = 2;
		PlayerVsComputer game = start();
		tap(game, 7, 8, 9);
		assertEquals("The winner is Ann!", resultText());
		assertTrue(resultButton() instanceof NextRoundWithReviewClickListener);
		assertEquals("Ann: 1", PlayerVsComputer.playerOneScoreView.getText().toString());
		assertEquals(1, prefs().getInt("savedwins", 0));
		assertEquals(3, PlayerVsComputer.winStreak);
		assertEquals(100 + 7500, moonRocks());

		// The second round starts with the computer's O on cell 1; taps 4 and 9 are answered by 2
		// and 3, so the computer completes 1-2-3, the streak drops to 0 and the balance stays
		// 7600.
		nextRound();
		assertEquals("o", PlayerVsComputer.cellState1);
		assertEquals(R.drawable.tablet_indicator, imageOf(PlayerVsComputer.playerIndicator));
		tap(game, 4, 9);
		assertEquals("The winner is Robo!", resultText());
		assertTrue(resultButton() instanceof NextRoundRestartClickListener);
		assertEquals("Robo: 1", PlayerVsComputer.playerTwoScoreView.getText().toString());
		assertEquals(1, prefs().getInt("savedlosses", 0));
		assertEquals(0, PlayerVsComputer.winStreak);
		assertEquals(7600, moonRocks());

		nextRound();
		assertEquals("", PlayerVsComputer.cellState1);
		// The player starts again: 2, 4, 5, 7 and 9 are answered by 1, 3, 6 and 8, a full board
		// with no line, which adds 50 to reach 7650.
		tap(game, 2, 4, 5, 7, 9);
		assertEquals("The game is a draw!", resultText());
		assertTrue(resultButton() instanceof NextRoundClickListener);
		assertEquals(1, prefs().getInt("saveddraws", 0));
		assertEquals(7650, moonRocks());
		assertEquals(3, PlayerVsComputer.getGamesPlayed());
	}

	@Test
	public void scrambledAndShieldChangeTheAmounts() {
		// With activate_roulette at 1 and a start of 1000, a win adds 500 to give 1500, a loss
		// takes 250 to give 1250 and a draw leaves 1250.
		prefs().edit().putInt("activate_roulette", 1).putInt("moon_rocks", 1000).commit();
		PlayerVsComputer game = start();
		tap(game, 7, 8, 9);
		assertEquals(1500, moonRocks());
		nextRound();
		tap(game, 4, 9);
		assertEquals(1250, moonRocks());
		nextRound();
		tap(game, 2, 4, 5, 7, 9);
		assertEquals(1250, moonRocks());

		// The new flags are stored before the next round; with the shield active, a loss in the
		// fourth round adds 50 to reach 1300.
		prefs().edit().putInt("activate_roulette", 0).putInt("activate_shield", 1).commit();
		nextRound();
		tap(game, 4, 9);
		assertEquals("The winner is Robo!", resultText());
		assertEquals(1300, moonRocks());
	}

	@Test
	public void theThirdWinUnlocksTheStreakTrophyOnceAndAsksForARating() {
		PlayerVsComputer game = start();
		win(game);
		nextRound();
		win(game);
		nextRound();
		win(game);
		assertEquals("You unlocked the WinStreak Trophy!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, prefs().getInt("wintrophy", 0));
		// Three wins pay 100 each, and the third pays the 7500 streak prize as well.
		assertEquals(300 + 7500, moonRocks());
		// The popup stands on top of the result dialog.
		Dialog popup = latestDialog();
		assertTrue(resultDialog().isShowing());
		assertEquals(R.drawable.trophy_star, imageOf((ImageView) popup.findViewById(R.id.trophyImage)));
		// The trophy popup closes by itself after five seconds of looper time.
		idleSeconds(5);
		assertFalse(popup.isShowing());

		nextRound();
		// The next round after a win opens the rating dialog; its button closes it and stores 2
		// under REVIEW.
		Dialog rating = latestDialog();
		assertTrue(rating.isShowing());
		rating.findViewById(R.id.guideButton).performClick();
		assertFalse(rating.isShowing());
		assertEquals(2, prefs().getInt("REVIEW", 0));

		win(game);
		// The fourth win adds only its 100, so the streak prize is paid once.
		assertEquals(400 + 7500, moonRocks());
	}

	@Test
	public void thePlayTimeTrophyComesAtSixtyMinutes() {
		// With 59 minutes saved, one minute of looper time reaches 60, which unlocks the minute
		// trophy and pays 15000; the 61st minute pays nothing more.
		prefs().edit().putInt("minutesPlayed", 59).commit();
		start();
		idleSeconds(60);
		assertEquals(60, prefs().getInt("minutesPlayed", 0));
		assertEquals(1, prefs().getInt("minuteTrophy", 0));
		assertEquals(15000, moonRocks());
		idleSeconds(60);
		assertEquals(61, prefs().getInt("minutesPlayed", 0));
		assertEquals(15000, moonRocks());
	}

	@Test
	public void backAsksFirstAndYesReturnsToTheMenuWithClearedScores() {
		PlayerVsComputer game = start();
		win(game);
		nextRound();
		// The round is won and continued first, so the check that Yes zeroes the round count and
		// the player's score has nonzero values to clear.
		backNoThenYes(game);
		assertTrue(game.timerStopped);
		assertEquals(MainMenu.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, PlayerVsComputer.gamesPlayed);
		assertEquals("Ann: 0", PlayerVsComputer.playerOneScoreView.getText().toString());
	}

	@Test
	public void scoreAndShopButtons() {
		prefs().edit().putInt("savedwins", 4).putInt("savedlosses", 2).putInt("saveddraws", 1).commit();
		PlayerVsComputer game = start();
		game.findViewById(R.id.scoreButton).performClick();
		Dialog table = latestDialog();
		// The table joins the saved totals and the current scores, with a blank line between the
		// two groups; its continue button only closes it.
		assertEquals("Wins: 4\nLosses: 2\nDraws: 1\n\nAnn: 0\nRobo: 0",
				((TextView) table.findViewById(R.id.theWinnerIs)).getText().toString());
		table.findViewById(R.id.pvpContinueGame).performClick();
		assertFalse(table.isShowing());

		game.findViewById(R.id.shopButton).performClick();
		assertEquals("Changes will take place next round.", ShadowToast.getTextOfLatestToast());
		assertEquals(Shop.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theTutorialShowsOnce() {
		prefs().edit().putInt("step3", 0).commit();
		start();
		Dialog guide = latestDialog();
		assertTrue(((TextView) guide.findViewById(R.id.instructionsText)).getText().length() > 0);
		guide.findViewById(R.id.guideButton).performClick();
		assertFalse(guide.isShowing());
		assertEquals(1, prefs().getInt("step3", 0));
		// The second start shows no new dialog, because step3 now holds 1.
		start();
		assertTrue(latestDialog() == guide);
	}

	/**
	 * Cell states are set by index 0 to 8 for cells 1 to 9, with "" for an empty cell, after
	 * resetBoard clears the board.
	 */
	static void board(String... marks) {
		PlayerVsComputer.resetBoard();
		for (int i = 0 ; i < 9 ; i++) {
			PlayerVsComputer.setCellState(i, marks[i]);
		}
	}

	/** The computer's dice roll 0, so a random pick would take the first free cell. */
	@Test
	public void mediumAndHardWinFirstThenBlock() {
		PlayerVsComputer game = start();
		for (int level = 0 ; level < 2 ; level++) {
			// O holds 7 and 8 while X threatens 4-5-6; both levels take 9, win and set roundWon,
			// so winning comes before blocking.
			board("", "", "", "x", "x", "", "o", "o", "");
			if (level == 0) game.computeMoveMedium(); else game.computeMoveHard();
			assertEquals("o", PlayerVsComputer.cellState9);
			assertTrue(PlayerVsComputer.roundWon);

			// With only one O, there is no win and both levels block X at 6, where the first free
			// cell would have been 1.
			board("", "", "", "x", "x", "", "o", "", "");
			if (level == 0) game.computeMoveMedium(); else game.computeMoveHard();
			assertEquals("o", PlayerVsComputer.cellState6);
		}
	}

	@Test
	public void hardTakesTheCentreThenACorner() {
		PlayerVsComputer game = start();
		// Against an X in a corner, hard takes the centre rather than the first free cell, 2; with
		// O on 1 and X in the centre it takes corner 3.
		board("x", "", "", "", "", "", "", "", "");
		game.computeMoveHard();
		assertEquals("o", PlayerVsComputer.cellState5);
		board("o", "", "", "", "x", "", "", "", "");
		game.computeMoveHard();
		assertEquals("o", PlayerVsComputer.cellState3);
	}
}
