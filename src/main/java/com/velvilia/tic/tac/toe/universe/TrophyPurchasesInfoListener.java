/*
 * Shows the fixed text of the purchases trophy in trophyText: ten shop icon purchases and the
 * reward. No progress count is shown.
 */
package com.velvilia.tic.tac.toe.universe;

import android.view.View;
import android.widget.TextView;

class TrophyPurchasesInfoListener implements View.OnClickListener {
    final Trophies trophies;

    TrophyPurchasesInfoListener(Trophies paramTrophies) {
        this.trophies = paramTrophies;
    }

    public void onClick(View paramView) {
        ((TextView)this.trophies.findViewById(R.id.trophyText)).setText("Purchase 10 or more icons within the shop.\n\nReward: 10,000 moonrocks");
    }
}
