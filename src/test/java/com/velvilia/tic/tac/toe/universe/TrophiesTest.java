/*
 * Robolectric tests for the Trophies screen, driven through shared preferences: each test seeds
 * the guide flag "step5" and trophy counters, builds the activity with open(), then clicks views
 * and checks the dialog, images, text or finishing state. The guide dialog shows only while
 * "step5" is unset, and pressing its button stores 1. textAfter pairs a button click with reading
 * the one shared trophyText view.
 */
package com.velvilia.tic.tac.toe.universe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

public class TrophiesTest extends AppTestCase {

	static Trophies open() {
		return Robolectric.buildActivity(Trophies.class).setup().get();
	}

	/**
	 * Every trophy button rewrites the same trophyText view, so the returned string reflects only
	 * this click.
	 */
	static String textAfter(Trophies trophies, int button) {
		trophies.findViewById(button).performClick();
		return ((TextView) trophies.findViewById(R.id.trophyText)).getText().toString();
	}

	@Test
	public void guideShowsUntilItsButtonIsPressed() {
		open();
		Dialog guide = latestDialog();
		assertEquals("View and track trophies here. Unlock them to earn rewards!",
				((TextView) guide.findViewById(R.id.instructionsText)).getText().toString());
		guide.findViewById(R.id.guideButton).performClick();
		assertFalse(guide.isShowing());
		assertEquals(1, prefs().getInt("step5", 0));

		open();
		// With step5 now 1 the reopened screen adds no dialog, so the latest dialog is still the
		// closed guide object.
		assertTrue(latestDialog() == guide);
	}

	@Test
	public void lockedTrophiesShowTheQuestionImage() {
		// Setting wintrophy and shoppingSpree to 1 unlocks star and cart, leaving the other five
		// trophies locked.
		prefs().edit().putInt("step5", 1).putInt("wintrophy", 1).putInt("shoppingSpree", 1).commit();
		Trophies trophies = open();
		assertNull(latestDialog());
		assertEquals(R.drawable.trophy_star, imageOf(trophies.starHoverImage));
		assertEquals(R.drawable.trophy_cart, imageOf(trophies.cartHoverImage));
		for (ImageView locked : new ImageView[] { trophies.robotHoverImage, trophies.beachballHoverImage,
				trophies.clockHoverImage, trophies.moonsackHoverImage, trophies.tntHoverImage }) {
			assertTrue(locked.getDrawable() instanceof BitmapDrawable);
			// Identity check: each locked image must hold the activity's own questionBitmap, not
			// merely an equal picture.
			assertTrue(((BitmapDrawable) locked.getDrawable()).getBitmap() == trophies.questionBitmap);
		}
	}

	@Test
	public void buttonsShowEachTrophysTextWithCappedProgress() {
		// Losses 301 and draws 612 pass their targets of 300 and 500, so progress shows capped as
		// 300/300 and 500/500, while wins 120 stays below 250.
		prefs().edit().putInt("step5", 1).putInt("savedwins", 120).putInt("savedlosses", 301)
				.putInt("saveddraws", 612).commit();
		Trophies trophies = open();
		assertEquals("Win a total of 250 times within your career. (120/250)\n\nReward: 10,000 moonrocks",
				textAfter(trophies, R.id.robotButton));
		assertEquals("Lose a total of 300 times within your career. (300/300)\n\nReward: 7,500 moonrocks",
				textAfter(trophies, R.id.tntButton));
		assertEquals("Draw a total of 500 times within your career. (500/500)\n\nReward: 5,000 moonrocks",
				textAfter(trophies, R.id.beachballButton));
		assertTrue(textAfter(trophies, R.id.clockButton).startsWith("Play for a total of 1 hour"));
		assertTrue(textAfter(trophies, R.id.moonsackButton).startsWith("Have 100,000 or more moonrocks"));
		assertTrue(textAfter(trophies, R.id.starButton).startsWith("Win 3 times in a row."));
		assertTrue(textAfter(trophies, R.id.cartButton).startsWith("Purchase 10 or more icons"));
	}

	@Test
	public void closeButtonAndBackKeyLeave() {
		prefs().edit().putInt("step5", 1).commit();
		Trophies trophies = open();
		trophies.findViewById(R.id.exitTrophy).performClick();
		assertTrue(trophies.isFinishing());
		// The close click must also have started the sound player.
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(trophies.soundPlayer).getState());

		Trophies again = open();
		again.onBackPressed();
		assertTrue(again.isFinishing());
	}
}
