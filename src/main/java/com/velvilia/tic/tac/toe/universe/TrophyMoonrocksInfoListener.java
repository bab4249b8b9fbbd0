/*
 * Shows the fixed text of the moonrocks trophy in trophyText: the amount that must be on hand and
 * the reward.
 */
package com.velvilia.tic.tac.toe.universe;

import android.view.View;
import android.widget.TextView;

class TrophyMoonrocksInfoListener implements View.OnClickListener {
    final Trophies trophies;

    TrophyMoonrocksInfoListener(Trophies paramTrophies) {
        this.trophies = paramTrophies;
    }

    public void onClick(View paramView) {
        ((TextView)this.trophies.findViewById(R.id.trophyText)).setText("Have 100,000 or more moonrocks on hand.\n\nReward: 5,000 moonrocks.");
    }
}
