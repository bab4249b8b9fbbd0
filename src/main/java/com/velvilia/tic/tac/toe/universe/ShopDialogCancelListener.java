/*
 * Plays the shop selection sound and dismisses the dialog given at construction, without opening
 * another guide dialog.
 */
package com.velvilia.tic.tac.toe.universe;

import android.app.Dialog;
import android.view.View;

class ShopDialogCancelListener implements View.OnClickListener {
    final Shop shop;
    private final Dialog dialog;

    ShopDialogCancelListener(Shop paramShop, Dialog paramDialog) {
        this.shop = paramShop;
        this.dialog = paramDialog;
    }

    public void onClick(View paramView) {
        this.shop.selectionSound.start();
        this.dialog.dismiss();
    }
}
