/*
 * Starts a player-versus-computer game from the name dialog. It copies both names into MainMenu's
 * static player1Name and player2Name and saves them. It opens PlayerVsComputer only when both
 * names are non-empty.
 */
package com.velvilia.tic.tac.toe.universe;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

class PlayerVsComputerStartListener implements View.OnClickListener {
    final MainMenu menu;
    private final EditText playerNameInput;
    private final EditText robotNameInput;
    private final Dialog dialog;

    PlayerVsComputerStartListener(MainMenu menu, EditText playerNameInput, EditText robotNameInput, Dialog dialog) {
        this.menu = menu;
        this.playerNameInput = playerNameInput;
        this.robotNameInput = robotNameInput;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.menu.selectionSound.start();
        MainMenu.player1Name = playerNameInput.getText().toString();
        MainMenu.player2Name = robotNameInput.getText().toString();
        // Saving happens before the length check, so an empty name is still written under its key.
        this.menu.saveString("player_name", MainMenu.player1Name);
        this.menu.saveString("robot_name", MainMenu.player2Name);
        // If either field is empty, the dialog stays open and showNameError is called.
        if ((this.playerNameInput.getText().length() >= 1) && (this.robotNameInput.getText().length() >= 1)) {
            Intent intent = new Intent(this.menu, PlayerVsComputer.class);
            this.menu.startActivity(intent);
            this.dialog.dismiss();
        } else {
            this.menu.showNameError();
        }
    }
}
