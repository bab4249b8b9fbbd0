/*
 * Plays the trophies screen's sound and finishes the Trophies activity when the close button is
 * tapped.
 */
package com.velvilia.tic.tac.toe.universe;

import android.view.View;

class TrophiesCloseListener implements View.OnClickListener {
    final Trophies trophies;

    TrophiesCloseListener(Trophies paramTrophies) {
        this.trophies = paramTrophies;
    }

    public void onClick(View paramView) {
        this.trophies.soundPlayer.start();
        this.trophies.finish();
    }
}
