/*
 * Drives the book activity the way a user would: it opens the app through its launcher, then
 * clicks buttons, picks spinner entries, shares, and pinches on the page view, and checks which
 * page shows. Each test starts afresh from open(), which fills the three fields. After every
 * action the main looper is idled, so posted work such as selection callbacks and ad load replies
 * has run before anything is checked. Interstitials are counted from log lines, and the page is
 * read from the resource id its picture was created from.
 */
package com.torneTec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BookTest {
	book b;
	Spinner spinner;
	ImageView page;

	@Before public void open() throws Exception {
		b = Start.open();
		spinner = b.findViewById(R.id.spinner1);
		page = b.findViewById(R.id.imageView1);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The page that shows: its picture and the spinner, which must agree. */
	int shown() {
		// The id is compared with the pics1 entry at the spinner's position, so a mismatch fails
		// here. indexOf then turns it into a one-based page, so pics1[0] gives 1.
		int res = shadowOf(page.getDrawable()).getCreatedFromResId();
		assertEquals(res, b.pics1[spinner.getSelectedItemPosition()].intValue());
		return Arrays.asList(b.pics1).indexOf(res) + 1;
	}

	void press(int id, int times) {
		for (int i = 0; i < times; i++) {
			b.findViewById(id).performClick();
			idle();
		}
	}

	static int interstitials() {
		// Each interstitial shown writes one line under this tag, so the size is the number shown
		// so far.
		return ShadowLog.getLogsForTag("InterstitialAd").size();
	}

	@Test public void opensOnPageOneWithBanner() {
		// There are 101 entries, and the first label keeps its trailing space.
		assertEquals(101, spinner.getCount());
		assertEquals("Page #1 ", spinner.getSelectedItem());
		assertEquals(1, shown());
		LinearLayout row = b.findViewById(R.id.Row3);
		assertTrue(row.getChildAt(0) instanceof AdView);
		((AdView) row.getChildAt(0)).loadAd(new AdRequest.Builder().build());
		idle();
		// By now the banner's load reply has run, and the row still holds only the banner.
		assertEquals(1, row.getChildCount());
	}

	@Test public void spinnerPicksThePage() {
		spinner.setSelection(9);
		idle();
		assertEquals(10, shown());
		// index is zero-based while shown() is one-based, so position 9 is page 10.
		assertEquals(9, b.index);
	}

	@Test public void nextGoesOnAndShowsAnInterstitialEveryFifthPress() {
		// Four presses go from page 1 to 5 with no interstitial; the fifth press reaches page 6
		// and shows one.
		press(R.id.next, 4);
		assertEquals(5, shown());
		assertEquals(0, interstitials());
		press(R.id.next, 1);
		assertEquals(6, shown());
		assertEquals(1, interstitials());
		// Position 100 is the last page, 101, and next there stays on it.
		spinner.setSelection(100);
		idle();
		press(R.id.next, 1);
		assertEquals(101, shown());
	}

	@Test public void backFollowsTheCountOfNextPresses() {
		// Back on page 1 stays there. Two nexts reach 3 and back returns to 2. Three more nexts
		// reach 5 and show one interstitial, and the back after them reaches 4 and shows a second.
		press(R.id.back, 1);
		assertEquals(1, shown());
		assertEquals(0, interstitials());
		press(R.id.next, 2);
		press(R.id.back, 1);
		assertEquals(2, shown());
		assertEquals(0, interstitials());
		press(R.id.next, 3);
		assertEquals(1, interstitials());
		press(R.id.back, 1);
		assertEquals(4, shown());
		assertEquals(2, interstitials());
	}

	@Test public void shareSavesThePngAndOffersIt() throws Exception {
		press(R.id.share, 1);
		File file = new File(Environment.getExternalStorageDirectory(), "pic_jokes/pic_jokes.png");
		byte[] saved = Files.readAllBytes(file.toPath());
		// A PNG file begins with byte 0x89 followed by the letters PNG.
		assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(saved, 4));
		Intent chooser = shadowOf(b).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
		// A file where the folder should be: nothing can be saved, so nothing is offered.
		file.delete();
		// The file goes first, because File.delete fails on a folder that is not empty.
		file.getParentFile().delete();
		file.getParentFile().createNewFile();
		press(R.id.share, 1);
		// Null means no chooser was started.
		assertNull(shadowOf(b).getNextStartedActivity());
	}

	@Test public void pinchZoomsUpToMaxZoomAndDragPans() {
		float before = matrix(Matrix.MSCALE_X);
		long t = SystemClock.uptimeMillis();
		// Both fingers sit on the view's middle row, 20px either side of centre.
		float y = page.getHeight() / 2f, mid = page.getWidth() / 2f;
		touch(t, MotionEvent.ACTION_DOWN, y, mid - 20);
		touch(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), y, mid - 20, mid + 20);
		// The span grows from 40 to 800px, twentyfold, yet the scale must have grown only 3.5 to
		// 3.6 times.
		for (int d = 20; d <= 400; d += 2) {
			touch(t += 10, MotionEvent.ACTION_MOVE, y, mid - d, mid + d);
		}
		float zoom = matrix(Matrix.MSCALE_X) / before;
		assertTrue("zoom " + zoom, zoom >= 3.5f && zoom < 3.6f);
		// Lifting pointer 1 leaves pointer 0 at mid - 400. Moving it to mid - 300 is 100px to the
		// right, and the translation must follow by exactly that.
		touch(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), y, mid - 400, mid + 400);
		float x = matrix(Matrix.MTRANS_X);
		touch(t += 10, MotionEvent.ACTION_MOVE, y, mid - 300);
		assertEquals(x + 100, matrix(Matrix.MTRANS_X), 0.01f);
	}

	/** One value of the page's image matrix, such as Matrix.MSCALE_X. */
	float matrix(int value) {
		float[] v = new float[9];
		page.getImageMatrix().getValues(v);
		return v[value];
	}

	void touch(long t, int action, float y, float... xs) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = y;
		}
		// Pointer ids equal their index, so pointer 0 is always the first finger. Down time and
		// event time are both t, precision is 1, and the remaining values are zero.
		page.dispatchTouchEvent(MotionEvent.obtain(t, t, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}
}
