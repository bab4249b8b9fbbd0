/*
 * Dismisses the dialog given at construction when run, so a caller can schedule a Shop dialog to
 * close as a Runnable.
 */
package com.velvilia.tic.tac.toe.universe;

import android.app.Dialog;

class ShopDismissDialogRunnable implements Runnable {
    final Shop shop;
    private final Dialog dialog;

    ShopDismissDialogRunnable(Shop paramShop, Dialog paramDialog) {
        this.shop = paramShop;
        this.dialog = paramDialog;
    }

    public void run() {
        this.dialog.dismiss();
    }
}
