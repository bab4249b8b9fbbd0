package com.velvilia.tic.tac.toe.universe;

import android.view.View;

/**
 * Main menu button. The first tap swaps the menu to the mode choices, and any later tap opens the
 * name dialog for a game against the computer.
 */
class MainMenuClickListener implements View.OnClickListener {
    private final MainMenu menu;
    
    MainMenuClickListener(MainMenu menu) {
        this.menu = menu;
      }

    @Override
    public void onClick(View view)
    {
		menu.selectionSound.start();
        if(menu.menuVisible == false) {
            menu.buttonList.startAnimation(menu.fadeAnimation);
            menu.playButton.setImageResource(R.drawable.singleplayer_button);
            menu.shopButton.setImageResource(R.drawable.twoplayer_button);
            menu.trophiesButton.setImageResource(R.drawable.back_button);
            // Setting this last sends the next tap to the name dialog instead of repeating the
            // swap.
            menu.menuVisible = true;
        } else if(menu.menuVisible == true){
        	menu.showComputerNameDialog();
        }

    }
}
