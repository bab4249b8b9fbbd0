/*
 * Shows the fixed text of the play-time trophy in trophyText: one hour of total play and its
 * reward. No progress count is shown.
 */
package com.velvilia.tic.tac.toe.universe;

import android.view.View;
import android.widget.TextView;

class TrophyPlayTimeInfoListener implements View.OnClickListener {
    final Trophies trophies;

    TrophyPlayTimeInfoListener(Trophies paramTrophies) {
        this.trophies = paramTrophies;
    }

    public void onClick(View paramView) {
        ((TextView)this.trophies.findViewById(R.id.trophyText)).setText("Play for a total of 1 hour within your career.\n\nReward: 15,000 moonrocks");
    }
}
