/*
 * Switches the shop to the limited tab. It sets only the limited flag, resets the selection to 0,
 * starts the limited countdown and highlights this tab's layout. It then loads six parallel item
 * keys and drawables.
 */
package com.velvilia.tic.tac.toe.universe;

import android.view.View;

class ShopLimitedTabListener implements View.OnClickListener {
    final Shop shop;

    ShopLimitedTabListener(Shop paramShop) {
        this.shop = paramShop;
    }

    public void onClick(View paramView) {
        this.shop.selectionSound.start();
        this.shop.iconsTabSelected = false;
        this.shop.gridsTabSelected = false;
        this.shop.extrasTabSelected = false;
        this.shop.limitedTabSelected = true;
        Shop.selectedIndex = 0;
        this.shop.updateFraction();
        // While this tab and index 0 are selected, LimitedTimerRunnable writes descriptions[5]
        // with the remaining time on each tick.
        this.shop.startLimitedCountdown();
        this.shop.iconsLayout.setBackgroundColor(-1073753717);
        this.shop.gridsLayout.setBackgroundColor(-1073753717);
        this.shop.extrasLayout.setBackgroundColor(-1073753717);
        this.shop.limitedLayout.setBackgroundColor(-856293376);
        // The select button stores an owned item from this list in current_xo as its index plus
        // 21; for example, index 2 saves 23.
        this.shop.itemKeys = new String[]{"duck", "icecream", "soccer", "basketball", "pirate", "santa"};
        this.shop.pairDrawables = new int[]{R.drawable.duck_pair, R.drawable.icecream_pair, R.drawable.soccer_pair, R.drawable.basketball_pair, R.drawable.pirate_pair, R.drawable.santa_pair};
        this.shop.leftImage.setImageBitmap(Shop.decodeSampledBitmap(this.shop.getResources(), R.drawable.blank_square, 1, 1));
        this.shop.centerImage.setImageBitmap(Shop.decodeSampledBitmap(this.shop.getResources(), this.shop.pairDrawables[Shop.selectedIndex], this.shop.iconSize, this.shop.iconSize));
        this.shop.rightImage.setImageBitmap(Shop.decodeSampledBitmap(this.shop.getResources(), this.shop.pairDrawables[(Shop.selectedIndex + 1)], 125, 125));
        this.shop.updateBuyButton();
    }
}
