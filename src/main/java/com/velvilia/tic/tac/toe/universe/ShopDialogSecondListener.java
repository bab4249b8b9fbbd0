/*
 * Plays the selection sound, opens the third guide through showThirdGuide, then dismisses this
 * dialog, so the next guide is up before this one closes.
 */
package com.velvilia.tic.tac.toe.universe;

import android.app.Dialog;
import android.view.View;

class ShopDialogSecondListener implements View.OnClickListener {
    final Shop shop;
    private final Dialog dialog;

    ShopDialogSecondListener(Shop paramShop, Dialog paramDialog) {
        this.shop = paramShop;
        this.dialog = paramDialog;
    }

    public void onClick(View paramView) {
        this.shop.selectionSound.start();
        this.shop.showThirdGuide();
        this.dialog.dismiss();
    }
}
