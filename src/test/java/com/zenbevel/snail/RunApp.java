/*
 * Runs the app from its launcher activity through each activity it starts by itself, with
 * StandInServer listening on port 8686 for the whole run. Each activity is built and set up by
 * Robolectric and drawn to a PNG by show. The main looper is then advanced until the app asks to
 * start another activity or the wait runs out. The server is stopped in a finally block, so it is
 * shut down even when a screen throws.
 */
package com.zenbevel.snail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenbevel.snail.activity.TestUser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.server.StandInServer;

/**
 * The app's start, as Android would do it: the stand-in server, then the launcher activity of the
 * manifest, each screen it goes on to printed and saved as target/screens/NN-Name.png.
 * Run: mvn -q test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

	@Test
	public void start() throws Exception {
		// Started before any activity exists, because a screen can send requests as soon as it is
		// created.
		StandInServer.start(8686);
		try {
			Application app = RuntimeEnvironment.getApplication();
			// Granted before the first activity is built, so the permissions already hold when its
			// onCreate runs.
			TestUser.grantPermissions(app);
			// getLaunchIntentForPackage returns null when the manifest declares no launcher
			// activity, and in that case the loop body never runs.
			Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			int n = 0;
			int quiet = 0;
			// The cap of 12 screens ends the run even if screens keep starting one another in a
			// cycle.
			while (intent != null && n < 12) {
				// Loads the class named by the intent's component and narrows it to Activity;
				// asSubclass throws ClassCastException for any other type.
				Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
				show(activity, ++n);
				intent = null;
				// Waits up to 60 rounds. Each round idles the looper for 500 ms of virtual time
				// and sleeps 100 ms of real time so background threads can post their results,
				// which comes to about 30 s of looper time and 6 s of real time.
				for (quiet = 0; intent == null && quiet < 60; quiet++) {
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
					Thread.sleep(100);
					// getNextStartedActivity consumes the recorded intent, so each started screen
					// is opened only once.
					intent = shadowOf(app).getNextStartedActivity();
				}
			}
			System.out.println("[app] no further screen opened");
		} finally {
			StandInServer.stop();
		}
	}

	/**
	 * Writes the decor view as a numbered PNG. For example, n=3 with LoginActivity gives
	 * target/screens/03-LoginActivity.png.
	 */
	private static void show(Activity activity, int n) throws Exception {
		// Runs pending main-looper work first, so layout and posted updates are finished before
		// the view is drawn.
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		// The title is printed only when the screen has a TextView with id title_text; otherwise
		// only the class name is printed.
		View title = root.findViewById(R.id.title_text);
		String name = activity.getClass().getSimpleName();
		System.out.println("[app] screen " + n + ": " + name
				+ (title instanceof TextView ? " \"" + ((TextView) title).getText() + "\"" : ""));
		// Math.max keeps the bitmap at least 1x1, because createBitmap rejects a width or height
		// of 0, which a view that was never laid out reports.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		// Creates target/screens and any missing parents; the result is ignored, and a directory
		// that already exists is fine.
		dir.mkdirs();
		File png = new File(dir, String.format("%02d-%s.png", n, name));
		try (OutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("[app]   saved " + png.getPath());
	}
}
