/*
 * Switches the shop to the extras tab, which lists four powerups. It sets only extrasTabSelected,
 * resets the selection to 0, recolors the tabs and updates the description. It then loads the
 * powerup keys and drawables before redrawing.
 */
package com.velvilia.tic.tac.toe.universe;

import android.view.View;

class ShopPowerupsTabListener implements View.OnClickListener {
    final Shop shop;

    ShopPowerupsTabListener(Shop paramShop) {
        this.shop = paramShop;
    }

    public void onClick(View paramView) {
        this.shop.selectionSound.start();
        this.shop.iconsTabSelected = false;
        this.shop.gridsTabSelected = false;
        this.shop.extrasTabSelected = true;
        this.shop.limitedTabSelected = false;
        Shop.selectedIndex = 0;
        this.shop.updateFraction();
        this.shop.iconsLayout.setBackgroundColor(-1073753717);
        this.shop.gridsLayout.setBackgroundColor(-1073753717);
        this.shop.extrasLayout.setBackgroundColor(-856293376);
        this.shop.limitedLayout.setBackgroundColor(-863789569);
        // updateDescription runs here before itemKeys and pairDrawables are replaced, with
        // extrasTabSelected already true and selectedIndex at 0.
        this.shop.updateDescription();
        // For index 0, the select button toggles the saved default_iconswap between 0 and 1. It
        // sends the other indices to purchaseSelected.
        this.shop.itemKeys = new String[]{"default_icon", "randomCoin", "russianRoulette", "shield"};
        this.shop.pairDrawables = new int[]{R.drawable.powerup_iconswap, R.drawable.powerup_coin, R.drawable.powerup_alienheads, R.drawable.powerup_shield};
        this.shop.updateBuyButton();
        this.shop.leftImage.setImageBitmap(Shop.decodeSampledBitmap(this.shop.getResources(), R.drawable.blank_square, 1, 1));
        this.shop.centerImage.setImageBitmap(Shop.decodeSampledBitmap(this.shop.getResources(), this.shop.pairDrawables[Shop.selectedIndex], this.shop.iconSize, this.shop.iconSize));
        this.shop.rightImage.setImageBitmap(Shop.decodeSampledBitmap(this.shop.getResources(), this.shop.pairDrawables[(Shop.selectedIndex + 1)], 125, 125));
    }
}
