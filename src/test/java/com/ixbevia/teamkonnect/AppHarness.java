package com.ixbevia.teamkonnect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.database.AppUserHelper;
import com.ixbevia.teamkonnect.database.classes.UserClass;
import com.ixbevia.teamkonnect.service.SignalRService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Test support: drives the app as a person would (login form, screens opened the way the app
 * opens them) and lets the main looper and AsyncTasks run until a condition holds.
 */
public class AppHarness {

	/** Logs in through the login screen and returns the MainActivity it starts, after its first sync. */
	public static MainActivity login(ReplacementServer server, String email, String password) {
		final ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
		((EditText) login.findViewById(R.id.Txt_SiteURL)).setText(server.siteUrl());
		((EditText) login.findViewById(R.id.Txt_Email)).setText(email);
		((EditText) login.findViewById(R.id.Txt_Password)).setText(password);
		login.findViewById(R.id.Btn_Login).performClick();
		// The login finishes asynchronously, so the looper runs until it starts the next activity.
		waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		// This call takes the intent off the queue, unlike the peek above.
		Intent next = shadowOf(login).getNextStartedActivity();
		// The binder is registered before MainActivity is built, so any bind made during its setup
		// gets a real SignalRService binder.
		bindServices();
		// Dialogs shown so far are counted, so only the progress dialogs opened by MainActivity
		// are waited on.
		int shown = ShadowDialog.getShownDialogs().size();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		waitForProgress(shown);
		waitUntil(() -> {
			// SyncProcess stores the user's PreviousSyncDate when the sync succeeds, just before its callback.
			UserClass user = new AppUserHelper(main).getUserDetail(AppUtils.G_USERID);
			// A null or empty PrevSyncDt means the first sync has not yet succeeded.
			return user != null && user.getPrevSyncDt() != null && !user.getPrevSyncDt().isEmpty();
		});
		idle();
		return main;
	}

	/** Waits until every progress dialog shown after the first {@code shown} dialogs is closed. */
	static void waitForProgress(final int shown) {
		waitUntil(() -> {
			List<Dialog> dialogs = ShadowDialog.getShownDialogs();
			// Math.min keeps the start index within the list, since subList throws when the start
			// exceeds the size.
			for (Dialog d : dialogs.subList(Math.min(shown, dialogs.size()), dialogs.size())) {
				if (d instanceof ProgressDialog && d.isShowing()) {
					return false;
				}
			}
			return true;
		});
		idle();
	}

	/**
	 * Robolectric hands bindService a null binder unless one is registered: register the binder of
	 * a real SignalRService, as Android would bind it.
	 */
	static void bindServices() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, SignalRService.class);
		IBinder binder = Robolectric.setupService(SignalRService.class).onBind(intent);
		shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), binder);
	}

	/** Opens a screen the way the app does: arguments, replace into content_frame, back stack. */
	public static void open(FragmentActivity activity, Fragment fragment, Bundle args) {
		fragment.setArguments(args);
		// The simple class name serves as both the tag and the back stack name, so
		// findFragmentByTag with that name finds this screen.
		String title = fragment.getClass().getSimpleName();
		activity.getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, fragment, title).addToBackStack(title).commit();
		idle();
	}

	/** Runs the main looper (advancing its clock) and lets AsyncTasks finish until the condition holds. */
	public static void waitUntil(Callable<Boolean> condition) {
		// The limit is 30 s of real time. Each turn advances the looper clock by 50 ms and sleeps
		// 20 ms so that AsyncTask threads can progress.
		long end = System.currentTimeMillis() + 30000;
		try {
			while (!condition.call()) {
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("condition not met within 30 s");
				}
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
				Thread.sleep(20);
			}
		} catch (RuntimeException | Error e) {
			// Assertion errors and runtime exceptions from the condition pass through unchanged.
			// Checked exceptions are wrapped.
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs every task due on the main looper. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the drawer group with this title, then its child at childPosition (none when negative). */
	public static void tapDrawer(MainActivity main, String title, int childPosition) {
		android.widget.ExpandableListView drawer = (android.widget.ExpandableListView) main.findViewById(R.id.left_drawer);
		// The first group whose title matches exactly is used.
		for (int g = 0; g < drawer.getExpandableListAdapter().getGroupCount(); g++) {
			if (((com.ixbevia.teamkonnect.classes.MainMenu) drawer.getExpandableListAdapter().getGroup(g)).getMenuTitle().equals(title)) {
				if (childPosition < 0 || !drawer.isGroupExpanded(g)) // a second tap would fold the children away
					drawer.performItemClick(null, drawer.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForGroup(g)), g);
				if (childPosition >= 0)
					drawer.performItemClick(null, drawer.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(g, childPosition)), childPosition);
				idle();
				return;
			}
		}
		// A title that is not in the drawer fails the test.
		throw new AssertionError("no drawer entry " + title);
	}
}
