/*
 * Plays the selection sound, opens the second guide through showSecondGuide, then dismisses this
 * dialog, so the next guide is up before this one closes.
 */
package com.velvilia.tic.tac.toe.universe;

import android.app.Dialog;
import android.view.View;

class ShopDialogOkListener implements View.OnClickListener {
    final Shop shop;
    private final Dialog dialog;

    ShopDialogOkListener(Shop paramShop, Dialog paramDialog) {
        this.shop = paramShop;
        this.dialog = paramDialog;
    }

    public void onClick(View paramView) {
        this.shop.selectionSound.start();
        this.shop.showSecondGuide();
        this.dialog.dismiss();
    }
}
