/*
 * Runs the shop screen, where a balance of moon rocks kept in the default SharedPreferences buys
 * icon pairs, grids, powerups, Moon Sack prize draws and one time-limited item. onCreate loads the
 * balance, shows a first-visit guide, builds parallel lookup arrays, starts a countdown and hands
 * this activity to a click listener for each tab, arrow, buy and exit button. Those listeners are
 * the callers of the public update and purchase methods, which read the tab flags and the static
 * selectedIndex. purchaseSelected changes only the in-memory balance and saves it once at its end,
 * so the trophy bonus that recordPurchase adds is stored by that same write.
 */
package com.velvilia.tic.tac.toe.universe;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.sql.Date;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

public class Shop extends Activity {
	/**
	 * Static, so it is shared by every Shop instance and outlives a recreated activity until
	 * onCreate sets it back to 0. It indexes itemKeys, pairDrawables or descriptions depending on
	 * the tab.
	 */
	static int selectedIndex;
	int hours;
	int minutes;
	int seconds;
	/**
	 * Milliseconds left before the limited item ends; onCreate splits it into the days, hours,
	 * minutes and seconds fields.
	 */
	long timeRemaining;
	int rouletteRoll;
	RelativeLayout iconsLayout;
	RelativeLayout gridsLayout;
	RelativeLayout extrasLayout;
	RelativeLayout limitedLayout;
	DecimalFormat moonFormatter;
	LinearLayout topLayout;
	/**
	 * onCreate sets only the icons flag to true. purchaseSelected and updateFraction test each
	 * flag separately, so two true flags would run both branches.
	 */
	boolean iconsTabSelected;
	boolean gridsTabSelected;
	boolean extrasTabSelected;
	boolean limitedTabSelected;
	/**
	 * Pixel width and height requested when decoding the centre preview; it is larger on tablets.
	 */
	int iconSize;
	MediaPlayer selectionSound;
	ImageButton leftArrow;
	ImageButton buyButton;
	ImageButton rightArrow;
	ImageButton exitButton;
	Button selectIconButton;
	Button selectGridButton;
	Button selectExtraButton;
	Button selectLimitedButton;
	String[] tips;
	String[] descriptions;
	TextView tipText;
	TextView moonRocksText;
	TextView descriptionText;
	TextView fractionText;
	/**
	 * pairDrawables and itemKeys are parallel, 21 entries each, so a given index names the same
	 * item's image and its ownership key.
	 */
	int[] pairDrawables;
	/**
	 * A Moon Sack draw picks an entry with equal chance, so repeated values weigh more: 2500
	 * appears twice, a 2-in-20 chance.
	 */
	int[] moonRewards;
	int[] bigMoonRewards;	
	ImageView leftImage;
	ImageView centerImage;
	ImageView rightImage;
	String[] itemKeys;
	int moonRocks;
	int purchaseCount;
	int days;
	Random random = new Random();
	boolean isTablet = false;
	/**
	 * Set by a successful Moon Sack draw so purchaseSelected does not also show the
	 * not-enough-points toast.
	 */
	boolean prizeWon = false;
	/**
	 * Cleared in onCreate once the countdown has run out; it blocks the limited purchase in
	 * purchaseSelected.
	 */
	boolean rubberToyAvailable = true;

	@Override
	public void onBackPressed() {
		// Plays the click sound and closes the shop; onDestroy releases the player.
		selectionSound.start();
		this.finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop);
		
		selectionSound = MediaPlayer.create(this, R.raw.sound_selection);	
		
		// Determine if phone or tablet.
		isTablet = getResources().getBoolean(R.bool.isTablet);
		// R.bool.isTablet comes from resources, so the size follows the device configuration.
		if(isTablet)
			iconSize = 400;
		else
			iconSize = 220;
		
		// The balance is read first, so the one-time bonus adds to moon rocks earned before the
		// first open; the read below then includes it.
		moonRocks = getSavedInt("moon_rocks");
		// Runs only on the first visit, when "step4" is still 0.
		showFirstGuide();
		
