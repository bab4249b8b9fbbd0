/*
 * Shows the fixed text of the streak trophy in trophyText: three wins in a row and the reward.
 */
package com.velvilia.tic.tac.toe.universe;

import android.view.View;
import android.widget.TextView;

class TrophyStreakInfoListener implements View.OnClickListener {
    final Trophies trophies;

    TrophyStreakInfoListener(Trophies paramTrophies) {
        this.trophies = paramTrophies;
    }

    public void onClick(View paramView) {
        ((TextView)this.trophies.findViewById(R.id.trophyText)).setText("Win 3 times in a row.\n\nReward: 7,500 moonrocks");
    }
}
