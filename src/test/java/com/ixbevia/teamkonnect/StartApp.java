package com.ixbevia.teamkonnect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: runs the replacement server from stubs/ and the app from its launcher, ActivitySplash,
 * under Robolectric. With a user and password (system properties tk.user, tk.password, optional
 * tk.site; or the arguments user password [site]) it logs in through the login screen, then prints
 * the visible text of the screen it reaches and saves a PNG of it (tk.png, default target/start.png).
 */
public class StartApp {

	/**
	 * The arguments set the same properties Run reads, because JUnitCore runs it in this JVM.
	 * Arguments take precedence over properties already set.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length >= 2) {
			System.setProperty("tk.user", args[0]);
			System.setProperty("tk.password", args[1]);
		}
		if (args.length >= 3) {
			System.setProperty("tk.site", args[2]);
		}
		ReplacementServer server = ReplacementServer.start();
		int code = 1;
		try {
			// Without a site given, the login uses the replacement server.
			if (System.getProperty("tk.site") == null) {
				System.setProperty("tk.site", server.siteUrl());
			}
			System.out.println("Replacement server: " + server.siteUrl());
			// Run goes through JUnit so the Robolectric runner can set up the Android environment,
			// which main alone does not have.
			Result result = JUnitCore.runClasses(Run.class);
			result.getFailures().forEach((f) -> System.out.println(f.getTrace()));
			code = result.wasSuccessful() ? 0 : 1;
		} finally {
			server.stop();
		}
		// The exit code is 0 only when Run passed.
		System.exit(code);
	}

	/**
	 * Native graphics so that drawing makes real pixels for the PNG.
	 */
	@RunWith(RobolectricTestRunner.class)
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Run {

		@Test
		public void start() throws Exception {
			// External storage is mounted, as on a device, so the app can make its folders there.
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			Activity screen = Robolectric.buildActivity(ActivitySplash.class).setup().get();
			screen = follow(screen);
			String user = System.getProperty("tk.user");
			// Logs in only from the login screen and only when a user was given. Otherwise the
			// screen reached is printed as it is.
			if (screen instanceof ActivityLogin && user != null) {
				final Activity login = screen;
				((TextView) login.findViewById(R.id.Txt_SiteURL)).setText(System.getProperty("tk.site"));
				((TextView) login.findViewById(R.id.Txt_Email)).setText(user);
				((TextView) login.findViewById(R.id.Txt_Password)).setText(System.getProperty("tk.password", ""));
				login.findViewById(R.id.Btn_Login).performClick();
				// Also stops waiting on an alert, so a rejected login ends the wait as soon as its
				// message shows.
				AppHarness.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null || alertShowing());
				screen = follow(login);
			}
			// Let the drawer and other animations finish: the drawer slides only as it is drawn
			// (computeScroll), so draw once after the clock has moved on, then lay it out again.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			Dialog dialog = ShadowDialog.getLatestDialog();
			// This bitmap is thrown away; the draw only moves the drawer on.
			picture(screen, dialog);
			screen.getWindow().getDecorView().requestLayout();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			System.out.println("---- " + screen.getClass().getSimpleName() + " ----");
			StringBuilder text = new StringBuilder();
			visibleText(screen.getWindow().getDecorView(), text);
			// A dialog has its own window outside the activity's decor, so its text is collected
			// separately, after the screen's.
			if (dialog != null && dialog.isShowing()) {
				visibleText(dialog.getWindow().getDecorView(), text);
			}
			System.out.print(text);
			File png = new File(System.getProperty("tk.png", "target/start.png")).getAbsoluteFile();
			png.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(png)) {
				picture(screen, dialog).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("---- picture: " + png);
		}

		/** Starts the activity the given one has started (if any) and waits for its first sync. */
		private static Activity follow(final Activity from) {
			// If an alert shows instead of a new activity, the current activity is returned.
			AppHarness.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null || alertShowing());
			Intent next = shadowOf(from).getNextStartedActivity();
			if (next == null) {
				return from;
			}
			AppHarness.bindServices();
			// The number of dialogs already shown is passed so that waitForProgress can tell the
			// new activity's dialogs from earlier ones.
			int shown = ShadowDialog.getShownDialogs().size();
			Activity to = (Activity) Robolectric.buildActivity(classOf(next), next).setup().get();
			AppHarness.waitForProgress(shown);
			return to;
		}

		@SuppressWarnings("unchecked")
		private static Class<? extends Activity> classOf(Intent intent) {
			try {
				// Robolectric needs the class, which is loaded by the name in the intent's
				// component.
				return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}

		private static boolean alertShowing() {
			Dialog d = ShadowDialog.getLatestDialog();
			// Progress dialogs do not count; otherwise a sync's progress dialog would end the wait
			// as if an alert had shown.
			return d != null && d.isShowing() && !(d instanceof android.app.ProgressDialog);
		}

		private static void visibleText(View v, StringBuilder out) {
			// isShown is false when the view or any ancestor is not visible, so hidden subtrees
			// are skipped whole.
			if (!v.isShown()) {
				return;
			}
			if (v instanceof TextView) {
				TextView tv = (TextView) v;
				String t = tv.getText().toString().trim();
				if (tv.getTransformationMethod() instanceof PasswordTransformationMethod) {
					// Each character is masked, so "password1" prints as nine bullets.
					t = t.replaceAll(".", "\u2022");
				}
				if (!t.isEmpty()) {
					out.append(t).append('\n');
				}
			}
			if (v instanceof ViewGroup) {
				ViewGroup g = (ViewGroup) v;
				for (int i = 0; i < g.getChildCount(); i++) {
					visibleText(g.getChildAt(i), out);
				}
			}
		}

		private static Bitmap picture(Activity screen, Dialog dialog) {
			View decor = screen.getWindow().getDecorView();
			// The decor must already be laid out, since createBitmap rejects a zero width or
			// height.
			Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			decor.draw(canvas);
			if (dialog != null && dialog.isShowing()) {
				View d = dialog.getWindow().getDecorView();
				canvas.save();
				// Centres the dialog on the screen. With w360dp at xhdpi the decor is 720×1280 px,
				// so a 600 px wide dialog is drawn 60 px in.
				canvas.translate((decor.getWidth() - d.getWidth()) / 2f, (decor.getHeight() - d.getHeight()) / 2f);
				d.draw(canvas);
				canvas.restore();
			}
			return bitmap;
		}
	}
}
