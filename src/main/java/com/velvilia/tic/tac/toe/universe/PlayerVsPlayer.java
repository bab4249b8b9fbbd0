/*
 * Runs a two-player tic-tac-toe round on one screen and keeps a running score between the two
 * players. The nine cells live in static fields (mark strings, image views, buttons), which the
 * static helpers reset or redraw and which cell click listeners reach through the activity they
 * are built with. After a move, afterXMove or afterOMove runs the line scan, then the full-board
 * check, then picks a sound from the flags those two set. A finished round raises gameCount, shows
 * a result dialog and may show a full-screen ad. Stored preferences choose the player names, the
 * grid background and whether the two icon indices are swapped.
 */
package com.velvilia.tic.tac.toe.universe;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class PlayerVsPlayer extends Activity {

	/**
	 * Returns the last round's result text; it is set only by the line scan or the draw check and
	 * emptied by resetBoard.
	 */
	public static String getResultMessage() {

		return resultMessage;
	}

	/**
	 * Clears all nine cells back to blank images and clickable buttons and lowers both round
	 * flags. The view fields must already be assigned by onCreate, or the calls on null views
	 * throw.
	 */
	public static void resetBoard() {

		cellImage1.setImageResource(android.R.color.transparent);
		cellButton1.setClickable(true);

		cellImage2.setImageResource(android.R.color.transparent);
		cellButton2.setClickable(true);

		cellImage3.setImageResource(android.R.color.transparent);
		cellButton3.setClickable(true);

		cellImage4.setImageResource(android.R.color.transparent);
		cellButton4.setClickable(true);

		cellImage5.setImageResource(android.R.color.transparent);
		cellButton5.setClickable(true);

		cellImage6.setImageResource(android.R.color.transparent);
		cellButton6.setClickable(true);

		cellImage7.setImageResource(android.R.color.transparent);
		cellButton7.setClickable(true);

		cellImage8.setImageResource(android.R.color.transparent);
		cellButton8.setClickable(true);

		cellImage9.setImageResource(android.R.color.transparent);
		cellButton9.setClickable(true);

		cellMark1 = "";
		cellMark2 = "";
		cellMark3 = "";
		cellMark4 = "";
		cellMark5 = "";
		cellMark6 = "";
		cellMark7 = "";
		cellMark8 = "";
		cellMark9 = "";
		resultMessage = "";

		// Restarting from the finished-round count makes the opener alternate: after one finished
		// round turnIndex starts at 1, which updateIndicators shows as player two's turn, and
		// after two it starts at 2, back to player one.
		turnIndex = gameCount;

		roundOver = false;
		gameDrawn = false;
	}

	/**
	 * Rounds finished so far, wins and draws alike; the field is static, so the count outlives a
	 * single activity instance.
	 */
	public static int getGameCount() {

		return gameCount;
	}

	/**
	 * Same effect as the even branch of updateIndicators, but callable without an instance.
	 */
	public static void showIndicatorOne() {

		indicatorOne.setImageResource(indicatorResource);
		indicatorTwo.setImageResource(android.R.color.transparent);
	}

	public static void showIndicatorTwo() {

		indicatorOne.setImageResource(android.R.color.transparent);
		indicatorTwo.setImageResource(indicatorResource);
	}

	/**
	 * Reads from the default shared preferences; a missing key reads as 0.
	 */
	public int getIntPreference(final String preferenceName) {

		final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		return sharedPrefs.getInt(preferenceName, 0);
	}

	/**
	 * Must run after setContentView, since it looks the score views up in the layout. Names come
	 * from the "pvp1" and "pvp2" preferences, and the counts are the static totals, so scores kept
	 * from an earlier instance reappear here.
	 */
	public void initScores() {

		playerOneScoreView = (TextView) findViewById(R.id.playerOneScore);
		playerTwoScoreView = (TextView) findViewById(R.id.playerTwoScore);

		playerOneName = getStringPreference("pvp1");
		playerTwoName = getStringPreference("pvp2");

		playerOneScoreView.setText(playerOneName + ": " + playerOneWins);
		playerTwoScoreView.setText(playerTwoName + ": " + playerTwoWins);
	}
	/**
	 * A missing key reads as the empty string.
	 */
	public String getStringPreference(final String preferenceName) {

		final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		return sharedPrefs.getString(preferenceName, "");
	}
	/**
	 * Scans the three rows, three columns and two diagonals of the grid, with cells 1-3 on the top
	 * row, 4-6 in the middle and 7-9 at the bottom. All X lines are tried before any O line. A
	 * cell that is still null counts as empty, since it never equals a mark.
	 */
	public void checkWinningLines() {

		// Pass 0 checks for "x" (player one), pass 1 for "o" (player two). The scan stops at the
		// first line found, so a move that completes two lines at once scores one win and opens
		// one dialog.
		for (int i = 0 ; i < 2 ; i++) {
			if (i == 0) {
				currentMark = "x";
			}
			else {
				currentMark = "o";
			}

			// Top row. Player one's cells switch to the win X image and player two's to the lose O
			// image; each block below repeats this for its own three cells.
			if (cellMark1 == currentMark && cellMark2 == currentMark
					&& cellMark3 == currentMark) {
				if (currentMark == "x") {
					resultMessage = "The winner is " + playerOneName + "!";
					playerOneWins++;
					playerOneScoreView.setText(playerOneName + ": " + playerOneWins);
					cellImage1.setImageResource(R.drawable.tablet_icon_default_win_x);
					cellImage2.setImageResource(R.drawable.tablet_icon_default_win_x);
					cellImage3.setImageResource(R.drawable.tablet_icon_default_win_x);
				}
				else {
					resultMessage = "The winner is " + playerTwoName + "!";
					playerTwoWins++;
					playerTwoScoreView.setText(playerTwoName + ": " + playerTwoWins);
					cellImage1.setImageResource(R.drawable.tablet_icon_default_lose_o);
					cellImage2.setImageResource(R.drawable.tablet_icon_default_lose_o);
					cellImage3.setImageResource(R.drawable.tablet_icon_default_lose_o);
				}
				// Counted before endRound, so a later resetBoard starts turnIndex from the new
				// total.
				gameCount++;
				endRound();
				return;
			}

			// Middle row, then the bottom row below.
			if (cellMark4 == currentMark && cellMark5 == currentMark
					&& cellMark6 == currentMark) {
				if (currentMark == "x") {
					resultMessage = "The winner is " + playerOneName + "!";
					playerOneWins++;
					playerOneScoreView.setText(playerOneName + ": " + playerOneWins);
					cellImage4.setImageResource(R.drawable.tablet_icon_default_win_x);
					cellImage5.setImageResource(R.drawable.tablet_icon_default_win_x);
					cellImage6.setImageResource(R.drawable.tablet_icon_default_win_x);
				}
				else {
					resultMessage = "The winner is " + playerTwoName + "!";
					playerTwoWins++;
					playerTwoScoreView.setText(playerTwoName + ": " + playerTwoWins);
					cellImage4.setImageResource(R.drawable.tablet_icon_default_lose_o);
					cellImage5.setImageResource(R.drawable.tablet_icon_default_lose_o);
					cellImage6.setImageResource(R.drawable.tablet_icon_default_lose_o);
				}
				gameCount++;
				endRound();
				return;
			}

			if (cellMark7 == currentMark && cellMark8 == currentMark
					&& cellMark9 == currentMark) {
				if (currentMark == "x") {
					resultMessage = "The winner is " + playerOneName + "!";
					playerOneWins++;
					playerOneScoreView.setText(playerOneName + ": " + playerOneWins);
					cellImage7.setImageResource(R.drawable.tablet_icon_default_win_x);
					cellImage8.setImageResource(R.drawable.tablet_icon_default_win_x);
					cellImage9.setImageResource(R.drawable.tablet_icon_default_win_x);
				}
				else {
					resultMessage = "The winner is " + playerTwoName + "!";
					playerTwoWins++;
					playerTwoScoreView.setText(playerTwoName + ": " + playerTwoWins);
					cellImage7.setImageResource(R.drawable.tablet_icon_default_lose_o);
					cellImage8.setImageResource(R.drawable.tablet_icon_default_lose_o);
					cellImage9.setImageResource(R.drawable.tablet_icon_default_lose_o);
				}
				gameCount++;
				endRound();
				return;
			}

			// Columns: 1-4-7 here, then 2-5-8 and 3-6-9.
			if (cellMark1 == currentMark && cellMark4 == currentMark
					&& cellMark7 == currentMark) {
				if (currentMark == "x") {
					resultMessage = "The winner is " + playerOneName + "!";
					playerOneWins++;
					playerOneScoreView.setText(playerOneName + ": " + playerOneWins);
					cellImage1.setImageResource(R.drawable.tablet_icon_default_win_x);
					cellImage4.setImageResource(R.drawable.tablet_icon_default_win_x);
					cellImage7.setImageResource(R.drawable.tablet_icon_default_win_x);
				}
				else {
					resultMessage = "The winner is " + playerTwoName + "!";
					playerTwoWins++;
					playerTwoScoreView.setText(playerTwoName + ": " + playerTwoWins);
					cellImage1.setImageResource(R.drawable.tablet_icon_default_lose_o);
					cellImage4.setImageResource(R.drawable.tablet_icon_default_lose_o);
					cellImage7.setImageResource(R.drawable.tablet_icon_default_lose_o);
				}
				gameCount++;
				endRound();
				return;
			}

			if (cellMark2 == currentMark && cellMark5 == currentMark
					&& cellMark8 == currentMark) {
				if (currentMark == "x") {
					resultMessage = "The winner is " + playerOneName + "!";
					playerOneWins++;
					playerOneScoreView.setText(playerOneName + ": " + playerOneWins);
					cellImage2.setImageResource(R.drawable.tablet_icon_default_win_x);
					cellImage5.setImageResource(R.drawable.tablet_icon_default_win_x);
					cellImage8.setImageResource(R.drawable.tablet_icon_default_win_x);
				}
				else {
					resultMessage = "The winner is " + playerTwoName + "!";
					playerTwoWins++;
					playerTwoScoreView.setText(playerTwoName + ": " + playerTwoWins);
					cellImage2.setImageResource(R.drawable.tablet_icon_default_lose_o);
					cellImage5.setImageResource(R.drawable.tablet_icon_default_lose_o);
					cellImage8.setImageResource(R.drawable.tablet_icon_default_lose_o);
				}
				gameCount++;
				endRound();
				return;
			}

			if (cellMark3 == currentMark && cellMark6 == currentMark
					&& cellMark9 == currentMark) {
				if (currentMark == "x") {
					resultMessage = "The winner is " + playerOneName + "!";
					playerOneWins++;
					playerOneScoreView.setText(playerOneName + ": " + playerOneWins);
					cellImage3.setImageResource(R.drawable.tablet_icon_default_win_x);
					cellImage6.setImageResource(R.drawable.tablet_icon_default_win_x);
					cellImage9.setImageResource(R.drawable.tablet_icon_default_win_x);
				}
				else {
					resultMessage = "The winner is " + playerTwoName + "!";
					playerTwoWins++;
					playerTwoScoreView.setText(playerTwoName + ": " + playerTwoWins);
					cellImage3.setImageResource(R.drawable.tablet_icon_default_lose_o);
					cellImage6.setImageResource(R.drawable.tablet_icon_default_lose_o);
					cellImage9.setImageResource(R.drawable.tablet_icon_default_lose_o);
				}
				gameCount++;
				endRound();
				return;
			}

			// Diagonals: 1-5-9 here, then 3-5-7.
			if (cellMark1 == currentMark && cellMark5 == currentMark
					&& cellMark9 == currentMark) {
				if (currentMark == "x") {
					resultMessage = "The winner is " + playerOneName + "!";
					playerOneWins++;
					playerOneScoreView.setText(playerOneName + ": " + playerOneWins);
					cellImage1.setImageResource(R.drawable.tablet_icon_default_win_x);
					cellImage5.setImageResource(R.drawable.tablet_icon_default_win_x);
					cellImage9.setImageResource(R.drawable.tablet_icon_default_win_x);
				}
				else {
					resultMessage = "The winner is " + playerTwoName + "!";
					playerTwoWins++;
					playerTwoScoreView.setText(playerTwoName + ": " + playerTwoWins);
					cellImage1.setImageResource(R.drawable.tablet_icon_default_lose_o);
					cellImage5.setImageResource(R.drawable.tablet_icon_default_lose_o);
					cellImage9.setImageResource(R.drawable.tablet_icon_default_lose_o);
				}
				gameCount++;
				endRound();
				return;
			}

			if (cellMark3 == currentMark && cellMark5 == currentMark
					&& cellMark7 == currentMark) {
				if (currentMark == "x") {
					resultMessage = "The winner is " + playerOneName + "!";
					playerOneWins++;
					playerOneScoreView.setText(playerOneName + ": " + playerOneWins);
					cellImage3.setImageResource(R.drawable.tablet_icon_default_win_x);
					cellImage5.setImageResource(R.drawable.tablet_icon_default_win_x);
					cellImage7.setImageResource(R.drawable.tablet_icon_default_win_x);
				}
				else {
					resultMessage = "The winner is " + playerTwoName + "!";
					playerTwoWins++;
					playerTwoScoreView.setText(playerTwoName + ": " + playerTwoWins);
					cellImage3.setImageResource(R.drawable.tablet_icon_default_lose_o);
					cellImage5.setImageResource(R.drawable.tablet_icon_default_lose_o);
					cellImage7.setImageResource(R.drawable.tablet_icon_default_lose_o);
				}
				gameCount++;
				endRound();
				return;
			}
		}
	}

	/**
	 * Declares a draw only when all nine cells hold "x" or "o" and no line was found first.
	 * afterXMove and afterOMove call this after checkWinningLines, so a ninth move that also
	 * completes a line ends as a win, and roundOver keeps a second dialog from opening. Null or
	 * empty cells fail the test, so an unfinished board never counts.
	 */
	public void checkDraw() {
		if ((cellMark1 == "x" || cellMark1 == "o")
				&& (cellMark2 == "x" || cellMark2 == "o")
				&& (cellMark3 == "x" || cellMark3 == "o")
				&& (cellMark4 == "x" || cellMark4 == "o")
				&& (cellMark5 == "x" || cellMark5 == "o")
				&& (cellMark6 == "x" || cellMark6 == "o")
				&& (cellMark7 == "x" || cellMark7 == "o")
				&& (cellMark8 == "x" || cellMark8 == "o")
				&& (cellMark9 == "x" || cellMark9 == "o")) {
			if (!roundOver) {
				resultMessage = "The game is a draw!";

				// A draw also counts as a finished round; gameDrawn lets the move handlers pick
				// the draw sound.
				gameCount++;
				gameDrawn = true;
				showWinDialog();
			}
		}
	}

	/**
	 * Raises the flag that checkDraw and the sound choice read, then shows the result dialog.
	 */
	public void endRound() {

		roundOver = true;
		showWinDialog();
	}

	/**
	 * Even turnIndex lights player one's indicator and odd lights player two's; for example 4
	 * shows one and 5 shows two.
	 */
	public void updateIndicators() {

		if (turnIndex % 2 == 0) {
			indicatorOne.setImageResource(indicatorResource);
			indicatorTwo.setImageResource(android.R.color.transparent);
		}
		if (turnIndex % 2 == 1) {
			indicatorOne.setImageResource(android.R.color.transparent);
			indicatorTwo.setImageResource(indicatorResource);
		}
	}

	/**
	 * The dialog cannot be cancelled with the back key, so the player must pick. Both button
	 * listeners receive the activity and the dialog.
	 */
	public void showBackDialog() {

		final Dialog backDialog = new Dialog(this, R.style.DownUpDialog);
		backDialog.setContentView(R.layout.confirmation_back);
		backDialog.setCancelable(false);

		Button no = (Button) backDialog.findViewById(R.id.backNo);
		Button yes = (Button) backDialog.findViewById(R.id.backYes);

		no.setOnClickListener(new PlayerVsPlayerDialogDismissListener(this, backDialog));

		yes.setOnClickListener(new PlayerVsPlayerNewGameListener(this, backDialog));

		backDialog.show();
	}

	/**
	 * Runs once per finished round, from endRound or checkDraw. The ad check runs first; the
	 * result text is read from resultMessage, so that must be set before this call. Like the back
	 * dialog it cannot be cancelled with the back key, leaving the continue button's rematch
	 * listener as the way on.
	 */
	public void showWinDialog() {

		maybeShowAd();

		final Dialog winDialog = new Dialog(this, R.style.DownUpDialog);
		winDialog.setContentView(R.layout.pvpwin);
		winDialog.setCancelable(false);

		Button pvpContinueButton = (Button) winDialog.findViewById(R.id.pvpContinueGame);

		winnerText = (TextView) winDialog.findViewById(R.id.theWinnerIs);
		winnerText.setText(getResultMessage());

		pvpContinueButton.setOnClickListener(new PlayerVsPlayerRematchListener(this, winDialog));

		winDialog.show();
	}

	/**
	 * The win check must precede the draw check (see checkDraw). Sound priority is win, then draw,
	 * then the plain X placing sound.
	 */
	public void afterXMove() {

		checkWinningLines();
		checkDraw();

		if (roundOver) {
			soundWin.start();
		}
		else if (gameDrawn) {
			soundDraw.start();
		}
		else if (!roundOver && !gameDrawn) {
			soundX.start();
		}
	}

	/**
	 * Mirrors afterXMove with the O placing sound; the win sound plays for either winner, since
	 * roundOver does not record who won.
	 */
	public void afterOMove() {

		checkWinningLines();
		checkDraw();

		if (roundOver) {
			soundWin.start();
		}
		else if (gameDrawn) {
			soundDraw.start();
		}
		else if (!roundOver && !gameDrawn) {
			soundO.start();
		}
	}

	/**
	 * Stored "current_xo" value, 0 when unset; onCreate and applyGrid keep it in currentXo.
	 */
	public int getCurrentXo() {

		final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		return sharedPrefs.getInt("current_xo", 0);
	}

	/**
	 * Does not call super, so back never closes the activity directly: it plays the selection
	 * sound and asks for confirmation.
	 */
	@Override
	public void onBackPressed() {

		selectionSound.start();
		showBackDialog();
	}

	/**
	 * The order of steps matters: views are looked up only after setContentView, indicatorResource
	 * and both indicator views are set before updateIndicators, and gridBackgrounds is filled
	 * before it is indexed. Cell listeners are attached last, once every view field is assigned.
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.pvp);

		// One interstitial object is reused for the whole activity; loading starts now so an ad
		// may be ready when maybeShowAd first asks.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		loadInterstitial();

		// The banner is requested on its own, separately from the interstitial.
		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		selectionSound = MediaPlayer.create(this, R.raw.sound_selection);

		//set hardware volume buttons to music control
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		initScores();

		starAnimationView = (ImageView) findViewById(R.id.pvpAnimation);
		final Animation starAnimation = AnimationUtils.loadAnimation(this, R.anim.star_animation);
		starAnimationView.startAnimation(starAnimation);

		backButton = (ImageButton) findViewById(R.id.backButton);
		shopButton = (ImageButton) findViewById(R.id.shopButton);

		cellButton1 = (ImageButton) findViewById(R.id.ib1);
		cellButton2 = (ImageButton) findViewById(R.id.ib2);
		cellButton3 = (ImageButton) findViewById(R.id.ib3);
		cellButton4 = (ImageButton) findViewById(R.id.ib4);
		cellButton5 = (ImageButton) findViewById(R.id.ib5);
		cellButton6 = (ImageButton) findViewById(R.id.ib6);
		cellButton7 = (ImageButton) findViewById(R.id.ib7);
		cellButton8 = (ImageButton) findViewById(R.id.ib8);
		cellButton9 = (ImageButton) findViewById(R.id.ib9);

		cellImage1 = (ImageView) findViewById(R.id.box1);
		cellImage2 = (ImageView) findViewById(R.id.box2);
		cellImage3 = (ImageView) findViewById(R.id.box3);
		cellImage4 = (ImageView) findViewById(R.id.box4);
		cellImage5 = (ImageView) findViewById(R.id.box5);
		cellImage6 = (ImageView) findViewById(R.id.box6);
		cellImage7 = (ImageView) findViewById(R.id.box7);
		cellImage8 = (ImageView) findViewById(R.id.box8);
		cellImage9 = (ImageView) findViewById(R.id.box9);

		/* * * iconswap start * * */
		xIconIndex = 0;
		oIconIndex = 1;

		// Overrides the defaults above only for a stored 0 or 1; any other stored value keeps
		// xIconIndex at 0 and oIconIndex at 1.
		loadIconSwap();

		/* * * iconswap end * * */

		/* Defaults */
		indicatorResource = R.drawable.tablet_indicator;

		iconSets = ICON_SETS;

		gridBackgrounds = GRID_BACKGROUNDS;

		currentXo = getCurrentXo();

		currentGrid = getCurrentGrid();

		gridBackgroundView = (ImageView) findViewById(R.id.gridBackground);
		// The stored grid index must lie in 0..15, the range of GRID_BACKGROUNDS; a value outside
		// it throws ArrayIndexOutOfBoundsException here.
		gridBackgroundView.setImageResource(gridBackgrounds[currentGrid]);

		soundX = MediaPlayer.create(this, R.raw.sound_x);
		soundO = MediaPlayer.create(this, R.raw.sound_o);
		soundWin = MediaPlayer.create(this, R.raw.sound_win);
		soundDraw = MediaPlayer.create(this, R.raw.sound_draw);

		indicatorOne = (ImageView) findViewById(R.id.indicatorOne);
		indicatorTwo = (ImageView) findViewById(R.id.indicatorTwo);

		// Reads turnIndex, which is static and so can carry over from an earlier instance instead
		// of starting at 0.
		updateIndicators();

		cellButton1.setOnClickListener(new PlayerVsPlayerCell1ClickListener(this));

		cellButton2.setOnClickListener(new PlayerVsPlayerCell2ClickListener(this));

		cellButton3.setOnClickListener(new PlayerVsPlayerCell3ClickListener(this));

		cellButton4.setOnClickListener(new PlayerVsPlayerCell4ClickListener(this));

		cellButton5.setOnClickListener(new PlayerVsPlayerCell5ClickListener(this));

		cellButton6.setOnClickListener(new PlayerVsPlayerCell6ClickListener(this));

		cellButton7.setOnClickListener(new PlayerVsPlayerCell7ClickListener(this));

		cellButton8.setOnClickListener(new PlayerVsPlayerCell8ClickListener(this));

		cellButton9.setOnClickListener(new PlayerVsPlayerCell9ClickListener(this));

		backButton.setOnClickListener(new PlayerVsPlayerBackListener(this));

		shopButton.setOnClickListener(new PlayerVsPlayerShopListener(this));

	}

	@Override
	public void onDestroy() {

		// The ad view and the sounds are released before the activity is torn down.
		if (adView != null) {
			adView.destroy();
		}
		selectionSound.release();
		soundX.release();
		soundO.release();
		soundWin.release();
		soundDraw.release();
		super.onDestroy();
	}

	@Override
	public void onPause() {

		// The banner pauses with the activity and resumes in onResume after super.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {

		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onStart() {

		super.onStart();
	}

	@Override
	public void onStop() {

		super.onStop();
	}

	/**
	 * Index into GRID_BACKGROUNDS, 0 when unset.
	 */
	public int getCurrentGrid() {

		final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		return sharedPrefs.getInt("current_grid", 0);
	}

	/**
	 * A stored 0 sets xIconIndex to 0 and oIconIndex to 1, a stored 1 swaps the pair, and other
	 * values leave both unchanged. A missing preference reads as 0, the unswapped order.
	 */
	public void loadIconSwap() {

		if (getIntPreference("default_iconswap") == 0) {
			xIconIndex = 0;
			oIconIndex = 1;
		}
		else if (getIntPreference("default_iconswap") == 1) {
			xIconIndex = 1;
			oIconIndex = 0;
		}
	}

	/**
	 * Rereads the grid, icon swap and "current_xo" preferences and redraws the background.
	 * gridResource is taken from gridBackgrounds, so the loop always finds a match; a stored grid
	 * of 3, for instance, picks gridBackgrounds[3] and matches at i = 3. gridRefreshing is true
	 * only while setImageResource runs.
	 */
	public void applyGrid() {

		currentGrid = getCurrentGrid();
		gridResource = gridBackgrounds[currentGrid];

		loadIconSwap();

		currentXo = getCurrentXo();
		for (int i = 0 ; i < gridBackgrounds.length ; i++) {
			if (gridResource == gridBackgrounds[i]) {
				gridRefreshing = true;
				gridBackgroundView.setImageResource(gridResource);
				break;
			}
		}
		gridRefreshing = false;
	}

	/**
	 * The ad can be shown only after its load has completed.
	 */
	public void showInterstitial() {

		// If the ad has not finished loading, the round ends without it and nothing is queued. A
		// shown ad is used up, so the next one is requested at once.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
			loadInterstitial();
		}
	}

	/**
	 * Shows an ad only when turnIndex is a positive multiple of 9: 9 and 18 pass, while 0 and 12
	 * do not. It runs from showWinDialog, so the check happens once per finished round.
	 */
	public void maybeShowAd() {

		if (turnIndex >= 9) {
			if (turnIndex % 9 == 0) {
				showInterstitial();
			}
		}
	}

	/**
	 * Each call sends a new plain request; the result is shown later, only when showInterstitial
	 * finds it loaded.
	 */
	public void loadInterstitial() {

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	private InterstitialAd interstitialAd;
	AdView adView;

	/**
	 * Counter whose parity picks the lit indicator and whose positive multiples of 9 trigger the
	 * ad; resetBoard sets it to gameCount.
	 */
	static int turnIndex = 0;
	/**
	 * Finished rounds, raised once per win or draw.
	 */
	static int gameCount = 0;

	/**
	 * Win totals per player; being static, they last as long as the process rather than one
	 * activity instance.
	 */
	static int playerOneWins = 0;
	static int playerTwoWins = 0;

	/**
	 * Mark tested in the current pass of checkWinningLines; only meaningful during that scan.
	 */
	static String currentMark = "";
	/**
	 * One mark per cell, left to right and top to bottom, compared against "x" and "o"; resetBoard
	 * sets "" and a never-reset cell stays null, and both checks treat either as empty.
	 */
	static String cellMark1;
	static String cellMark2;
	static String cellMark3;
	static String cellMark4;
	static String cellMark5;
	static String cellMark6;
	static String cellMark7;
	static String cellMark8;
	static String cellMark9;
	static String resultMessage = "";

	/**
	 * Set when a line is won; it stops checkDraw from also firing and gives the win sound
	 * priority. resetBoard clears it.
	 */
	static Boolean roundOver = false;
	/**
	 * Set by checkDraw so the move handlers play the draw sound; resetBoard clears it.
	 */
	static Boolean gameDrawn = false;

	/**
	 * Set to 0/1 or 1/0 by loadIconSwap according to the "default_iconswap" preference.
	 */
	int xIconIndex;
	int oIconIndex;

	/**
	 * Background chosen by the last applyGrid.
	 */
	static int gridResource;

	private int[] gridBackgrounds;
	int[][] iconSets;

	/**
	 * Two rows of 27 drawables each; equal lengths mean a column index valid in one row is valid
	 * in the other.
	 */
	static final int[][] ICON_SETS = new int[][] {
	{ R.drawable.tablet_icon_default_x, 
		R.drawable.tablet_icon_redshroom,
		R.drawable.tablet_icon_music1,
		R.drawable.tablet_icon_brush,
		R.drawable.tablet_icon_spade,
		R.drawable.tablet_icon_club,
		R.drawable.tablet_icon_toastie_dead,
		R.drawable.tablet_icon_eyeball_green,
		R.drawable.tablet_icon_radioactive_yellow,
		R.drawable.tablet_icon_snowflake,
		R.drawable.tablet_icon_rainbow,
		R.drawable.tablet_icon_clover,
		R.drawable.tablet_icon_clam,
		R.drawable.tablet_icon_planet1,
		R.drawable.tablet_icon_cherry,
		R.drawable.tablet_icon_redchecker,
		R.drawable.tablet_icon_marshmallow,
		R.drawable.tablet_icon_alien1,
		R.drawable.tablet_icon_bomb,
		R.drawable.tablet_icon_diamond,
		R.drawable.tablet_icon_greenflask,
		R.drawable.tablet_icon_duck,
		R.drawable.tablet_icon_icecream1,
		R.drawable.tablet_icon_soccerball,
		R.drawable.tablet_icon_basketball,
		R.drawable.tablet_icon_skull,
		R.drawable.tablet_icon_santa1
	},
	{ R.drawable.tablet_icon_default_o, 
		R.drawable.tablet_icon_greenshroom,
		R.drawable.tablet_icon_music2,
		R.drawable.tablet_icon_pencil,
		R.drawable.tablet_icon_heart,
		R.drawable.tablet_icon_diamonds,
		R.drawable.tablet_icon_toastie_alive,
		R.drawable.tablet_icon_eyeball_pink,
		R.drawable.tablet_icon_radioactive_green,
		R.drawable.tablet_icon_water,
		R.drawable.tablet_icon_cloud,
		R.drawable.tablet_icon_cloverhat,
		R.drawable.tablet_icon_pearl,
		R.drawable.tablet_icon_planet2,
		R.drawable.tablet_icon_strawberry,
		R.drawable.tablet_icon_blackchecker,
		R.drawable.tablet_icon_chocolate,
		R.drawable.tablet_icon_alien2,
		R.drawable.tablet_icon_tnt,
		R.drawable.tablet_icon_ruby,
		R.drawable.tablet_icon_blueflask,
		R.drawable.tablet_icon_frog,
		R.drawable.tablet_icon_icecream2,
		R.drawable.tablet_icon_referee,
		R.drawable.tablet_icon_jamal,
		R.drawable.tablet_icon_coins,
		R.drawable.tablet_icon_santa2
	}
	};

	/**
	 * Sixteen backgrounds, indexed by the stored grid value, which must therefore be 0..15.
	 */
	static final int[] GRID_BACKGROUNDS = new int[] { 
			R.drawable.grid,
			R.drawable.grid_bubbles, 
			R.drawable.grid_atom, 
			R.drawable.grid_lemon, 
			R.drawable.grid_lily, 
			R.drawable.grid_palette, 
			R.drawable.grid_cracker, 
			R.drawable.grid_checkerboard,
			R.drawable.grid_eyeball, 
			R.drawable.grid_heart, 
			R.drawable.grid_soccer, 
			R.drawable.grid_red_alien, 
			R.drawable.grid_blue_alien,
			R.drawable.grid_star, 
			R.drawable.grid_watermelon, 
			R.drawable.grid_sun 
	};

	static int currentGrid;
	static int currentXo;

	ImageView gridBackgroundView;

	ImageView starAnimationView;

	/**
	 * Static so showIndicatorOne and showIndicatorTwo work without an instance; they point at the
	 * views of the most recently created activity.
	 */
	static ImageView indicatorOne;
	static ImageView indicatorTwo;

	/**
	 * Drawable for the lit indicator; the other indicator is set to transparent.
	 */
	static int indicatorResource;

	/**
	 * Static references to the cell buttons of the latest created instance; resetBoard makes each
	 * clickable again.
	 */
	static ImageButton cellButton1;
	static ImageButton cellButton2;
	static ImageButton cellButton3;
	static ImageButton cellButton4;
	static ImageButton cellButton5;
	static ImageButton cellButton6;
	static ImageButton cellButton7;
	static ImageButton cellButton8;
	static ImageButton cellButton9;

	/**
	 * Cell images, blanked by resetBoard and repainted with the win or lose image by
	 * checkWinningLines.
	 */
	static ImageView cellImage1;
	static ImageView cellImage2;
	static ImageView cellImage3;
	static ImageView cellImage4;
	static ImageView cellImage5;
	static ImageView cellImage6;
	static ImageView cellImage7;
	static ImageView cellImage8;
	static ImageView cellImage9;

	ImageButton backButton;
	ImageButton shopButton;

	/**
	 * Created in onCreate and released in onDestroy; a player cannot be started after release.
	 */
	MediaPlayer selectionSound;
	MediaPlayer soundX;
	MediaPlayer soundO;
	MediaPlayer soundWin;
	MediaPlayer soundDraw;

	/**
	 * Points at the text view of the most recent result dialog.
	 */
	static TextView winnerText;
	static TextView playerOneScoreView;
	static TextView playerTwoScoreView;
	String playerOneName;
	String playerTwoName;

	boolean gridRefreshing = false;
}
