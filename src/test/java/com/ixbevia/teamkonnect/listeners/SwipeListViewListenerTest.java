/*
 * Hosts a minimal SwipeListViewListener subclass, holding a four-row ListView, in a
 * FragmentActivity and feeds the list synthetic touch gestures. A horizontal drag is expected to
 * be reported through getSwipeItem with its direction and row. A gesture with no movement must
 * still reach the list's item-click listener. events records both kinds in order, so one string
 * comparison checks both order and content.
 */
package com.ixbevia.teamkonnect.listeners;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwipeListViewListenerTest {

	/**
	 * The fragment under test supplies its list through getListView and records each reported
	 * swipe as "left n" or "right n".
	 */
	public static class ListFragment extends SwipeListViewListener {
		ListView list;
		final List<String> events = new ArrayList<String>();

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			list = new ListView(getActivity());
			list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
					new String[]{"Task 0", "Task 1", "Task 2", "Task 3"}));
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					events.add("click " + position);
				}
			});
			return list;
		}

		@Override
		public ListView getListView() {
			return list;
		}

		@Override
		public void getSwipeItem(boolean isRight, int position) {
			events.add((isRight ? "right " : "left ") + position);
		}
	}

	private ListFragment fragment;

	@Before
	public void showList() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		fragment = new ListFragment();
		// commitNow attaches the fragment at once, so onCreateView has run. Idling the main looper
		// then runs pending work such as layout, so getChildAt can return the rows.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Presses the centre of the given row, optionally moves dx pixels sideways and lifts after 100
	 * ms. A nonzero dx adds a MOVE halfway at 50 ms, while dx 0 sends only DOWN and UP, which is a
	 * tap. A negative dx drags left and a positive one drags right.
	 */
	private void gesture(int row, float dx) {
		View child = fragment.list.getChildAt(row);
		float x = fragment.list.getWidth() / 2f;
		float y = child.getTop() + child.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		fragment.list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		if (dx != 0)
			fragment.list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
		fragment.list.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
		// A list performs a tap's click once the pressed state has been shown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void swipesAreReportedWithTheirRowAndTapsStillClick() {
		// 100 dp converted to pixels, so the drag length does not depend on screen density; at
		// density 1.0 it is 100 px, with 50 px reached at the MOVE.
		float swipe = 100 * fragment.getResources().getDisplayMetrics().density;

		gesture(1, -swipe);
		gesture(2, swipe);
		gesture(3, 0);

		// Rows 1 and 2 give one swipe each, and row 3 gives one click. No click is expected for
		// the swiped rows, and no swipe for the tapped one.
		assertEquals("[left 1, right 2, click 3]", fragment.events.toString());
	}
}
