/*
 * Runs the main menu screen. On creation it upgrades stored preferences based on a stored VERSION
 * number, starts the star and wave animations, and hands the activity itself to the listeners on
 * its three image buttons and to a swipe detector. Those listeners call back into the public
 * helpers here to show name dialogs, an error dialog and an update dialog, and to read and write
 * the default shared preferences. The selection sound is created in onCreate and released in
 * onDestroy.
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
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MainMenu extends Activity {
	ImageView animatedStars, animatedWaves;
	
	Animation cloudAnimation, waveAnimation, fadeAnimation;
	
	MediaPlayer selectionSound;
	
	ImageButton playButton, shopButton, trophiesButton;
	
	LinearLayout buttonList;
	
	/**
	 * Static, so both names are shared by every instance of the class and outlive any one
	 * activity.
	 */
	static
	String player1Name, player2Name;
	
	boolean menuVisible = false;
	
	GestureDetector swipeDetector;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main);
		
		// Migrate stored settings from older app versions
		if (this.getIntPref("VERSION") > 12 && this.getIntPref("VERSION") < 24)
			saveBoolean("returningClient", true);
		
		// VERSION reads 0 on a fresh install, so that install does not count as a returning client
		// above. Any stored value below 24 runs this block: the grid is reset to 3, the xo setting
		// to 14, and the update dialog is shown. Storing 24 last makes later launches skip the
		// block.
		if (this.getIntPref("VERSION") < 24) {
			saveInt("current_grid", 3);
			saveInt("current_xo", 14);
			this.showUpdateNotification();
			saveInt("VERSION", 24);
		}
		
		// While this screen is in front, the hardware volume keys adjust the music stream rather
		// than the ringer.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// Kept in a field so that onDestroy can free the player.
		selectionSound = MediaPlayer.create(this, R.raw.sound_selection);
		
		animatedStars = (ImageView)findViewById(R.id.animatedStars);
		cloudAnimation = AnimationUtils.loadAnimation(this, R.anim.cloud_animation);
		animatedStars.startAnimation(cloudAnimation);
		
		animatedWaves = (ImageView)findViewById(R.id.animatedWaves);
		waveAnimation = AnimationUtils.loadAnimation(this, R.anim.wave_animation);
		animatedWaves.startAnimation(waveAnimation);
		
		buttonList = (LinearLayout) findViewById(R.id.buttonList);
		
		fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_effect);
		
		playButton = (ImageButton)findViewById(R.id.play);
		shopButton = (ImageButton)findViewById(R.id.shop);
		trophiesButton = (ImageButton)findViewById(R.id.instructions);
		
		playButton.setOnClickListener(new MainMenuClickListener(this));
		shopButton.setOnClickListener(new MainMenuShopButtonListener(this));
		trophiesButton.setOnClickListener(new MainMenuTrophiesButtonListener(this));
		
		// The listener gets the activity so a swipe can act on the menu. Its events arrive only
		// through onTouchEvent.
		swipeDetector = new GestureDetector(this, new SwipeGestureListener(this));
	}

	// Touches that no button takes reach the swipe detector.
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return swipeDetector.onTouchEvent(event);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// Releases the native player before the activity finishes tearing down.
		selectionSound.release();
		super.onDestroy();
	}
	
	public
	void saveBoolean (String key, boolean value) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, value);
		// commit writes to storage synchronously on the calling thread before it returns.
		editor.commit();
	}
	
	public
	void saveInt (String key, int value) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	public
	void saveString (String key, String value) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		editor.commit();
	}
		
	public
	void showComputerNameDialog () {
		// Reuses the player-vs-player layout, relabelling the second field as the computer and
		// prefilling it. The first field gets the stored player_name, which is an empty string if
		// none was saved.
		final Dialog d= new Dialog(this, R.style.NameDialog);
		d.setContentView(R.layout.pvp_name_dialog);
		d.setCancelable(true);
		
		Button submitButton = (Button)d.findViewById(R.id.pvpSubmit);
		EditText name1Text = (EditText)d.findViewById(R.id.pvpName1);
		EditText name2Text = (EditText)d.findViewById(R.id.pvpName2);
		TextView name2TextField = (TextView)d.findViewById(R.id.name2Text);
		name2TextField.setText("Computer:");
	
		name1Text.setText(this.getStringPref("player_name"));
		name2Text.setText("Android");
		
		// The listener receives both fields and the dialog, so it can read the names and close the
		// dialog.
		submitButton.setOnClickListener(new PlayerVsComputerStartListener(this, name1Text, name2Text, d));
		
		d.show();
	}
	
	public
	void showPvpNameDialog () {
		final Dialog d = new Dialog(this, R.style.NameDialog);
		d.setContentView(R.layout.pvp_name_dialog);
		d.setCancelable(true);
		
		Button submitButton = (Button)d.findViewById(R.id.pvpSubmit);
		EditText name1Text = (EditText)d.findViewById(R.id.pvpName1);
		EditText name2Text = (EditText)d.findViewById(R.id.pvpName2);
		
		submitButton.setOnClickListener(new PlayerVsPlayerStartListener(this, name1Text, name2Text, d));
		
		d.show();
	}

	public
	void showNameError() {
		final Dialog d = new Dialog(this, R.style.DownUpDialog);
		d.setContentView(R.layout.name_error);
		// The dialog cannot be cancelled, so the back key does not close it. The posted runnable
		// dismisses it after 3000 ms.
		d.setCancelable(false);
		d.show();
		
		// A Handler built with no arguments posts to the looper of the thread that creates it.
		Handler h = new Handler();
		h.postDelayed(new MainMenuDismissDialogRunnable(this, d), 3000L);
	}

	public
	void showUpdateNotification() {
		Dialog dialog = new Dialog(this, R.style.FadeEffect);
		dialog.setContentView(R.layout.update_notification);
		// Not cancellable, so only the okay button's listener closes this dialog.
		dialog.setCancelable(false);
		
		Button okay = (Button)dialog.findViewById(R.id.okay);
		okay.setOnClickListener(new MainMenuDismissListener(this, dialog));
		
		dialog.show();
	}

	public
	int getIntPref (String key) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		// Missing keys return 0, and the VERSION checks in onCreate rely on that default.
		return sp.getInt(key, 0);
	}

	public
	String getStringPref (String key) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		return sp.getString(key, "");
	}
}
