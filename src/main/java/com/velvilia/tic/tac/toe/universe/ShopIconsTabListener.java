/*
 * Switches the shop to the icons tab. It sets only the icons flag, resets the selection to 0,
 * recolors the tabs and calls startIconsCountdown. It then loads 21 parallel item keys and
 * drawables and redraws the image strip and the buy button.
 */
package com.velvilia.tic.tac.toe.universe;

import android.view.View;

class ShopIconsTabListener implements View.OnClickListener {
    final Shop shop;

    ShopIconsTabListener(Shop paramShop) {
        this.shop = paramShop;
    }

    public void onClick(View paramView) {
        this.shop.selectionSound.start();
        this.shop.iconsTabSelected = true;
        this.shop.gridsTabSelected = false;
        this.shop.extrasTabSelected = false;
        this.shop.limitedTabSelected = false;
        Shop.selectedIndex = 0;
        this.shop.updateFraction();
        this.shop.iconsLayout.setBackgroundColor(-856293376);
        this.shop.gridsLayout.setBackgroundColor(-1073753717);
        this.shop.extrasLayout.setBackgroundColor(-1073753717);
        this.shop.limitedLayout.setBackgroundColor(-863789569);
        // Each click on this tab calls startIconsCountdown again. The description on this tab
        // comes from IconsTimerRunnable, which writes descriptions[4] with the remaining time
        // while iconsTabSelected is true.
        this.shop.startIconsCountdown();
        this.shop.itemKeys = new String[]{"default_icons", "mushroom", "music", "brush", "spade", "club", "toastie", "eyeball", "radioactive", "water", "rainbow", "clover", "clam", "planets", "cherry", "checkers", "marshmallow", "aliens", "tnt", "diamond", "flask"};
        this.shop.pairDrawables = new int[]{R.drawable.default_pair, R.drawable.mushroom_pair, R.drawable.music_pair, R.drawable.brush_pair, R.drawable.spade_pair, R.drawable.club_pair, R.drawable.toastie_pair, R.drawable.eyeball_pair, R.drawable.radioactive_pair, R.drawable.water_pair, R.drawable.rainbow_pair, R.drawable.clover_pair, R.drawable.clam_pair, R.drawable.planets_pair, R.drawable.cherry_pair, R.drawable.checkers_pair, R.drawable.marshmallow_pair, R.drawable.aliens_pair, R.drawable.tnt_pair, R.drawable.diamond_pair, R.drawable.flask_pair};
        // At index 0 the left slot is a 1x1 blank square, the center shows item 0 at iconSize and
        // the right shows item 1 at 125x125.
        this.shop.leftImage.setImageBitmap(Shop.decodeSampledBitmap(this.shop.getResources(), R.drawable.blank_square, 1, 1));
        this.shop.centerImage.setImageBitmap(Shop.decodeSampledBitmap(this.shop.getResources(), this.shop.pairDrawables[Shop.selectedIndex], this.shop.iconSize, this.shop.iconSize));
        this.shop.rightImage.setImageBitmap(Shop.decodeSampledBitmap(this.shop.getResources(), this.shop.pairDrawables[(Shop.selectedIndex + 1)], 125, 125));
        // updateBuyButton runs last here, after the new arrays and images are set.
        this.shop.updateBuyButton();
    }
}
