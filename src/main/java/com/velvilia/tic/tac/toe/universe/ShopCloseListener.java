/*
 * Plays the shop selection sound and finishes the Shop activity, returning to the screen that
 * started it.
 */
package com.velvilia.tic.tac.toe.universe;

import android.view.View;

class ShopCloseListener implements View.OnClickListener {
    final Shop shop;

    ShopCloseListener(Shop paramShop) {
        this.shop = paramShop;
    }

    public void onClick(View paramView) {
        this.shop.selectionSound.start();
        this.shop.finish();
    }
}
