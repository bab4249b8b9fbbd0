/*
 * Starts a two-player game from the name dialog. It copies both names into MainMenu's static
 * player1Name and player2Name and saves them under pvp1 and pvp2. It opens PlayerVsPlayer only
 * when both names are non-empty.
 */
package com.velvilia.tic.tac.toe.universe;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

class PlayerVsPlayerStartListener implements View.OnClickListener {
    final MainMenu menu;
    private final EditText playerOneInput;
    private final EditText playerTwoInput;
    private final Dialog dialog;

    PlayerVsPlayerStartListener(MainMenu menu, EditText playerOneInput, EditText playerTwoInput, Dialog dialog) {
        this.menu = menu;
        this.playerOneInput = playerOneInput;
        this.playerTwoInput = playerTwoInput;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.menu.selectionSound.start();
        MainMenu.player1Name = playerOneInput.getText().toString();
        MainMenu.player2Name = playerTwoInput.getText().toString();
        // Saving happens before the length check, so an empty name is still written under its key.
        this.menu.saveString("pvp1", MainMenu.player1Name);
        this.menu.saveString("pvp2", MainMenu.player2Name);
        // If either field is empty, the dialog stays open and showNameError is called.
        if ((this.playerOneInput.getText().length() >= 1) && (this.playerTwoInput.getText().length() >= 1)) {
            Intent intent = new Intent(this.menu, PlayerVsPlayer.class);
            this.menu.startActivity(intent);
            this.dialog.dismiss();
        } else {
            this.menu.showNameError();
        }
    }
}
