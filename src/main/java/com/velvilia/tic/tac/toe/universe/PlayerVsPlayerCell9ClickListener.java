/*
 * Handles a tap on cell 9 of the two-player board: it places X or O according to turn parity, then
 * refreshes the indicators.
 */
package com.velvilia.tic.tac.toe.universe;

import android.view.View;

class PlayerVsPlayerCell9ClickListener implements View.OnClickListener {
    final PlayerVsPlayer game;

    PlayerVsPlayerCell9ClickListener(PlayerVsPlayer paramGame) {
        this.game = paramGame;
    }

    public void onClick(View paramView) {
        // An even turnIndex places X and an odd one places O. From 0, a tap marks X and makes it
        // 1, so the next tap on a clickable cell marks O. A used cell only refreshes the
        // indicators.
        if ((game.cellButton9.isClickable()) && (game.turnIndex % 2 == 0)) {
            game.cellImage9.setImageResource(game.iconSets[game.xIconIndex][game.currentXo]);
            game.cellButton9.setClickable(false);
            game.turnIndex += 1;
            game.cellMark9 = "x";
            game.afterXMove();
        } else if ((game.cellButton9.isClickable()) && (game.turnIndex % 2 == 1)) {
            game.cellImage9.setImageResource(game.iconSets[game.oIconIndex][game.currentXo]);
            game.cellButton9.setClickable(false);
            game.turnIndex += 1;
            game.cellMark9 = "o";
            game.afterOMove();
        }
        game.updateIndicators();
    }
}
