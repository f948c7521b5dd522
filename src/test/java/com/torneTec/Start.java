/*
 * Opens the app as a launch would. It asks the package manager which activity answers the main
 * launcher intent for this package, builds and runs it, then builds the book activity from the
 * intent that activity started. BookTest shares open(). run() prints the selected spinner entry
 * and draws the window into target/screen.png.
 */
package com.torneTec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app in Robolectric as Android does: `mvn -q test -Dtest=Start` (not part of the plain test run). */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/** Finds the launcher, starts it, and follows the intent that it starts into the book. */
	static book open() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The first match is taken; with none, get(0) throws.
		String launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0).get(0).activityInfo.name;
		Activity first = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), main).setup().get();
		// Robolectric records the started intent instead of launching it, so the book is built
		// here from that same intent and its extras.
		Intent started = shadowOf(first).getNextStartedActivity();
		book b = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(book.class), started)
				.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return b;
	}

	@Test public void run() throws Exception {
		book b = open();
		System.out.println(((Spinner) b.findViewById(R.id.spinner1)).getSelectedItem());
		View screen = b.getWindow().getDecorView();
		// createBitmap throws if either size is zero.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// The path is relative to the working directory, and the target folder must already exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
