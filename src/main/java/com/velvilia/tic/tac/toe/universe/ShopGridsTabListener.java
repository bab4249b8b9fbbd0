/*
 * Switches the shop to the grids tab. It sets only the grids flag among the four tab flags and
 * resets the shared selection to the first item. It then recolors the tab layouts, loads the grid
 * item keys and drawables, and redraws the buy button and the image strip.
 */
package com.velvilia.tic.tac.toe.universe;

import android.view.View;

class ShopGridsTabListener implements View.OnClickListener {
    final Shop shop;

    ShopGridsTabListener(Shop paramShop) {
        this.shop = paramShop;
    }

    public void onClick(View paramView) {
        this.shop.selectionSound.start();
        this.shop.iconsTabSelected = false;
        this.shop.gridsTabSelected = true;
        this.shop.extrasTabSelected = false;
        this.shop.limitedTabSelected = false;
        // Each tab listener resets the static selectedIndex to 0, so a newly loaded list never
        // starts past its end.
        Shop.selectedIndex = 0;
        this.shop.updateFraction();
        // The selected tab's layout gets one color value, the icons and extras tabs share another,
        // and the limited tab keeps its own value.
        this.shop.iconsLayout.setBackgroundColor(-1073753717);
        this.shop.gridsLayout.setBackgroundColor(-856293376);
        this.shop.extrasLayout.setBackgroundColor(-1073753717);
        this.shop.limitedLayout.setBackgroundColor(-863789569);
        this.shop.descriptionText.setText("You've found treasure! Select and play from a large variety of grids!");
        // itemKeys and pairDrawables are parallel arrays of 16 entries each, so one index picks
        // both the saved-int key and the image of a single grid.
        this.shop.itemKeys = new String[]{"default_grid", "bubbles_grid", "atom_grid", "lemon_grid", "lily_grid", "palette_grid", "cracker_grid", "board_grid", "eyeball_grid", "heart_grid", "soccer_grid", "redalien_grid", "bluealien_grid", "star_grid", "watermelon_grid", "sun_grid"};
        this.shop.pairDrawables = new int[]{R.drawable.shop_grid_default, R.drawable.shop_grid_bubbles, R.drawable.shop_grid_atom, R.drawable.shop_grid_lemon, R.drawable.shop_grid_lily, R.drawable.shop_grid_palette, R.drawable.shop_grid_cracker, R.drawable.shop_grid_checkerboard, R.drawable.shop_grid_eyeball, R.drawable.shop_grid_heart, R.drawable.shop_grid_soccer, R.drawable.shop_grid_redalien, R.drawable.shop_grid_bluealien, R.drawable.shop_grid_star, R.drawable.shop_grid_watermelon, R.drawable.shop_grid_sun};
        this.shop.updateBuyButton();
        // At index 0 the left slot is a 1x1 blank square, the center shows item 0 at iconSize and
        // the right shows item 1 at 125x125.
        this.shop.leftImage.setImageBitmap(Shop.decodeSampledBitmap(this.shop.getResources(), R.drawable.blank_square, 1, 1));
        this.shop.centerImage.setImageBitmap(Shop.decodeSampledBitmap(this.shop.getResources(), this.shop.pairDrawables[Shop.selectedIndex], this.shop.iconSize, this.shop.iconSize));
        this.shop.rightImage.setImageBitmap(Shop.decodeSampledBitmap(this.shop.getResources(), this.shop.pairDrawables[(Shop.selectedIndex + 1)], 125, 125));
    }
}
