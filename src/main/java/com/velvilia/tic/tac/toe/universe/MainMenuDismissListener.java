/*
 * Click handler for a main menu dialog button that plays the menu's selection sound and then
 * closes that dialog.
 */
package com.velvilia.tic.tac.toe.universe;

import android.app.Dialog;
import android.view.View;

class MainMenuDismissListener implements View.OnClickListener {
	final MainMenu menu;
	private final Dialog dialog;

	MainMenuDismissListener(MainMenu menu, Dialog dialog){
		this.menu = menu;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		menu.selectionSound.start();
		dialog.dismiss();
	}

}
