package com.ixbevia.teamkonnect.listeners;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Base of the task list screens: a horizontal swipe across a row of getListView() is reported to
 * getSwipeItem with its direction and the row's adapter position, and the list is told to cancel
 * the touch so the swipe doesn't also count as a tap. Taps and vertical scrolls reach the list
 * untouched.
 */
public abstract class SwipeListViewListener extends Fragment {
	// Minimum horizontal travel of a swipe, in dp.
	private static final int SWIPE_MIN_DISTANCE_DP = 50;

	public abstract ListView getListView();

	/** isRight is true when the finger moved to the right. */
	public abstract void getSwipeItem(boolean isRight, int position);

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final ListView listView = getListView();
		// Converting dp to pixels keeps the threshold the same physical length on every screen. At
		// density 2.0, 50 dp is 100 px.
		final float minDistance = SWIPE_MIN_DISTANCE_DP * getResources().getDisplayMetrics().density;
		listView.setOnTouchListener(new View.OnTouchListener() {
			float downX, downY;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getActionMasked()) {
					case MotionEvent.ACTION_DOWN:
						downX = event.getX();
						downY = event.getY();
						break;
					case MotionEvent.ACTION_UP:
						float deltaX = event.getX() - downX;
						float deltaY = event.getY() - downY;
						// Horizontal travel must exceed vertical travel, so a diagonal scroll is
						// not taken as a swipe.
						if (Math.abs(deltaX) >= minDistance && Math.abs(deltaX) > Math.abs(deltaY)) {
							// The row is taken from where the finger went down, not where it
							// lifted.
							int position = listView.pointToPosition((int) downX, (int) downY);
							if (position != AdapterView.INVALID_POSITION) {
								MotionEvent cancel = MotionEvent.obtain(event);
								cancel.setAction(MotionEvent.ACTION_CANCEL);
								listView.onTouchEvent(cancel);
								cancel.recycle();
								getSwipeItem(deltaX > 0, position);
								// Consuming the up event stops the list from also handling it
								// after the cancel.
								return true;
							}
						}
						break;
				}
				return false;
			}
		});
	}
}
