/*
 * Moves the shop selection one item forward when tapped, then redraws the buy button, the
 * three-image strip, the fraction and the description. It matches ShopArrowRepeater.onNext but
 * plays no sound.
 */
package com.velvilia.tic.tac.toe.universe;

import android.view.View;

class ShopNextItemListener implements View.OnClickListener {
    final Shop shop;

    ShopNextItemListener(Shop paramShop) {
        this.shop = paramShop;
    }

    public void onClick(View paramView) {
        // The index stays on the last entry, for example index 5 of the six limited items.
        if (Shop.selectedIndex < this.shop.pairDrawables.length - 1) {
            Shop.selectedIndex += 1;
        }
        this.shop.updateBuyButton();
        // On the limited tab, landing on index 1 shows a not-available message before the strip
        // and the description are redrawn.
        if ((this.shop.limitedTabSelected) && (Shop.selectedIndex == 1)) {
            this.shop.descriptionText.setText("This icon is no longer available for purchase.");
        }
        this.shop.leftImage.setImageBitmap(Shop.decodeSampledBitmap(this.shop.getResources(), this.shop.pairDrawables[(Shop.selectedIndex - 1)], 125, 125));
        this.shop.centerImage.setImageBitmap(Shop.decodeSampledBitmap(this.shop.getResources(), this.shop.pairDrawables[Shop.selectedIndex], this.shop.iconSize, this.shop.iconSize));
        // At the last item the right slot becomes a 1x1 blank square.
        if (Shop.selectedIndex != this.shop.pairDrawables.length - 1) {
            this.shop.rightImage.setImageBitmap(Shop.decodeSampledBitmap(this.shop.getResources(), this.shop.pairDrawables[(Shop.selectedIndex + 1)], 125, 125));
        } else {
            this.shop.rightImage.setImageBitmap(Shop.decodeSampledBitmap(this.shop.getResources(), R.drawable.blank_square, 1, 1));
        }
        this.shop.updateFraction();
        this.shop.updateDescription();
    }
}
