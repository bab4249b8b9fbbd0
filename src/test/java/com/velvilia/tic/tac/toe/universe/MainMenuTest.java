/*
 * Robolectric tests that drive the MainMenu activity and check what it saves, shows and starts.
 * Each test reads and writes the default SharedPreferences through prefs(), and most start with
 * start(), which clears the first-start notice so that latestDialog() returns the dialog the test
 * itself opens. The play button turns the three menu buttons into one-player, two-player and back
 * choices. The first two open a names dialog whose submit saves the names and launches
 * PlayerVsComputer or PlayerVsPlayer. Swipes over the activity open the same dialogs, which the
 * last test checks by the views each dialog holds.
 */
package com.velvilia.tic.tac.toe.universe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainMenuTest extends AppTestCase {

	/**
	 * setup() runs the activity through create, start and resume, so any dialog shown on a first
	 * start already exists here.
	 */
	static MainMenu start() {
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		// The null check covers starts where no dialog was shown at all; only a dialog with an
		// okay button, the first-start notice, is tapped away.
		if (latestDialog() != null && latestDialog().findViewById(R.id.okay) != null) {
			latestDialog().findViewById(R.id.okay).performClick();
		}
		return menu;
	}

	@Test
	public void firstStartSavesDefaultsAndShowsTheNoticeOnce() {
		// With empty preferences, the first start saves the defaults the games and shop read
		// later: grid 3, icon set 14 and version 24.
		Robolectric.buildActivity(MainMenu.class).setup();
		assertEquals(3, prefs().getInt("current_grid", 0));
		assertEquals(14, prefs().getInt("current_xo", 0));
		assertEquals(24, prefs().getInt("VERSION", 0));
		assertFalse(prefs().getBoolean("returningClient", false));
		Dialog notice = latestDialog();
		assertTrue(notice.isShowing());
		notice.findViewById(R.id.okay).performClick();
		assertFalse(notice.isShowing());

		// A second start with the same preferences shows no new dialog, so the newest dialog is
		// still the notice object from the first start.
		Robolectric.buildActivity(MainMenu.class).setup();
		assertSame(notice, latestDialog());
	}

	@Test
	public void olderVersionMarksAReturningClient() {
		// A stored version of 13 is below 24, so the start sets returningClient and then
		// overwrites VERSION with 24.
		prefs().edit().putInt("VERSION", 13).commit();
		Robolectric.buildActivity(MainMenu.class).setup();
		assertTrue(prefs().getBoolean("returningClient", false));
		assertEquals(24, prefs().getInt("VERSION", 0));
	}

	@Test
	public void playSwapsTheButtonsAndBackRestoresThem() {
		MainMenu menu = start();
		// The first play tap only swaps the three images and fades the button list; it starts no
		// activity.
		menu.playButton.performClick();
		assertEquals(R.drawable.singleplayer_button, imageOf(menu.playButton));
		assertEquals(R.drawable.twoplayer_button, imageOf(menu.shopButton));
		assertEquals(R.drawable.back_button, imageOf(menu.trophiesButton));
		assertSame(menu.fadeAnimation, menu.buttonList.getAnimation());

		// While swapped, the trophies button acts as back and restores the three original images,
		// again without starting anything.
		menu.trophiesButton.performClick();
		assertEquals(R.drawable.main_menu_play, imageOf(menu.playButton));
		assertEquals(R.drawable.main_menu_shop, imageOf(menu.shopButton));
		assertEquals(R.drawable.main_menu_trophies, imageOf(menu.trophiesButton));
		assertNull(shadowOf(menu).getNextStartedActivity());

		menu.shopButton.performClick();
		assertEquals(Shop.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.trophiesButton.performClick();
		assertEquals(Trophies.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void onePlayerDialogStartsTheComputerGame() {
		prefs().edit().putString("player_name", "Ada").commit();
		MainMenu menu = start();
		menu.playButton.performClick();
		// The second play tap hits the same view, which now stands for one player, so it opens the
		// names dialog with "Computer:" as the second label.
		menu.playButton.performClick();
		Dialog names = latestDialog();
		assertEquals("Computer:", ((TextView) names.findViewById(R.id.name2Text)).getText().toString());
		assertEquals("Ada", ((EditText) names.findViewById(R.id.pvpName1)).getText().toString());
		assertEquals("Android", ((EditText) names.findViewById(R.id.pvpName2)).getText().toString());

		((EditText) names.findViewById(R.id.pvpName1)).setText("Grace");
		// Submitting saves the edited first name and the computer's name, starts PlayerVsComputer
		// and closes the names dialog.
		names.findViewById(R.id.pvpSubmit).performClick();
		assertEquals("Grace", prefs().getString("player_name", ""));
		assertEquals("Android", prefs().getString("robot_name", ""));
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(PlayerVsComputer.class.getName(), started.getComponent().getClassName());
		assertFalse(names.isShowing());
	}

	@Test
	public void anEmptyNameShowsTheErrorThatClosesAfterThreeSeconds() {
		MainMenu menu = start();
		menu.playButton.performClick();
		menu.playButton.performClick();
		Dialog names = latestDialog();
		((EditText) names.findViewById(R.id.pvpName1)).setText("");
		// An empty first name opens a separate error dialog over the names dialog, which stays
		// open, and no game is started.
		names.findViewById(R.id.pvpSubmit).performClick();

		Dialog error = latestDialog();
		assertTrue(error != names && error.isShowing());
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertTrue(names.isShowing());
		// Advancing the main looper three seconds lets the error dialog's delayed close run.
		idleSeconds(3);
		assertFalse(error.isShowing());
	}

	@Test
	public void twoPlayersDialogStartsTheTwoPlayerGame() {
		MainMenu menu = start();
		menu.playButton.performClick();
		menu.shopButton.performClick();
		Dialog names = latestDialog();
		// Submitting before any names are typed opens another dialog and starts nothing; after
		// both fields are filled the names are saved as pvp1 and pvp2.
		names.findViewById(R.id.pvpSubmit).performClick();
		assertTrue(latestDialog() != names);
		assertNull(shadowOf(menu).getNextStartedActivity());

		((EditText) names.findViewById(R.id.pvpName1)).setText("Ann");
		((EditText) names.findViewById(R.id.pvpName2)).setText("Bob");
		names.findViewById(R.id.pvpSubmit).performClick();
		assertEquals("Ann", prefs().getString("pvp1", ""));
		assertEquals("Bob", prefs().getString("pvp2", ""));
		assertEquals(PlayerVsPlayer.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * A swipe is a down, a move halfway and an up, 100 ms apart in all, sent through the
	 * activity's dispatchTouchEvent from the point (160, 40).
	 */
	static void swipe(MainMenu menu, float dx, float dy) {
		long t = SystemClock.uptimeMillis();
		menu.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 40, 0));
		menu.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 160 + dx / 2, 40 + dy / 2, 0));
		menu.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 160 + dx, 40 + dy, 0));
	}

	@Test
	public void swipesOpenTheMenuDialogs() {
		MainMenu menu = start();
		// A rightward swipe of 150 px opens the one-player dialog and a leftward one the
		// two-player dialog.
		swipe(menu, 150, 0);
		assertEquals("Computer:", ((TextView) latestDialog().findViewById(R.id.name2Text)).getText().toString());
		swipe(menu, -150, 0);
		assertNotNull(latestDialog().findViewById(R.id.pvpName2));
		assertEquals("Player 2:", ((TextView) latestDialog().findViewById(R.id.name2Text)).getText().toString());
		// A downward swipe of 300 px opens the dialog with an okay button.
		swipe(menu, 0, 300);
		assertNotNull(latestDialog().findViewById(R.id.okay));
		// The dialog count shows that the upward swipe opens one new dialog, which holds neither
		// an okay button nor a name field.
		int shown = ShadowDialog.getShownDialogs().size();
		swipe(menu, 0, -300);
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		assertNull(latestDialog().findViewById(R.id.okay));
		assertNull(latestDialog().findViewById(R.id.pvpName1));
	}
}
