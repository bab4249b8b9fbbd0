/*
 * Dismisses the dialog given at construction when run, so a caller can schedule the menu dialog to
 * close as a Runnable.
 */
package com.velvilia.tic.tac.toe.universe;

import android.app.Dialog;

class MainMenuDismissDialogRunnable implements Runnable {
    final MainMenu menu;
    private final Dialog dialog;

    MainMenuDismissDialogRunnable(MainMenu paramMainMenu, Dialog paramDialog) {
        this.menu = paramMainMenu;
        this.dialog = paramDialog;
    }

    public void run() {
        this.dialog.dismiss();
    }
}
