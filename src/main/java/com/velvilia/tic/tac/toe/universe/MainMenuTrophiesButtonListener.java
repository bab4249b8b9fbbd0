/*
 * Plays the selection sound, then either opens the Trophies activity or, while menuVisible is set,
 * closes the menu instead.
 */
package com.velvilia.tic.tac.toe.universe;

import android.content.Intent;
import android.view.View;

class MainMenuTrophiesButtonListener implements View.OnClickListener {
    final MainMenu menu;

    MainMenuTrophiesButtonListener(MainMenu paramMainMenu) {
        this.menu = paramMainMenu;
    }

    public void onClick(View paramView) {
        this.menu.selectionSound.start();
        if (!this.menu.menuVisible) {
            Intent intent = new Intent(this.menu, Trophies.class);
            this.menu.startActivity(intent);
        } else if (this.menu.menuVisible) {
            // Fades the button list, puts the main-menu images back on all three buttons and
            // clears menuVisible, so a second press opens Trophies.
            this.menu.buttonList.startAnimation(this.menu.fadeAnimation);
            this.menu.playButton.setImageResource(R.drawable.main_menu_play);
            this.menu.shopButton.setImageResource(R.drawable.main_menu_shop);
            this.menu.trophiesButton.setImageResource(R.drawable.main_menu_trophies);
            this.menu.menuVisible = false;
        }
    }
}
