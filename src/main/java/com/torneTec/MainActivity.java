package com.torneTec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

// The launcher: opens the book at chapter 1.
public class MainActivity extends Activity {
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, book.class).putExtra("chap", 1));
		// finish() keeps Back in the book from returning to this empty screen.
		finish();
	}
}
