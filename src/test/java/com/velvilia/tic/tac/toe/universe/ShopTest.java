/*
 * Robolectric tests that open the Shop activity and check its balance, tabs, browsing, purchases,
 * item use, powerups and trophies. The balance lives in the moon_rocks preference, and open(int)
 * stores step4 as 1 so no guide dialog covers the shop. Browsing is done by arrow clicks or by
 * swipes sent to the top portion, and each check reads the position text, the buy button's image
 * and the stored preferences. The last group checks the rules those tests rest on: the price
 * check, owned items, powerup toggling, the swipe threshold and the bitmap sample size.
 */
package com.velvilia.tic.tac.toe.universe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ShopTest extends AppTestCase {
	/**
	 * The background colour the selected tab's layout gets; ShopLimitedTabListener sets this same
	 * value on the limited layout and another colour on the other three.
	 */
	static final int OPENED_TAB = -856293376;
	/**
	 * The text the description shows on opening, and the text a purchase attempt on the limited
	 * tab leaves unchanged.
	 */
	static final String SORRY = "We're sorry, the Rubber Toy icons are no longer available for purchase.";

	static Shop open() {
		return Robolectric.buildActivity(Shop.class).setup().get();
	}

	/** Opens the shop after its guides were seen, with a known balance. */
	static Shop open(int moonRocks) {
		prefs().edit().putInt("step4", 1).putInt("moon_rocks", moonRocks).commit();
		return open();
	}

	static String text(Shop shop, int id) {
		return ((TextView) shop.findViewById(id)).getText().toString();
	}

	static void click(Shop shop, int id, int times) {
		for (int i = 0; i < times; i++) {
			shop.findViewById(id).performClick();
		}
	}

	static int buyImage(Shop shop) {
		return imageOf((ImageView) shop.findViewById(R.id.buyButton));
	}

	static String guideText(Dialog guide) {
		// The guide's text is taken as the first child of the layout that holds the guide button.
		return ((TextView) ((ViewGroup) guide.findViewById(R.id.guideButton).getParent()).getChildAt(0)).getText().toString();
	}

	static void swipe(Shop shop, float dx, float dy) {
		View top = shop.findViewById(R.id.topPortion);
		long t = SystemClock.uptimeMillis();
		// Only a down and an up are sent, since PrevNextListener compares just those two points: a
		// negative dx moves to the next item and a positive one to the previous.
		top.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
		top.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300 + dx, 100 + dy, 0));
	}

	/**
	 * Checks both the stored balance and the grouped text on screen.
	 */
	static void assertBalance(Shop shop, int expected, String shown) {
		assertEquals(expected, prefs().getInt("moon_rocks", -1));
		assertEquals(shown, text(shop, R.id.moonRocksText));
	}

	@Test
	public void firstOpenGivesTenThousandOnceAndWalksTheThreeGuides() {
		// Without step4 the first open adds 10000 to the 3000 already stored, giving 13000, and
		// shows the first of three guides.
		prefs().edit().putInt("moon_rocks", 3000).commit();
		Shop shop = open();
		assertEquals(1, prefs().getInt("step4", 0));
		assertBalance(shop, 13000, "13,000");
		Dialog one = latestDialog();
		assertTrue(one.isShowing());
		assertTrue(guideText(one).startsWith("Welcome to the shop!"));

		// Each guide button closes its own dialog and opens the next; the third opens nothing, so
		// the newest dialog stays the third.
		one.findViewById(R.id.guideButton).performClick();
		Dialog two = latestDialog();
		assertFalse(one.isShowing());
		assertTrue(two.isShowing());
		assertTrue(guideText(two).startsWith("Pick a tab"));

		two.findViewById(R.id.guideButton).performClick();
		Dialog three = latestDialog();
		assertFalse(two.isShowing());
		assertTrue(three.isShowing());
		assertTrue(guideText(three).startsWith("Buy an item"));
		three.findViewById(R.id.guideButton).performClick();
		assertFalse(three.isShowing());
		assertSame(three, latestDialog());

		// The second open shows no guide and does not pay the 10000 again.
		Shop again = open();
		assertSame(three, latestDialog());
		assertBalance(again, 13000, "13,000");
	}

	@Test
	public void balanceIsGroupedInTheShopFontAndATipShows() {
		// The balance is grouped in threes, shown in a typeface other than the default, and step4
		// keeps any dialog from opening.
		Shop shop = open(1234567);
		assertEquals("1,234,567", text(shop, R.id.moonRocksText));
		Typeface font = ((TextView) shop.findViewById(R.id.moonRocksText)).getTypeface();
		assertNotNull(font);
		assertNotSame(Typeface.DEFAULT, font);
		assertTrue(text(shop, R.id.tips).startsWith("Tip:"));
		assertNull(latestDialog());
	}

	@Test
	public void eachTabStartsAtItsFirstItemColouredWithItsCount() {
		Shop shop = open(0);
		int[] tabs = {R.id.selectIcon, R.id.selectGrid, R.id.selectExtra, R.id.selectLimited};
		int[] layouts = {R.id.iconsSelection, R.id.gridsSelection, R.id.extrasSelection, R.id.limitedSelection};
		String[] counts = {"1/21", "1/16", "1/4", "1/6"};
		int[] firstImage = {R.drawable.use_button, R.drawable.use_button, R.drawable.use_button, R.drawable.buy_button};
		for (int t = 0; t < tabs.length; t++) {
			// Two right-arrow clicks move off the first item before each tab click, so the "1/n"
			// text proves the tab reset the position; the counts give 21 icons, 16 grids, 4 extras
			// and 6 limited items.
			click(shop, R.id.rightArrow, 2);
			click(shop, tabs[t], 1);
			assertEquals(counts[t], text(shop, R.id.fraction));
			// The first item of the first three tabs shows use, and the first limited item shows
			// buy.
			assertEquals("tab " + t, firstImage[t], buyImage(shop));
			for (int l = 0; l < layouts.length; l++) {
				int colour = ((ColorDrawable) shop.findViewById(layouts[l]).getBackground()).getColor();
				assertEquals("tab " + t + " layout " + l, l == t, colour == OPENED_TAB);
			}
		}
	}

	@Test
	public void arrowsAndSwipesBrowseAndStopAtBothEnds() {
		// With the shield owned, the fourth extra shows use; the extras run Icon Swap, Moon Sack,
		// Scrambled, Shield.
		prefs().edit().putInt("shield", 1).commit();
		Shop shop = open(0);
		click(shop, R.id.selectExtra, 1);
		assertTrue(text(shop, R.id.descriptionText).startsWith("Icon Swap:"));
		// A left arrow on the first item and a left swipe on the last one leave the position where
		// it was.
		click(shop, R.id.leftArrow, 1);
		assertEquals("1/4", text(shop, R.id.fraction));
		swipe(shop, -150, 0);
		assertEquals("2/4", text(shop, R.id.fraction));
		assertEquals(R.drawable.buy_button, buyImage(shop));
		assertTrue(text(shop, R.id.descriptionText).startsWith("Moon Sack:"));
		click(shop, R.id.rightArrow, 3);
		assertEquals("4/4", text(shop, R.id.fraction));
		assertEquals(R.drawable.use_button, buyImage(shop));
		assertTrue(text(shop, R.id.descriptionText).startsWith("Shield:"));
		swipe(shop, -150, 0);
		assertEquals("4/4", text(shop, R.id.fraction));
		swipe(shop, 150, 0);
		assertEquals("3/4", text(shop, R.id.fraction));
		assertEquals(R.drawable.buy_button, buyImage(shop));
		assertTrue(text(shop, R.id.descriptionText).startsWith("Scrambled:"));
		// Two left arrows bring 3/4 back to 1/4, and a rightward swipe there stays at 1/4.
		click(shop, R.id.leftArrow, 2);
		swipe(shop, 150, 0);
		assertEquals("1/4", text(shop, R.id.fraction));
		assertEquals(R.drawable.use_button, buyImage(shop));
	}

	@Test
	public void buyingAnIconChargesOwnsAndShowsUse() {
		Shop shop = open(3000);
		// The second icon costs 2500: 3000 drops to 500, the item is stored as owned, the purchase
		// count rises to 1 and the button turns to use.
		click(shop, R.id.rightArrow, 1);
		assertEquals(R.drawable.buy_button, buyImage(shop));
		click(shop, R.id.buyButton, 1);
		assertEquals(1, prefs().getInt("mushroom", 0));
		assertEquals(1, prefs().getInt("savedtotalpurchased", 0));
		assertBalance(shop, 500, "500");
		assertEquals(R.drawable.use_button, buyImage(shop));
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void useSavesTheFirstItemOrAnOwnedLimitedIcon() {
		// Using the first item stores 0 for the icon set and for the grid; the owned third limited
		// item, soccer, is stored as 2 plus 21, which is 23, with no charge.
		prefs().edit().putInt("current_xo", 7).putInt("current_grid", 7).putInt("soccer", 1).commit();
		Shop shop = open(0);
		click(shop, R.id.buyButton, 1);
		assertEquals(0, prefs().getInt("current_xo", -1));
		click(shop, R.id.selectGrid, 1);
		click(shop, R.id.buyButton, 1);
		assertEquals(0, prefs().getInt("current_grid", -1));
		click(shop, R.id.selectLimited, 1);
		click(shop, R.id.rightArrow, 2);
		assertEquals(R.drawable.use_button, buyImage(shop));
		click(shop, R.id.buyButton, 1);
		assertEquals(23, prefs().getInt("current_xo", -1));
		assertBalance(shop, 0, "0");
	}

	@Test
	public void iconSwapTogglesAndTheMoonSackPaysAPrize() {
		Shop shop = open(20000);
		click(shop, R.id.selectExtra, 1);
		// Each tap on Icon Swap flips default_iconswap, from 1 to 0 and back.
		click(shop, R.id.buyButton, 1);
		assertEquals(1, prefs().getInt("default_iconswap", -1));
		click(shop, R.id.buyButton, 1);
		assertEquals(0, prefs().getInt("default_iconswap", -1));

		click(shop, R.id.rightArrow, 1);
		// The Moon Sack costs 5000 and pays a prize between 100 and 50000, shown in the
		// description; its button stays buy, so it can be bought again.
		click(shop, R.id.buyButton, 1);
		String won = text(shop, R.id.descriptionText);
		assertTrue(won, won.matches("You have won [0-9,]+ moon rocks\\."));
		int prize = Integer.parseInt(won.replaceAll("[^0-9]", ""));
		assertTrue(prize >= 100 && prize <= 50000);
		int balance = 20000 - 5000 + prize;
		assertBalance(shop, balance, new java.text.DecimalFormat("#,###").format(balance));
		assertEquals(R.drawable.buy_button, buyImage(shop));
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void powerupsAreBoughtOnceAndOnlyOneIsEnabled() {
		Shop shop = open(40000);
		click(shop, R.id.selectExtra, 1);
		click(shop, R.id.rightArrow, 2);
		// Scrambled costs 10000, turning 40000 into 30000, and stores both ownership and
		// activation.
		click(shop, R.id.buyButton, 1);
		assertEquals("Powerup Enabled.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, prefs().getInt("russianRoulette", 0));
		assertEquals(1, prefs().getInt("activate_roulette", 0));
		assertEquals(R.drawable.use_button, buyImage(shop));
		assertBalance(shop, 30000, "30,000");

		click(shop, R.id.rightArrow, 1);
		// The shield costs 25000, turning 30000 into 5000, and enabling it clears the Scrambled
		// activation.
		click(shop, R.id.buyButton, 1);
		assertEquals("Powerup Enabled.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, prefs().getInt("shield", 0));
		assertEquals(1, prefs().getInt("activate_shield", 0));
		assertEquals(0, prefs().getInt("activate_roulette", -1));
		assertBalance(shop, 5000, "5,000");
	}

	@Test
	public void theTenthIconUnlocksTheShoppingSpreeTrophyOnce() {
		prefs().edit().putInt("savedtotalpurchased", 9).commit();
		Shop shop = open(20000);
		click(shop, R.id.rightArrow, 1);
		// The tenth icon purchase makes 20000 minus 2500 plus a 10000 prize, which is 27500, and
		// shows the cart trophy popup for five seconds.
		click(shop, R.id.buyButton, 1);
		assertEquals("You unlocked the ShoppingSpree Trophy!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, prefs().getInt("shoppingSpree", 0));
		assertBalance(shop, 27500, "27,500");
		Dialog popup = latestDialog();
		assertTrue(popup.isShowing());
		assertEquals(R.drawable.trophy_cart, imageOf((ImageView) popup.findViewById(R.id.trophyImage)));
		idleSeconds(5);
		assertFalse(popup.isShowing());

		// The eleventh purchase only costs its 2500, with no new toast or popup.
		click(shop, R.id.rightArrow, 1);
		click(shop, R.id.buyButton, 1);
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(11, prefs().getInt("savedtotalpurchased", 0));
		assertBalance(shop, 25000, "25,000");
		assertSame(popup, latestDialog());
	}

	@Test
	public void theEndedRubberToyOfferIsAnnouncedAndNoLongerSold() {
		Shop shop = open(50000);
		assertEquals(SORRY, text(shop, R.id.descriptionText));
		// The notice is still there after two seconds of looper time.
		idleSeconds(2);
		assertEquals(SORRY, text(shop, R.id.descriptionText));

		click(shop, R.id.selectLimited, 1);
		// Buying the first limited item, duck, stores nothing, charges nothing and leaves the
		// button on buy.
		click(shop, R.id.buyButton, 1);
		assertEquals(0, prefs().getInt("duck", 0));
		assertEquals(R.drawable.buy_button, buyImage(shop));
		assertBalance(shop, 50000, "50,000");
	}

	@Test
	public void closeAndBackFinishTheShop() {
		Shop shop = open(0);
		click(shop, R.id.exitShop, 1);
		assertTrue(shop.isFinishing());
		Shop other = open();
		assertFalse(other.isFinishing());
		other.onBackPressed();
		assertTrue(other.isFinishing());
	}

	// Rules the jobs rest on.

	@Test
	public void tooFewMoonRocksBuyNothing() {
		// 2499 is one short of the icon's 2500, so the purchase shows the toast and stores
		// nothing.
		Shop shop = open(2499);
		click(shop, R.id.rightArrow, 1);
		click(shop, R.id.buyButton, 1);
		assertEquals("You do not have enough points.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, prefs().getInt("mushroom", 0));
		assertEquals(0, prefs().getInt("savedtotalpurchased", 0));
		assertEquals(R.drawable.buy_button, buyImage(shop));
		assertBalance(shop, 2499, "2,499");

		click(shop, R.id.selectExtra, 1);
		click(shop, R.id.rightArrow, 1);
		// The Moon Sack also refuses with a toast: the description keeps its "Moon Sack:" text
		// rather than a prize.
		click(shop, R.id.buyButton, 1);
		assertTrue(text(shop, R.id.descriptionText).startsWith("Moon Sack:"));
		assertEquals(2, ShadowToast.shownToastCount());
		click(shop, R.id.rightArrow, 1);
		click(shop, R.id.buyButton, 1);
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals("You do not have enough points.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, prefs().getInt("russianRoulette", 0));
		assertEquals(0, prefs().getInt("activate_roulette", 0));
		assertBalance(shop, 2499, "2,499");
	}

	@Test
	public void anOwnedItemIsSelectedNotBoughtAgain() {
		// For owned items, use stores the icon set and grid as 1 each, with no charge, no purchase
		// counted and no toast.
		prefs().edit().putInt("mushroom", 1).putInt("bubbles_grid", 1).commit();
		Shop shop = open(50000);
		click(shop, R.id.rightArrow, 1);
		assertEquals(R.drawable.use_button, buyImage(shop));
		click(shop, R.id.buyButton, 1);
		assertEquals(1, prefs().getInt("current_xo", -1));
		click(shop, R.id.selectGrid, 1);
		click(shop, R.id.rightArrow, 1);
		click(shop, R.id.buyButton, 1);
		assertEquals(1, prefs().getInt("current_grid", -1));
		assertEquals(0, prefs().getInt("savedtotalpurchased", 0));
		assertEquals(0, ShadowToast.shownToastCount());
		assertBalance(shop, 50000, "50,000");
	}

	@Test
	public void ownedPowerupsToggleWithoutCharge() {
		// Scrambled is owned and active, the shield owned and inactive, and the balance 0, so
		// every tap below only toggles.
		prefs().edit().putInt("russianRoulette", 1).putInt("activate_roulette", 1).putInt("shield", 1).commit();
		Shop shop = open(0);
		click(shop, R.id.selectExtra, 1);
		click(shop, R.id.rightArrow, 2);
		click(shop, R.id.buyButton, 1);
		assertEquals("Powerup Disabled.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, prefs().getInt("activate_roulette", -1));
		click(shop, R.id.rightArrow, 1);
		click(shop, R.id.buyButton, 1);
		assertEquals("Powerup Enabled.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, prefs().getInt("activate_shield", 0));
		// Enabling Scrambled again clears the shield's activation, so at most one powerup is
		// active at a time.
		click(shop, R.id.leftArrow, 1);
		click(shop, R.id.buyButton, 1);
		assertEquals("Powerup Enabled.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, prefs().getInt("activate_roulette", 0));
		assertEquals(0, prefs().getInt("activate_shield", -1));
		assertEquals(R.drawable.use_button, buyImage(shop));
		assertEquals(3, ShadowToast.shownToastCount());
		assertBalance(shop, 0, "0");
	}

	@Test
	public void aSwipeNeedsOver100pxOfMostlySidewaysTravel() {
		Shop shop = open(0);
		click(shop, R.id.selectIcon, 1);
		// Exactly 100 px does not move; 150 px sideways with 200 down is mostly vertical and does
		// not move either; 101 px moves one item each way.
		swipe(shop, -100, 0);
		assertEquals("1/21", text(shop, R.id.fraction));
		swipe(shop, -150, 200);
		assertEquals("1/21", text(shop, R.id.fraction));
		swipe(shop, -101, 0);
		assertEquals("2/21", text(shop, R.id.fraction));
		swipe(shop, -101, 0);
		assertEquals("3/21", text(shop, R.id.fraction));
		swipe(shop, 100, 0);
		assertEquals("3/21", text(shop, R.id.fraction));
		swipe(shop, 101, -50);
		assertEquals("2/21", text(shop, R.id.fraction));
		assertEquals(R.drawable.buy_button, buyImage(shop));
		// Twenty-five swipes towards the end stop at the last of the 21 icons.
		for (int i = 0; i < 25; i++) {
			swipe(shop, -150, 0);
		}
		assertEquals("21/21", text(shop, R.id.fraction));
	}

	@Test
	public void sampleSizeIsTheSmallerRoundedRatio() {
		// 640x480 to 160 gives ratios 4 and 3, so 3; 1000x800 to 220 gives 4.5 rounded to 5 and
		// 3.6 rounded to 4, so 4; an image smaller than the request gives 1.
		assertEquals(3, sampleSize(640, 480, 160, 160));
		assertEquals(4, sampleSize(1000, 800, 220, 220));
		assertEquals(1, sampleSize(100, 80, 160, 160));
	}

	static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
		// Options carrying only outWidth and outHeight stand for the bounds a decode reports
		// before the sample size is chosen.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.outWidth = width;
		options.outHeight = height;
		return Shop.calculateInSampleSize(options, reqWidth, reqHeight);
	}
}
