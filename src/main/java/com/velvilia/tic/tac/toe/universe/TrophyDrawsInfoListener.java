/*
 * Shows the draws trophy goal in trophyText, with the career count from savedDraws against 500,
 * for example "(42/500)", followed by its reward.
 */
package com.velvilia.tic.tac.toe.universe;

import android.view.View;
import android.widget.TextView;

class TrophyDrawsInfoListener implements View.OnClickListener {
    final Trophies trophies;

    TrophyDrawsInfoListener(Trophies paramTrophies) {
        this.trophies = paramTrophies;
    }

    public void onClick(View paramView) {
        ((TextView)this.trophies.findViewById(R.id.trophyText)).setText("Draw a total of 500 times within your career. (" + this.trophies.savedDraws + "/" + 500 + ")\n\nReward: 5,000 moonrocks");
    }
}