		topLayout = (LinearLayout)findViewById(R.id.topPortion);
		iconsTabSelected = true;
		gridsTabSelected = false;
		extrasTabSelected = false;
		limitedTabSelected = false;
		moonRocks = getSavedInt("moon_rocks");
		
		descriptions = new String[] {
				"Icon Swap: Allows you to switch around the X and the O icons together.",
				"Moon Sack: For each try enter to win from 100 to 50,000 points.", 
				"Scrambled: Earn 500 points for winning, 0 for draws, and lose 250 from losses.",
				"Shield: Earn 50 points each time you lose.", 
				"Get the Rubber Toy icons before it ends!\nSelect \"View Limited Items\".",
				"Who loves Rubber Toy! Get this Rubber Toy icon before time expires!"
		};
		
		tipText = (TextView)findViewById(R.id.tips);
		tips = new String[] {
				"Tip: Trophies are a quick way of earning large money.",
				"Tip: Rate us 5 Stars and share with friends to support future updates.",
				"Tip: Trophies only apply towards Single Player.", 
				"Tip: Icon swap allows you to switch around the x and o icons.", 
				"Tip: Be creative. Mix the marshmallow icon with the cracker grid for smores!",
				"Tip: You may only enable one powerup at a time. " +
						"For example, if Shield is enabled, then Scrambled will be set to disabled."
		};
		// nextInt(tips.length) gives 0 to 5, so every tip can appear and the index never leaves
		// the array.
		int tipIndex = random.nextInt(tips.length);
		tipText.setText(tips[tipIndex]);
		// Groups thousands, so 25000 is shown as "25,000".
		moonFormatter = new DecimalFormat("#,###");
		moonRewards = new int[] {100, 250, 500, 750, 1000, 1000, 1500, 2500, 2500, 3000, 3750, 3750, 4500, 5000, 5000, 5500, 7500, 7500, 10000, 15000};
		bigMoonRewards = new int[] {20000, 20000, 20000, 25000, 25000, 25000, 30000, 30000, 40000, 50000};

		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/bumbazo.ttf");
		moonRocksText = (TextView)findViewById(R.id.moonRocksText);
		moonRocksText.setText(moonFormatter.format(moonRocks) + "");
		moonRocksText.setTypeface(font);
		
		pairDrawables = new int[] {R.drawable.default_pair, R.drawable.mushroom_pair, R.drawable.music_pair, R.drawable.brush_pair, 
				R.drawable.spade_pair, R.drawable.club_pair, R.drawable.toastie_pair, R.drawable.eyeball_pair, 
				R.drawable.radioactive_pair, R.drawable.water_pair, R.drawable.rainbow_pair, R.drawable.clover_pair, 
				R.drawable.clam_pair, R.drawable.planets_pair, R.drawable.cherry_pair, R.drawable.checkers_pair, 
				R.drawable.marshmallow_pair, R.drawable.aliens_pair, R.drawable.tnt_pair, R.drawable.diamond_pair,
				R.drawable.flask_pair};
		itemKeys = new String[] {"default_icons", "mushroom", "music", "brush", 
				"spade", "club", "toastie", "eyeball", 
				"radioactive", "water", "rainbow", "clover", 
				"clam", "planets", "cherry", "checkers", 
				"marshmallow", "aliens", "tnt", "diamond", 
				"flask"};
		iconsLayout = (RelativeLayout)findViewById(R.id.iconsSelection);
		gridsLayout = (RelativeLayout)findViewById(R.id.gridsSelection);
		extrasLayout = (RelativeLayout)findViewById(R.id.extrasSelection);
		limitedLayout = (RelativeLayout)findViewById(R.id.limitedSelection);

