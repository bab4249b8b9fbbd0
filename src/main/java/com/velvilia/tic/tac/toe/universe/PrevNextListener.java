package com.velvilia.tic.tac.toe.universe;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a horizontal swipe across a view into onNext() when the finger moves left and onPrevious()
 * when it moves right. Like SwipeGestureListener, it needs over 100 px of travel.
 */
abstract class PrevNextListener implements View.OnTouchListener {
	private float startX;
	private float startY;

	PrevNextListener() {
	}

	public abstract void onPrevious();

	public abstract void onNext();

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			startX = event.getX();
			startY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			float diffX = event.getX() - startX;
			float diffY = event.getY() - startY;
			if (Math.abs(diffX) > Math.abs(diffY) && Math.abs(diffX) > 100) {
				if (diffX < 0) {
					onNext();
				} else {
					onPrevious();
				}
			}
		}
		return true;
	}
}
