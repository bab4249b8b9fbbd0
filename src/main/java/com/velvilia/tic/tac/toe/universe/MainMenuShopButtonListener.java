/*
 * Plays the selection sound, then opens the Shop activity while menuVisible is false. While
 * menuVisible is true, the same button shows the PvP name dialog through showPvpNameDialog
 * instead.
 */
package com.velvilia.tic.tac.toe.universe;

import android.content.Intent;
import android.view.View;

class MainMenuShopButtonListener implements View.OnClickListener {
    final MainMenu menu;

    MainMenuShopButtonListener(MainMenu paramMainMenu) {
        this.menu = paramMainMenu;
    }

    public void onClick(View paramView) {
        this.menu.selectionSound.start();
        if (!this.menu.menuVisible) {
            Intent intent = new Intent(this.menu, Shop.class);
            this.menu.startActivity(intent);
        } else if (this.menu.menuVisible) {
            this.menu.showPvpNameDialog();
        }
    }
}