		leftImage = (ImageView)findViewById(R.id.leftImage);
		centerImage = (ImageView)findViewById(R.id.centerImage);
		rightImage = (ImageView)findViewById(R.id.rightImage);
		// Each opening starts at the first item, which the purchase switches treat as free.
		selectedIndex = 0;
		// Nothing lies to the left of index 0, so a blank square decoded at 1x1 fills the left
		// slot.
		leftImage.setImageBitmap(decodeSampledBitmap(getResources(), R.drawable.blank_square, 1, 1));
		centerImage.setImageBitmap(decodeSampledBitmap(getResources(), pairDrawables[selectedIndex], iconSize, iconSize));
		// The right preview shows the next item at a smaller requested size of 125 pixels.
		rightImage.setImageBitmap(decodeSampledBitmap(getResources(), pairDrawables[selectedIndex + 1], 125, 125));
		
		fractionText = (TextView)findViewById(R.id.fraction);
		descriptionText = (TextView)findViewById(R.id.descriptionText);
		selectIconButton = (Button)findViewById(R.id.selectIcon);
		selectGridButton = (Button)findViewById(R.id.selectGrid);
		selectExtraButton = (Button)findViewById(R.id.selectExtra);
		selectLimitedButton = (Button)findViewById(R.id.selectLimited);
		leftArrow = (ImageButton)findViewById(R.id.leftArrow);
		rightArrow = (ImageButton)findViewById(R.id.rightArrow);
		buyButton = (ImageButton)findViewById(R.id.buyButton);
		exitButton = (ImageButton)findViewById(R.id.exitShop);	
		
		// Hardware volume keys then adjust the music stream that selectionSound plays on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);	
		
		// set() changes the fields in the device's default zone; the milliseconds field keeps its
		// current value.
		Calendar currentTime = Calendar.getInstance();
		currentTime.set(2014, Calendar.OCTOBER, 31, 7, 30, 30);
		long endTime = currentTime.getTimeInMillis();

		Calendar newTime = Calendar.getInstance();
		long startTime = newTime.getTimeInMillis();
		
		// Both moments pass through toLocalMillis, so the raw offset cancels in the difference;
		// only a change of daylight status between them shifts the result, by the DST amount.
		long localEnd = toLocalMillis(endTime);
		long localStart = toLocalMillis(startTime);
		
		timeRemaining = localEnd - localStart;
		
		// Worked example: 90,061,000 ms is 90,061 s, giving seconds 1, then 1,501 minutes giving
		// minutes 1, then 25 hours giving hours 1 and days 1.
		long time = timeRemaining / 1000;
		seconds = (int) time % 60;
		time /= 60;
		minutes = (int) time % 60;
		time /= 60;
		hours = (int) time % 24;
		time /= 24;
		days = (int) time;		
		// Fields are not zero-padded, so 5 seconds shows as ":5".
		descriptionText.setText(descriptions[4] + "\nTime: " + days + " days " + hours + ":" + minutes + ":" + seconds);
		
