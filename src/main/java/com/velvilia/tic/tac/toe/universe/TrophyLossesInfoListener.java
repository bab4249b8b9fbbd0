/*
 * Shows the losses trophy goal in trophyText, with the career count from savedLosses against 300,
 * for example "(12/300)", followed by its reward.
 */
package com.velvilia.tic.tac.toe.universe;

import android.view.View;
import android.widget.TextView;

class TrophyLossesInfoListener implements View.OnClickListener {
    final Trophies trophies;

    TrophyLossesInfoListener(Trophies paramTrophies) {
        this.trophies = paramTrophies;
    }

    public void onClick(View paramView) {
        ((TextView)this.trophies.findViewById(R.id.trophyText)).setText("Lose a total of 300 times within your career. (" + this.trophies.savedLosses + "/" + 300 + ")\n\nReward: 7,500 moonrocks");
    }
}
