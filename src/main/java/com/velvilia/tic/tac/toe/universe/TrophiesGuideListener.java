/*
 * Handles the tap that closes a guide dialog on the Trophies screen: it plays the screen's sound
 * player, stores 1 under step5 through Trophies.saveInt, then dismisses the dialog it was given.
 */
package com.velvilia.tic.tac.toe.universe;

import android.app.Dialog;
import android.view.View;

/**
 * Saves step5 as 1 before closing the guide dialog.
 */
class TrophiesGuideListener implements View.OnClickListener {
    final Trophies trophies;
    private final Dialog dialog;

    TrophiesGuideListener(Trophies paramTrophies, Dialog paramDialog) {
        this.trophies = paramTrophies;
        this.dialog = paramDialog;
    }

    public void onClick(View paramView) {
        this.trophies.soundPlayer.start();
        this.trophies.saveInt("step5", 1);
        this.dialog.dismiss();
    }
}
