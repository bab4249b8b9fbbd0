/*
 * Moves the shop selection one item back when tapped, then redraws the buy button, the image
 * strip, the fraction and the description. It matches ShopArrowRepeater.onPrevious but plays no
 * sound.
 */
package com.velvilia.tic.tac.toe.universe;

import android.view.View;

class ShopPreviousItemListener implements View.OnClickListener {
    final Shop shop;

    ShopPreviousItemListener(Shop paramShop) {
        this.shop = paramShop;
    }

    public void onClick(View paramView) {
        // At index 0 nothing moves, but the strip is still redrawn.
        if (Shop.selectedIndex > 0) {
            Shop.selectedIndex -= 1;
        }
        this.shop.updateBuyButton();
        // Only the first item has no left neighbour; for example, stepping from index 1 to 0 swaps
        // the left image for a 1x1 blank square.
        if (Shop.selectedIndex > 0) {
            this.shop.leftImage.setImageBitmap(Shop.decodeSampledBitmap(this.shop.getResources(), this.shop.pairDrawables[(Shop.selectedIndex - 1)], 125, 125));
        } else {
            this.shop.leftImage.setImageBitmap(Shop.decodeSampledBitmap(this.shop.getResources(), R.drawable.blank_square, 1, 1));
        }
        this.shop.centerImage.setImageBitmap(Shop.decodeSampledBitmap(this.shop.getResources(), this.shop.pairDrawables[Shop.selectedIndex], this.shop.iconSize, this.shop.iconSize));
        this.shop.rightImage.setImageBitmap(Shop.decodeSampledBitmap(this.shop.getResources(), this.shop.pairDrawables[(Shop.selectedIndex + 1)], 125, 125));
        this.shop.updateFraction();
        this.shop.updateDescription();
    }
}