		// The first tick is scheduled only while time remains; otherwise the item is marked
		// unavailable and purchaseSelected refuses it.
		if(timeRemaining > 0)
			startIconsCountdown();
		else {
			descriptionText.setText("We're sorry, the Rubber Toy icons are no longer available for purchase.");
			rubberToyAvailable = false;
		}
		selectIconButton.setOnClickListener(new ShopIconsTabListener(this));
		selectGridButton.setOnClickListener(new ShopGridsTabListener(this));
		selectExtraButton.setOnClickListener(new ShopPowerupsTabListener(this));
		selectLimitedButton.setOnClickListener(new ShopLimitedTabListener(this));
		leftArrow.setOnClickListener(new ShopPreviousItemListener(this));		
		rightArrow.setOnClickListener(new ShopNextItemListener(this));
		buyButton.setOnClickListener(new ShopSelectButtonListener(this));
		exitButton.setOnClickListener(new ShopCloseListener(this));
		// Touches on the top area are routed to the arrow repeater, which is given this activity.
		topLayout.setOnTouchListener(new ShopArrowRepeater(this));
	}
		
	/**
	 * A key that was never written reads as 0, which the shop treats as not owned, not enabled, or
	 * an empty balance.
	 */
	public int getSavedInt(String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        return preferences.getInt(key, 0);
	}
	/**
	 * commit() writes synchronously, so a getSavedInt call right after sees the new value; its
	 * boolean result is ignored.
	 */
	public void saveInt(String key, int value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
	}	
	/**
	 * Returns the smaller of the rounded height and width ratios, so neither side drops below the
	 * request. Example: an 800x600 image requested at 220x220 gives height ratio round(2.73)=3 and
	 * width ratio round(3.64)=4, so 3.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    int inSampleSize = 1;

	    if (height > reqHeight || width > reqWidth) {
	        // If the image already fits within the request, the factor stays 1 and the bitmap is
	        // decoded at full size.
	        final int heightRatio = Math.round((float) height / (float) reqHeight);
	        final int widthRatio = Math.round((float) width / (float) reqWidth);
	        inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
	    }
	    return inSampleSize;
	}
	/**
	 * Makes two passes: the first reads only the dimensions into options, and the second decodes
	 * pixels subsampled by the computed factor.
	 */
	public static Bitmap decodeSampledBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
	    // First decode with inJustDecodeBounds=true to check dimensions
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    BitmapFactory.decodeResource(res, resId, options);

	    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
	    options.inJustDecodeBounds = false;
	    return BitmapFactory.decodeResource(res, resId, options);
	}
	
	/**
	 * Subtracts the default zone's raw offset, and also its DST savings when d falls in daylight
	 * time.
	 */
	public long toLocalMillis(long d) {
		long fixedTime = d - TimeZone.getDefault().getRawOffset();
		if (TimeZone.getDefault().inDaylightTime(new Date(d)))
			fixedTime -= TimeZone.getDefault().getDSTSavings();
		return fixedTime;
	}
	
	/**
	 * The order of checks decides the icon. Index 0 outside the limited tab is always "use". The
	 * repeatable Moon Sack is always "buy". Powerups check their own keys, and everything else
	 * checks itemKeys at the current index, whichever tab is shown.
	 */
	public void updateBuyButton() {
		if(selectedIndex == 0 && !limitedTabSelected)
			buyButton.setImageResource(R.drawable.use_button);
		else if(extrasTabSelected && selectedIndex == 1)
			buyButton.setImageResource(R.drawable.buy_button);
		else if(extrasTabSelected && selectedIndex == 2 && getSavedInt("russianRoulette") == 1)
			buyButton.setImageResource(R.drawable.use_button);
		else if(extrasTabSelected && selectedIndex == 3 && getSavedInt("shield") == 1)
			buyButton.setImageResource(R.drawable.use_button);
		else if(getSavedInt(itemKeys[selectedIndex]) == 1)
			buyButton.setImageResource(R.drawable.use_button);
		else
			buyButton.setImageResource(R.drawable.buy_button);
	}
	
	/**
	 * The dialog cannot be cancelled by the user; a Handler on the calling thread closes it
	 * through ShopDismissDialogRunnable after 5000 ms.
	 */
	public void showTrophyPopup(int image) {
		final Dialog dialog = new Dialog(this, R.style.ZoomDialog);
		dialog.setContentView(R.layout.trophypopup);
		dialog.setCancelable(false);
		ImageView trophyImage = (ImageView)dialog.findViewById(R.id.trophyImage);
		trophyImage.setImageResource(image);
		dialog.show();

		Handler dialogHandler = new Handler();
		Runnable removeDialog = new ShopDismissDialogRunnable(this, dialog);
		dialogHandler.postDelayed(removeDialog, 5000);
	}
	
	/**
	 * Shows the 1-based position over a fixed total for each tab, such as "3/16" at index 2 on the
	 * grids tab.
	 */
	public void updateFraction() {
		if(iconsTabSelected)
			fractionText.setText((selectedIndex + 1) + "/21");
		if(gridsTabSelected)
			fractionText.setText((selectedIndex + 1) + "/16");
		if(extrasTabSelected)
			fractionText.setText((selectedIndex + 1) + "/4");
		if(limitedTabSelected)
			fractionText.setText((selectedIndex + 1) + "/6");
	}
	/**
	 * Unlike purchaseSelected, this saves the new balance at once.
	 */
	public void addMoonRocks(int moonRocksReward) {
		moonRocks += moonRocksReward;
		saveInt("moon_rocks", moonRocks);
	}
	/**
	 * Entries 0 to 3 of descriptions match the four extras, so other tabs keep their current text.
	 */
	public void updateDescription() {
		if(extrasTabSelected)				
			descriptionText.setText(descriptions[selectedIndex]);
	}
	/**
	 * Each branch checks the price against the in-memory balance, then deducts it and marks
	 * ownership. Any shortfall leaves the balance unchanged. The balance is saved and redrawn once
	 * at the end.
	 */
	public void purchaseSelected() {
		// Icon purchases call recordPurchase, so they count toward the ShoppingSpree trophy.
		if(iconsTabSelected) {
			switch(selectedIndex) {
			case 1:
				// Mushroom
				if(moonRocks >= 2500) {	// 2,500
					moonRocks -= 2500;				
					saveInt(itemKeys[selectedIndex], 1);
					recordPurchase();
				}
				break;			
			case 2:
				// Music
				if(moonRocks >= 2500) {	// 2,500
					moonRocks -= 2500;
					saveInt(itemKeys[selectedIndex], 1);
					recordPurchase();
				}
				break;
			case 3:
				// Brush
				if(moonRocks >= 3000) {	// 3,000
					moonRocks -= 3000;
					saveInt(itemKeys[selectedIndex], 1);
					recordPurchase();
				}
				break;
			case 4:
				// Spade
				if(moonRocks >= 5000) {	// 5,000
					moonRocks -= 5000;
					saveInt(itemKeys[selectedIndex], 1);
					recordPurchase();
				}
				break;							
			case 5:
				// Club
				if(moonRocks >= 5000) {	// 5,000
					moonRocks -= 5000;
					saveInt(itemKeys[selectedIndex], 1);
					recordPurchase();
				}
				break;
			case 6:
				// Toastie
				if(moonRocks >= 5000) {	// 5,000
					moonRocks -= 5000;
					saveInt(itemKeys[selectedIndex], 1);
					recordPurchase();
				}
				break;
			case 7:
				 // Eyeball
				if(moonRocks >= 5000) {	// 5,000
					moonRocks -= 5000;
					saveInt(itemKeys[selectedIndex], 1);
					recordPurchase();
				}
				break;
			case 8:
				// Radioactive
				if(moonRocks >= 7500) {	// 7,500
					moonRocks -= 7500;				
					saveInt(itemKeys[selectedIndex], 1);
					recordPurchase();
				}
				break;
			case 9:
				 // Water
				if(moonRocks >= 7500) {	// 7,500
					moonRocks -= 7500;
					saveInt(itemKeys[selectedIndex], 1);
					recordPurchase();
				}
				break;
			case 10:
				 // Rainbow
				if(moonRocks >= 10000) { // 10,000
					moonRocks -= 10000;
					saveInt(itemKeys[selectedIndex], 1);
					recordPurchase();
				}
				break;
			case 11:
				// Clover
				if(moonRocks >= 10000) { // 10,000
					moonRocks -= 10000;
					saveInt(itemKeys[selectedIndex], 1);
					recordPurchase();
				}
				break;
			case 12:
				// Clam
				if(moonRocks >= 12500) { // 12,500
					moonRocks -= 12500;			
					saveInt(itemKeys[selectedIndex], 1);
					recordPurchase();
				}
				break;
			case 13:
				// Planets
				if(moonRocks >= 12500) { // 12,500
					moonRocks -= 12500;
					saveInt(itemKeys[selectedIndex], 1);
					recordPurchase();
				}
				break;
			case 14:
				// Cherry
				if(moonRocks >= 15000) { // 15,000
					moonRocks -= 15000;
					saveInt(itemKeys[selectedIndex], 1);
					recordPurchase();
				}
				break;
			case 15:
				// Checkers
				if(moonRocks >= 15000) { // 15,000
					moonRocks -= 15000;					
					saveInt(itemKeys[selectedIndex], 1);
					recordPurchase();
				}
				break;
			case 16:
				// Marshmallow
				if(moonRocks >= 25000) { // 25,000
					moonRocks -= 25000;
					saveInt(itemKeys[selectedIndex], 1);
					recordPurchase();
				}
				break;
			case 17:
				// Aliens
				if(moonRocks >= 50000) { // 50,000
					moonRocks -= 50000;
					saveInt(itemKeys[selectedIndex], 1);
					recordPurchase();
				}
				break;
			case 18:
				// TNT
				if(moonRocks >= 75000) { // 75,000
					moonRocks -= 75000;
					saveInt(itemKeys[selectedIndex], 1);
					recordPurchase();
				}
				break;
			case 19:
				// Diamond
				if(moonRocks >= 100000) { // 100,000
					moonRocks -= 100000;
					saveInt(itemKeys[selectedIndex], 1);
					recordPurchase();
				}
				break;
			case 20:
				// Flask
				if(moonRocks >= 250000) { // 250,000
					moonRocks -= 250000;
					saveInt(itemKeys[selectedIndex], 1);
					recordPurchase();
				}	
				break;
			// Index 0 is the default item, which needs no purchase.
			case 0:
			default:	
				break;
			}
		}
		// Grid purchases store ownership under itemKeys at the same index and do not call
		// recordPurchase.
		if(gridsTabSelected) {
			switch(selectedIndex) {
			case 1:
				if(moonRocks >= 2500) { // 2,500
					moonRocks -= 2500;
					saveInt(itemKeys[selectedIndex], 1);
				}
				break;
			case 2:
				if(moonRocks >= 5000) { // 5,000
					moonRocks -= 5000;
					saveInt(itemKeys[selectedIndex], 1);
				}
				break;
			case 3:
				if(moonRocks >= 5000) { // 5,000
					moonRocks -= 5000;
					saveInt(itemKeys[selectedIndex], 1);
				}
				break;	
			case 4:
				if(moonRocks >= 7500) { // 7,500
					moonRocks -= 7500;
					saveInt(itemKeys[selectedIndex], 1);
				}
				break;	
			case 5:
				if(moonRocks >= 7500) { // 7,500
					moonRocks -= 7500;
					saveInt(itemKeys[selectedIndex], 1);
				}
				break;
			case 6:
				if(moonRocks >= 10000) { // 10,000
					moonRocks -= 10000;
					saveInt(itemKeys[selectedIndex], 1);
				}
				break;	
			case 7:
				if(moonRocks >= 10000) { // 10,000
					moonRocks -= 10000;
					saveInt(itemKeys[selectedIndex], 1);
				}
				break;
			case 8:
				if(moonRocks >= 12500) { // 12,500
					moonRocks -= 12500;
					saveInt(itemKeys[selectedIndex], 1);
				}
				break;	
			case 9:
				if(moonRocks >= 12500) { // 12,500
					moonRocks -= 12500;
					saveInt(itemKeys[selectedIndex], 1);
				}
				break;	
			case 10:
				if(moonRocks >= 15000) { // 15,000
					moonRocks -= 15000;
					saveInt(itemKeys[selectedIndex], 1);
				}
				break;	
			case 11:
				if(moonRocks >= 15000) { // 15,000
					moonRocks -= 15000;
					saveInt(itemKeys[selectedIndex], 1);
				}
				break;
			case 12:
				if(moonRocks >= 20000) { // 20,000
					moonRocks -= 20000;
					saveInt(itemKeys[selectedIndex], 1);
				}
				break;	
			case 13:
				if(moonRocks >= 25000) { // 25,000
					moonRocks -= 25000;
					saveInt(itemKeys[selectedIndex], 1);
				}
				break;	
			case 14:
				if(moonRocks >= 30000) { // 30,000
					moonRocks -= 30000;
					saveInt(itemKeys[selectedIndex], 1);
				}
				break;	
			case 15:
				if(moonRocks >= 35000) { // 35,000
					moonRocks -= 35000;
					saveInt(itemKeys[selectedIndex], 1);
				}
				break;				
			case 0:
			default:	
				break;
			}	
		}
		// Only index 0 of this tab can be bought, and only while rubberToyAvailable is still true.
		if(limitedTabSelected) {
			switch(selectedIndex) {				
			case 0:
				if(rubberToyAvailable && moonRocks >= 40000) {	// 40,000
					moonRocks -= 40000;
					saveInt(itemKeys[selectedIndex], 1);
					recordPurchase();
				}
				break;
			default:	
				break;
			}	
		}
		// Index 1 can be bought again and again. Indexes 2 and 3 are one-time purchases that later
		// toggle on and off.
		if(extrasTabSelected) {
			switch(selectedIndex) {
			case 1:
				if(moonRocks >= 5000) { // 5,000
					moonRocks -= 5000;
					prizeWon = true;

					// A roll of 1 to 20 picks the table. Rolls 1 to 19, a 95% chance, pay from
					// moonRewards, and 20 pays from bigMoonRewards.
					rouletteRoll = random.nextInt(20) + 1;
					if(rouletteRoll < 20) {
						rouletteRoll = random.nextInt(moonRewards.length);						
						moonRocks += moonRewards[rouletteRoll];						
						descriptionText.setText("You have won " + moonFormatter.format(moonRewards[rouletteRoll]) + " moon rocks.");
					}	
					// This is reached correctly because the first branch has replaced the roll
					// with an index from 0 to 19, which can never equal 20.
					if(rouletteRoll == 20) {
						rouletteRoll = random.nextInt(bigMoonRewards.length);						
						moonRocks += bigMoonRewards[rouletteRoll];						
						descriptionText.setText("You have won " + moonFormatter.format(bigMoonRewards[rouletteRoll]) + " moon rocks.");
					}
					// Reset so the next draw starts without a leftover value.
					rouletteRoll = 0;
				}		
				break;			
			case 2:
				// Three states: buy and enable, or disable when owned and active, or re-enable
				// when owned. Enabling sets activate_shield to 0, so only one powerup is active at
				// a time.
				if(getSavedInt("russianRoulette") == 0 && moonRocks >= 10000) {	// 10,000
					saveInt("russianRoulette", 1);
					saveInt("activate_roulette", 1);
					saveInt("activate_shield", 0);
					moonRocks -= 10000;
					Toast.makeText(getApplicationContext(), "Powerup Enabled.", Toast.LENGTH_SHORT).show();
				}						
				else if(getSavedInt("russianRoulette") == 1 && getSavedInt("activate_roulette") == 1) {
					saveInt("activate_roulette", 0);
					Toast.makeText(getApplicationContext(), "Powerup Disabled.", Toast.LENGTH_SHORT).show();
				}
				else if(getSavedInt("russianRoulette") == 1) {
					saveInt("activate_roulette", 1);
					saveInt("activate_shield", 0);
					Toast.makeText(getApplicationContext(), "Powerup Enabled.", Toast.LENGTH_SHORT).show();
				}
				break;	
			case 3:					
				// Works the same way as the roulette case, with the two keys swapped.
				if(getSavedInt("shield") == 0 && moonRocks >= 25000) { // 25,000 moon rocks
					saveInt("shield", 1);
					saveInt("activate_shield", 1);
					saveInt("activate_roulette", 0);
					moonRocks -= 25000;
					Toast.makeText(getApplicationContext(), "Powerup Enabled.", Toast.LENGTH_SHORT).show();
				}
				else if(getSavedInt("shield") == 1 && getSavedInt("activate_shield") == 1) {
					saveInt("activate_shield", 0);
					Toast.makeText(getApplicationContext(), "Powerup Disabled.", Toast.LENGTH_SHORT).show();
				}
				else if(getSavedInt("shield") == 1) { 
					saveInt("activate_shield", 1);
					saveInt("activate_roulette", 0);
					Toast.makeText(getApplicationContext(), "Powerup Enabled.", Toast.LENGTH_SHORT).show();
				}
				break;	
			case 0:
			default:
			}
		}
		// This check reads itemKeys at the current index on every tab. prizeWon hides the shortage
		// message after a successful Moon Sack draw and is cleared here.
		if(getSavedInt(itemKeys[selectedIndex]) == 0) { // Not purchased
			if(!prizeWon)
				Toast.makeText(getApplicationContext(), "You do not have enough points.", Toast.LENGTH_SHORT).show();
			prizeWon = false;
		}
		// This one write also stores any bonus that recordPurchase added.
		saveInt("moon_rocks", moonRocks);
		moonRocksText.setText(moonFormatter.format(moonRocks) + "");
		updateBuyButton();
	}
	/**
	 * Schedules a single tick one second ahead, and only while the icons tab is selected.
	 */
	public void startIconsCountdown() {
		if(iconsTabSelected) {
			Handler iconTimer = new Handler();
			Runnable iconTimeUpdate = new IconsTimerRunnable(this);			
			iconTimer.postDelayed(iconTimeUpdate, 1000);
		}
	}
	public void startLimitedCountdown() {
		if(limitedTabSelected) {
			Handler limitedTimer = new Handler();
			Runnable limitedTimeUpdate = new LimitedTimerRunnable(this);			
			limitedTimer.postDelayed(limitedTimeUpdate, 1000);
		}
	}
	/**
	 * The running count lives in preferences, so purchases from earlier visits still count.
	 */
	public void recordPurchase() {
		purchaseCount = getSavedInt("savedtotalpurchased");
		purchaseCount++;
		saveInt("savedtotalpurchased", purchaseCount);
		// The trophy fires only when the count is exactly 10 and the shoppingSpree key is still 0,
		// so it is awarded once.
		if(purchaseCount == 10 && getSavedInt("shoppingSpree") == 0) {			
			Toast.makeText(getApplicationContext(), "You unlocked the ShoppingSpree Trophy!", Toast.LENGTH_LONG).show();
			saveInt("shoppingSpree", 1);
			// Adds to the field only; the caller's final saveInt("moon_rocks") stores it.
			moonRocks += 10000;
			showTrophyPopup(R.drawable.trophy_cart);
		}
	}
	public void showFirstGuide() {
		if(getSavedInt("step4") == 0) {
			// addMoonRocks adds to the moonRocks field, so onCreate must load the saved balance
			// before this call or the bonus would replace it.
			addMoonRocks(10000);
			saveInt("step4", 1);
			final Dialog dialog = new Dialog(this, R.style.FadeEffect);
			dialog.setContentView(R.layout.guide_shop_one);
			dialog.setCancelable(false);
			ImageButton okButton = (ImageButton)dialog.findViewById(R.id.guideButton);
			okButton.setOnClickListener(new ShopDialogOkListener(this, dialog));
			dialog.show();
		}
	}
	/**
	 * Same dialog setup as the first guide, with a different layout and a different button
	 * listener.
	 */
	public void showSecondGuide() {
		final Dialog dialog = new Dialog(this, R.style.FadeEffect);
		dialog.setContentView(R.layout.guide_shop_two);
		dialog.setCancelable(false);
		ImageButton okButton = (ImageButton)dialog.findViewById(R.id.guideButton);
		okButton.setOnClickListener(new ShopDialogSecondListener(this, dialog));
		dialog.show();
	}	
	public void showThirdGuide() {
		final Dialog dialog = new Dialog(this, R.style.FadeEffect);
		dialog.setContentView(R.layout.guide_shop_three);
		dialog.setCancelable(false);
		ImageButton okButton = (ImageButton)dialog.findViewById(R.id.guideButton);
		okButton.setOnClickListener(new ShopDialogCancelListener(this, dialog));
		dialog.show();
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
		// Frees the native player that was created in onCreate.
		selectionSound.release();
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
