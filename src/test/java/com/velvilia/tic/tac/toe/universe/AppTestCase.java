package com.velvilia.tic.tac.toe.universe;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Shared set-up: the app's sounds get media info, as Robolectric's MediaPlayer otherwise returns
 * null from create().
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	@Before
	public void allowSounds() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** The latest dialog shown that holds the view. */
	static Dialog dialogWith(int viewId) {
		for (int i = ShadowDialog.getShownDialogs().size() - 1 ; ; i--) {
			if (ShadowDialog.getShownDialogs().get(i).findViewById(viewId) != null) {
				return ShadowDialog.getShownDialogs().get(i);
			}
		}
	}

	/** A game's back button asks first: No goes on playing; back again and Yes finish the game. */
	static void backNoThenYes(Activity game) {
		game.findViewById(R.id.backButton).performClick();
		Dialog confirm = latestDialog();
		confirm.findViewById(R.id.backNo).performClick();
		assertFalse(confirm.isShowing());
		assertFalse(game.isFinishing());

		game.onBackPressed();
		latestDialog().findViewById(R.id.backYes).performClick();
		assertTrue(game.isFinishing());
	}

	static void idleSeconds(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	static int imageOf(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}
}
