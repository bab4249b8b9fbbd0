/*
 * Turns main menu flings into dialogs: a mostly horizontal swipe opens one of two name dialogs and
 * a mostly vertical one opens the update notification or the name error.
 */
package com.velvilia.tic.tac.toe.universe;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
	final MainMenu owner;

	SwipeGestureListener(MainMenu owner){
		this.owner = owner;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true from onDown is needed for the detector to report the later fling.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent startEvent, MotionEvent  endEvent, float velocityX, float velocityY) {
		try {
			float diffY = endEvent.getY() - startEvent.getY();
			float diffX = endEvent.getX() - startEvent.getX();

			if(Math.abs(diffX) > Math.abs(diffY)) {
				// Both distance and speed must exceed 100; e.g. a 150-pixel right swipe at 80 per
				// second is ignored.
				if(Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
					if(diffX > 0) {
						owner.showComputerNameDialog();
					}else {
						owner.showPvpNameDialog();
					}
				}
			}else if(Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
				if(diffY > 0) {
					owner.showUpdateNotification();
				}else {
					owner.showNameError();
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		// false is returned whether or not a dialog was opened.
		return false;
	}
}
