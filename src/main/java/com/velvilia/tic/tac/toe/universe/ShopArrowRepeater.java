/*
 * Steps the shop selection back or forward one item for PrevNextListener, then redraws the
 * three-image strip, the buy button, the fraction and the description. Both directions move the
 * static Shop.selectedIndex, which all shop listeners share, and clamp it to the ends of
 * pairDrawables.
 */
package com.velvilia.tic.tac.toe.universe;

class ShopArrowRepeater extends PrevNextListener {
    final Shop shop;

    ShopArrowRepeater(Shop paramShop) {
        super ();
        this.shop = paramShop;
    }

    @Override
    public void onPrevious() {
        // The index is clamped at 0, so stepping back from the first item leaves the selection
        // unchanged.
        if (Shop.selectedIndex > 0) {
            Shop.selectedIndex -= 1;
        }
        this.shop.updateBuyButton();
        // Side images are decoded at 125x125 and the center image at iconSize. When there is
        // nothing to the left, a 1x1 blank square is shown.
        if (Shop.selectedIndex > 0) {
            this.shop.leftImage.setImageBitmap(Shop.decodeSampledBitmap(this.shop.getResources(), this.shop.pairDrawables[(Shop.selectedIndex - 1)], 125, 125));
        } else {
            this.shop.leftImage.setImageBitmap(Shop.decodeSampledBitmap(this.shop.getResources(), R.drawable.blank_square, 1, 1));
        }
        this.shop.centerImage.setImageBitmap(Shop.decodeSampledBitmap(this.shop.getResources(), this.shop.pairDrawables[Shop.selectedIndex], this.shop.iconSize, this.shop.iconSize));
        // An item always follows the selection here when the list holds two or more, as every tab
        // list set by the tab listeners does.
        this.shop.rightImage.setImageBitmap(Shop.decodeSampledBitmap(this.shop.getResources(), this.shop.pairDrawables[(Shop.selectedIndex + 1)], 125, 125));
        this.shop.updateFraction();
        this.shop.updateDescription();
    }

    @Override
    public void onNext() {
        // The index is clamped at the last entry: with 4 items, index 3 stays 3.
        if (Shop.selectedIndex < this.shop.pairDrawables.length - 1) {
            Shop.selectedIndex += 1;
        }
        this.shop.updateBuyButton();
        if ((this.shop.limitedTabSelected) && (Shop.selectedIndex == 1)) {
            this.shop.descriptionText.setText("This icon is no longer available for purchase.");
        }
        this.shop.leftImage.setImageBitmap(Shop.decodeSampledBitmap(this.shop.getResources(), this.shop.pairDrawables[(Shop.selectedIndex - 1)], 125, 125));
        this.shop.centerImage.setImageBitmap(Shop.decodeSampledBitmap(this.shop.getResources(), this.shop.pairDrawables[Shop.selectedIndex], this.shop.iconSize, this.shop.iconSize));
        // At the last item the right slot becomes a blank square, for example when moving from
        // index 2 to 3 of 4 items.
        if (Shop.selectedIndex != this.shop.pairDrawables.length - 1) {
            this.shop.rightImage.setImageBitmap(Shop.decodeSampledBitmap(this.shop.getResources(), this.shop.pairDrawables[(Shop.selectedIndex + 1)], 125, 125));
        } else {
            this.shop.rightImage.setImageBitmap(Shop.decodeSampledBitmap(this.shop.getResources(), R.drawable.blank_square, 1, 1));
        }
        this.shop.updateFraction();
        this.shop.updateDescription();
    }
}
