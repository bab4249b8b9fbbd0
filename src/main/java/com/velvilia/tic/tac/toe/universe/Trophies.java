/*
 * Shows the trophy screen. onCreate loads the layout, reads progress counters and seven unlock
 * flags from the default shared preferences, and covers each trophy whose flag reads 0 with a
 * down-sampled question-mark bitmap. One animation is started on all seven hover images, and the
 * exit button and each trophy button get their own listener. A guide dialog appears on creation
 * while "step5" reads 0. One selection sound player is created in onCreate, played on back and
 * released in onDestroy.
 */
package com.velvilia.tic.tac.toe.universe;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class Trophies extends Activity {
	/**
	 * Filled from preferences in onCreate, where wins, losses and draws are clamped to their caps.
	 */
	int savedWins;
	int savedDraws;
	int savedLosses;
	int savedMoonRocks;
    /**
     * Single placeholder shared by every locked trophy, decoded once toward 160 by 160.
     */
    Bitmap questionBitmap;
    ImageButton exitButton;
    ImageView clockHoverImage;
    ImageView starHoverImage;
    ImageView moonsackHoverImage;
    ImageView robotHoverImage;
    ImageView beachballHoverImage;
    ImageView tntHoverImage;
    ImageView cartHoverImage;
    ImageButton robotButton;
    ImageButton beachballButton;
    ImageButton clockButton;
    ImageButton moonsackButton;
    ImageButton starButton;
    ImageButton tntButton;
    ImageButton cartButton;
    MediaPlayer soundPlayer;
    
    
    /**
     * Returns 1 when both measured sides already fit. Otherwise it divides each side by its
     * target, rounds, and takes the smaller ratio, the gentler reduction. Example: outHeight 480
     * and outWidth 640 against 160 by 160 give round(3.0)=3 and round(4.0)=4, so the result is 3.
     * It reads outHeight and outWidth, so the options must already hold a bounds-only decode.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = (heightRatio < widthRatio) ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
    /**
     * Decodes twice. The first pass with inJustDecodeBounds set only fills outWidth and outHeight
     * without allocating pixels, and calculateInSampleSize reads those. Setting the flag back to
     * false makes the second pass return a real bitmap at that sample size.
     */
    public static Bitmap decodeSampledBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }
    
	/**
	 * Reads from the default shared preferences, so a key that was never saved yields 0, which
	 * this screen treats as not done or not unlocked.
	 */
	public int readSavedInt(String key) {
		SharedPreferences prefReader = PreferenceManager.getDefaultSharedPreferences(this);
		return prefReader.getInt(key, 0);
	}
	
	/**
	 * Builds the guide only while "step5" reads 0; nothing in this method writes that key.
	 */
	public void showGuideDialog() {
    	if (readSavedInt("step5") == 0) {
    	    // Declare the dialog and link it to its XML layout
    	    final Dialog dialog = new Dialog(this, R.style.FadeEffect);
    	    dialog.setContentView(R.layout.guide_main);
    	    // With cancelable off, back presses and outside taps leave the dialog open, so closing
    	    // it is left to the guide button's listener.
    	    dialog.setCancelable(false);
    	    
    	    // Set up the dialog object
    	    final ImageButton guideDismiss = (ImageButton) dialog.findViewById(R.id.guideButton);
    	    final TextView dialogText = (TextView) dialog.findViewById(R.id.instructionsText);
    	    dialogText.setText("View and track trophies here. Unlock them to earn rewards!");
    	    guideDismiss.setOnClickListener(new TrophiesGuideListener(this, dialog));
    	    dialog.show();
    	}	
}
	/**
	 * commit writes synchronously on the calling thread, unlike apply, and its boolean result is
	 * not checked here.
	 */
	public void saveInt(String key, int value) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
		preferencesEditor.putInt(key, value);
		preferencesEditor.commit();
	}
    @Override
    public void onBackPressed() {
    	// The selection sound is started, then finish is called in place of the default back
    	// handling.
    	soundPlayer.start();
    	finish();
    }
    
    @Override
    public void onCreate(Bundle savedInstance){
    	super.onCreate(savedInstance);
    	// This must run before every findViewById below, because those lookups search this layout.
    	setContentView(R.layout.trophies);
    	soundPlayer = MediaPlayer.create(this, R.raw.sound_selection);
    	savedMoonRocks = readSavedInt("moon_rocks");
    	showGuideDialog();
    	setVolumeControlStream(AudioManager.STREAM_MUSIC);
    	
    	questionBitmap = decodeSampledBitmap(this.getResources(), R.drawable.trophy_question, 160, 160);
    	exitButton = (ImageButton) findViewById(R.id.exitTrophy);
    	exitButton.setOnClickListener(new TrophiesCloseListener(this));
    	
    	// The same Animation instance is started on all seven hover images.
    	Animation hoverAnimation = AnimationUtils.loadAnimation(this, R.anim.hovering_sign_animation);
    	robotHoverImage = (ImageView) findViewById(R.id.hoverRobot);
    	robotHoverImage.startAnimation(hoverAnimation);
    	beachballHoverImage = (ImageView) findViewById(R.id.hoverBeachball);
    	beachballHoverImage.startAnimation(hoverAnimation);
    	clockHoverImage = (ImageView) findViewById(R.id.hoverClock);
    	clockHoverImage.startAnimation(hoverAnimation);
    	moonsackHoverImage = (ImageView) findViewById(R.id.hoverMoonsack);
    	moonsackHoverImage.startAnimation(hoverAnimation);
    	starHoverImage = (ImageView) findViewById(R.id.hoverStar);
    	starHoverImage.startAnimation(hoverAnimation);
    	tntHoverImage = (ImageView) findViewById(R.id.hoverTnt);
    	tntHoverImage.startAnimation(hoverAnimation);
    	cartHoverImage = (ImageView) findViewById(R.id.hoverCart);
    	cartHoverImage.startAnimation(hoverAnimation);
    	robotButton = (ImageButton) findViewById(R.id.robotButton);
    	beachballButton = (ImageButton) findViewById(R.id.beachballButton);
    	clockButton = (ImageButton) findViewById(R.id.clockButton);
    	moonsackButton = (ImageButton) findViewById(R.id.moonsackButton);
    	starButton  = (ImageButton) findViewById(R.id.starButton);
    	tntButton = (ImageButton) findViewById(R.id.tntButton);
    	cartButton = (ImageButton) findViewById(R.id.cartButton);
    	
    	// Values above the caps are clamped only in these fields and are not saved back; for
    	// example, a stored 400 wins becomes 250 here.
    	savedWins = readSavedInt("savedwins");
    	savedLosses = readSavedInt("savedlosses");
    	savedDraws = readSavedInt("saveddraws");
    	// Wins are capped at 250, losses at 300 and draws at 500.
    	if (savedWins > 250)
    		savedWins = 250;
    	if (savedLosses > 300)
    		savedLosses = 300;
    	if (savedDraws > 500)
    		savedDraws = 500;
    	
    	// Each unlock key still at 0, including one never saved, swaps that trophy for the
    	// question bitmap; a nonzero key keeps the layout's own image.
    	if (readSavedInt("wintrophy") == 0) {
        	starHoverImage.setImageBitmap(questionBitmap);
    	}
    	if (readSavedInt("banktrophy") == 0) {
    		moonsackHoverImage.setImageBitmap(questionBitmap);
    	}
    	if (readSavedInt("totalwins") == 0) {
        	robotHoverImage.setImageBitmap(questionBitmap);
    	}
    	if (readSavedInt("totallosses") == 0) {
    		tntHoverImage.setImageBitmap(questionBitmap);
    	}
    	if (readSavedInt("totaldraws") == 0) {
    		beachballHoverImage.setImageBitmap(questionBitmap);
    	}
    	if (readSavedInt("minuteTrophy") == 0) {
    		clockHoverImage.setImageBitmap(questionBitmap);
    	}
    	if (readSavedInt("shoppingSpree") == 0) {
    		cartHoverImage.setImageBitmap(questionBitmap);
    	}
    	
    	robotButton.setOnClickListener(new TrophyWinsInfoListener(this));
    	beachballButton.setOnClickListener(new TrophyDrawsInfoListener(this));
    	clockButton.setOnClickListener(new TrophyPlayTimeInfoListener(this));
    	moonsackButton.setOnClickListener(new TrophyMoonrocksInfoListener(this));
    	starButton.setOnClickListener(new TrophyStreakInfoListener(this));
    	tntButton.setOnClickListener(new TrophyLossesInfoListener(this));
    	cartButton.setOnClickListener(new TrophyPurchasesInfoListener(this));
    	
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
            // Releases the player created in onCreate; the finish call in onBackPressed also ends
            // up here.
            soundPlayer.release();
            super.onDestroy();
    }

    @Override
    public void onResume() {
            super.onResume();
    }

    @Override 
    public void onPause() {
            super.onPause(); 

    }
    
}
