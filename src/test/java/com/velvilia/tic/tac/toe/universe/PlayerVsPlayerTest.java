/*
 * Robolectric tests that tap through PlayerVsPlayer rounds and check marks, icons, turn
 * indicators, sounds, scores and the result dialog. The game keeps its board marks and counters in
 * static fields, so each test first resets them, nulling the nine cellMark fields through
 * reflection, and stores the names Ann and Bob. turnIndex carries on from round to round and its
 * parity decides whose mark a tap places. Other tests check that continuing reads the shop's
 * choices and hands the opening move to the other player, that back clears the scores, and that
 * the ad and sounds are handled as the round and activity end.
 */
package com.velvilia.tic.tac.toe.universe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class PlayerVsPlayerTest extends AppTestCase {

	/**
	 * CELLS are the clickable cells and BOXES the image views that show their marks, both ordered
	 * from cell 1 to cell 9.
	 */
	static final int[] CELLS = { R.id.ib1, R.id.ib2, R.id.ib3, R.id.ib4, R.id.ib5, R.id.ib6, R.id.ib7, R.id.ib8, R.id.ib9 };
	static final int[] BOXES = { R.id.box1, R.id.box2, R.id.box3, R.id.box4, R.id.box5, R.id.box6, R.id.box7, R.id.box8, R.id.box9 };

	/** The game's counters are static and live on between tests in one sandbox, as in one process. */
	@Before
	public void newProcess() throws Exception {
		for (int i = 1 ; i <= 9 ; i++) {
			// The fields are static, so reflection sets them with a null receiver.
			PlayerVsPlayer.class.getDeclaredField("cellMark" + i).set(null, null);
		}
		PlayerVsPlayer.turnIndex = 0;
		PlayerVsPlayer.gameCount = 0;
		PlayerVsPlayer.playerOneWins = 0;
		PlayerVsPlayer.playerTwoWins = 0;
		PlayerVsPlayer.roundOver = false;
		PlayerVsPlayer.gameDrawn = false;
		prefs().edit().putString("pvp1", "Ann").putString("pvp2", "Bob").commit();
	}

	static PlayerVsPlayer start() {
		return Robolectric.buildActivity(PlayerVsPlayer.class).setup().get();
	}

	/** Taps the numbered cells, 1 to 9, in turn. */
	static void tap(PlayerVsPlayer game, int... cells) {
		for (int cell : cells) {
			game.findViewById(CELLS[cell - 1]).performClick();
		}
	}

	static int box(PlayerVsPlayer game, int cell) {
		return imageOf((ImageView) game.findViewById(BOXES[cell - 1]));
	}

	static String text(PlayerVsPlayer game, int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	/**
	 * The shadow's state is STARTED once start() has been called on the player.
	 */
	static boolean started(MediaPlayer sound) {
		return shadowOf(sound).getState() == ShadowMediaPlayer.State.STARTED;
	}

	@Test
	public void tapsAlternateTheChosenIconsAndAMarkedCellTakesNoSecondMark() {
		// With icon set 1 and the swap set to 1, the first player's mark is the green mushroom and
		// the second player's is the red one.
		prefs().edit().putInt("current_xo", 1).putInt("default_iconswap", 1).commit();
		PlayerVsPlayer game = start();
		assertEquals("Ann: 0", text(game, R.id.playerOneScore));
		assertEquals("Bob: 0", text(game, R.id.playerTwoScore));
		assertEquals(R.drawable.tablet_indicator, imageOf(PlayerVsPlayer.indicatorOne));

		tap(game, 1);
		assertEquals(R.drawable.tablet_icon_greenshroom, box(game, 1));
		assertTrue(started(game.soundX));
		assertEquals(R.drawable.tablet_indicator, imageOf(PlayerVsPlayer.indicatorTwo));
		// A second tap on the taken cell changes neither its icon nor turnIndex, which stays 1.
		tap(game, 1);
		assertEquals(R.drawable.tablet_icon_greenshroom, box(game, 1));
		assertEquals(1, PlayerVsPlayer.turnIndex);

		tap(game, 2);
		assertEquals(R.drawable.tablet_icon_redshroom, box(game, 2));
		assertTrue(started(game.soundO));
		assertEquals(R.drawable.tablet_indicator, imageOf(PlayerVsPlayer.indicatorOne));
	}

	@Test
	public void aLineWinsAndAFullBoardWithoutOneIsADraw() {
		PlayerVsPlayer game = start();
		// Ann's 1, 2 and 3 complete the top row on the fifth move; the middle cell of the line
		// shows the default X icon's win image.
		tap(game, 1, 4, 2, 5, 3);
		Dialog result = latestDialog();
		assertEquals("The winner is Ann!", ((TextView) result.findViewById(R.id.theWinnerIs)).getText().toString());
		assertEquals("Ann: 1", text(game, R.id.playerOneScore));
		assertEquals(R.drawable.tablet_icon_default_win_x, box(game, 2));
		assertTrue(started(game.soundWin));
		result.findViewById(R.id.pvpContinueGame).performClick();

		// The board is full with no line: the first mover holds 1, 3, 4, 8 and 9 and the second 2,
		// 5, 6 and 7, so both scores stay as they were.
		tap(game, 1, 2, 3, 5, 4, 6, 8, 7, 9);
		assertEquals("The game is a draw!", ((TextView) latestDialog().findViewById(R.id.theWinnerIs)).getText().toString());
		assertTrue(started(game.soundDraw));
		assertEquals("Ann: 1", text(game, R.id.playerOneScore));
		assertEquals("Bob: 0", text(game, R.id.playerTwoScore));
	}

	@Test
	public void continueStartsAFreshBoardOnTheShopsChoicesWithTheOtherPlayer() {
		PlayerVsPlayer game = start();
		tap(game, 1, 4, 2, 5, 3);
		// The choices are stored after the win but before continue, so the new round takes grid 5
		// and icon set 2 with the swap.
		prefs().edit().putInt("current_grid", 5).putInt("current_xo", 2).putInt("default_iconswap", 1).commit();
		Dialog result = latestDialog();
		result.findViewById(R.id.pvpContinueGame).performClick();

		assertFalse(result.isShowing());
		assertEquals(R.drawable.grid_palette, imageOf(game.gridBackgroundView));
		assertEquals(R.drawable.tablet_indicator, imageOf(PlayerVsPlayer.indicatorTwo));
		// Continue clears the marks to "", and since Bob opens this round his first tap stores "o"
		// with the music icon.
		assertEquals("", PlayerVsPlayer.cellMark1);
		tap(game, 1);
		assertEquals(R.drawable.tablet_icon_music1, box(game, 1));
		assertEquals("o", PlayerVsPlayer.cellMark1);
	}

	@Test
	public void backAsksFirstAndYesClearsTheScores() {
		PlayerVsPlayer game = start();
		tap(game, 1, 4, 2, 5, 3);
		latestDialog().findViewById(R.id.pvpContinueGame).performClick();

		backNoThenYes(game);
		// A fresh start after Yes still shows 0 for Ann, because back cleared the static scores
		// and round count.
		assertEquals("Ann: 0", text(start(), R.id.playerOneScore));
		assertEquals(0, PlayerVsPlayer.gameCount);
	}

	@Test
	public void shopButtonWarnsAndOpensTheShop() {
		PlayerVsPlayer game = start();
		game.findViewById(R.id.shopButton).performClick();
		assertEquals("Changes will take place next round.", ShadowToast.getTextOfLatestToast());
		assertEquals(Shop.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theInterstitialShowsWhenARoundEndsAtTurnNine() throws Exception {
		ActivityController<PlayerVsPlayer> controller = Robolectric.buildActivity(PlayerVsPlayer.class).setup();
		PlayerVsPlayer game = controller.get();
		// interstitialAd is private, so it is read through reflection.
		Field field = PlayerVsPlayer.class.getDeclaredField("interstitialAd");
		field.setAccessible(true);
		InterstitialAd interstitial = (InterstitialAd) field.get(game);

		tap(game, 1, 4, 2, 5, 3);
		assertTrue(interstitial.isLoaded());
		latestDialog().findViewById(R.id.pvpContinueGame).performClick();
		// The second round starts at turnIndex 1 with Bob, so eight taps bring it to 9; Ann's 2, 5
		// and 8 win, and the ad is shown and no longer loaded.
		tap(game, 1, 2, 3, 4, 6, 5, 7, 8);
		assertEquals("The winner is Ann!", ((TextView) latestDialog().findViewById(R.id.theWinnerIs)).getText().toString());
		assertEquals(9, PlayerVsPlayer.turnIndex);
		assertFalse(interstitial.isLoaded());
		// The remaining lifecycle is run with the ad already shown.
		controller.pause().resume().pause().stop().destroy();
	}

	@Test
	public void leavingTheGameReleasesItsSounds() {
		ActivityController<PlayerVsPlayer> controller = Robolectric.buildActivity(PlayerVsPlayer.class).setup();
		PlayerVsPlayer game = controller.get();
		// After destroy each of the five sound players is in the END state, which MediaPlayer
		// reaches when released.
		controller.pause().stop().destroy();
		for (MediaPlayer sound : new MediaPlayer[] { game.selectionSound, game.soundX, game.soundO, game.soundWin, game.soundDraw }) {
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
		}
	}

	@Test
	public void aMoveThatCompletesTwoLinesScoresOnce() {
		PlayerVsPlayer game = start();
		// Ann's last move, 1, completes both 1-2-3 and 1-4-7, yet only one result dialog is shown
		// and one point and one round are counted.
		tap(game, 2, 5, 3, 6, 4, 9, 7, 8, 1);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals("Ann: 1", text(game, R.id.playerOneScore));
		assertEquals(1, PlayerVsPlayer.gameCount);
	}

	@Test
	public void aWinOnTheNinthMoveIsNotADraw() {
		PlayerVsPlayer game = start();
		// Ann's ninth move, 7, completes 1-4-7 on a full board, so the round is a win with no draw
		// flag and no draw sound.
		tap(game, 1, 2, 3, 5, 4, 6, 8, 9, 7);
		assertEquals("The winner is Ann!", ((TextView) latestDialog().findViewById(R.id.theWinnerIs)).getText().toString());
		assertFalse(PlayerVsPlayer.gameDrawn);
		assertFalse(started(game.soundDraw));
	}
}
