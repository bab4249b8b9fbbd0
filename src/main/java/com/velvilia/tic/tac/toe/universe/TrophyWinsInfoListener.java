/*
 * Shows the wins trophy goal in trophyText, with the career count from savedWins against 250, for
 * example "(30/250)", followed by its reward.
 */
package com.velvilia.tic.tac.toe.universe;

import android.view.View;
import android.widget.TextView;

class TrophyWinsInfoListener implements View.OnClickListener {
    final Trophies trophies;

    TrophyWinsInfoListener(Trophies paramTrophies) {
        this.trophies = paramTrophies;
    }

    public void onClick(View paramView) {
        ((TextView)this.trophies.findViewById(R.id.trophyText)).setText("Win a total of 250 times within your career. (" + this.trophies.savedWins + "/" + 250 + ")\n\nReward: 10,000 moonrocks");
    }
}
