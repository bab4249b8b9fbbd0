/*
 * Acts on the select button for the current tab and index. It equips a default or owned item by
 * saving its index, toggles the extras default option, or starts a purchase.
 */
package com.velvilia.tic.tac.toe.universe;

import android.view.View;

class ShopSelectButtonListener implements View.OnClickListener {
    final Shop shop;

    ShopSelectButtonListener(Shop paramShop) {
        this.shop = paramShop;
    }

    public void onClick(View paramView) {
        this.shop.selectionSound.start();
        // Index 0 on the icons or grids tab is always selectable, with no ownership check.
        if ((Shop.selectedIndex == 0) && (this.shop.iconsTabSelected)) {
            this.shop.saveInt("current_xo", Shop.selectedIndex);
        } else if ((Shop.selectedIndex == 0) && (this.shop.gridsTabSelected)) {
            this.shop.saveInt("current_grid", Shop.selectedIndex);
        } else if ((this.shop.getSavedInt(this.shop.itemKeys[Shop.selectedIndex]) == 1) && ((this.shop.iconsTabSelected) || (this.shop.gridsTabSelected) || (this.shop.limitedTabSelected))) {
            if (this.shop.iconsTabSelected) {
                this.shop.saveInt("current_xo", Shop.selectedIndex);
            }
            if (this.shop.gridsTabSelected) {
                this.shop.saveInt("current_grid", Shop.selectedIndex);
            }
            if (this.shop.limitedTabSelected) {
                // Limited items share current_xo with icons, offset by 21; for example, index 2
                // saves 23.
                this.shop.saveInt("current_xo", Shop.selectedIndex + 21);
            }
        }else if ((Shop.selectedIndex == 0) && (this.shop.extrasTabSelected)) {
        if (this.shop.getSavedInt("default_iconswap") != 0) {
            this.shop.saveInt("default_iconswap", 0);
        } else {
            this.shop.saveInt("default_iconswap", 1);
        }
    }  else {
        // Anything else, such as an unowned item, goes to purchaseSelected.
        this.shop.purchaseSelected();
    }
    }
}
