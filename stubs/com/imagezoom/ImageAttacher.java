/*
 * Stand-in for the com.imagezoom zoom library: a thin ImageAttacher that hands pinch zoom, drag, taps and
 * matrix changes on to PhotoView's PhotoViewAttacher (com.github.chrisbanes.photoview:library).
 */
package com.imagezoom;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageAttacher extends PhotoViewAttacher {
	public static float MAX_ZOOM = DEFAULT_MAX_SCALE, MIN_ZOOM = DEFAULT_MIN_SCALE;

	public interface OnMatrixChangedListener extends PhotoViewAttacher.OnMatrixChangedListener {}

	public interface OnPhotoTapListener extends PhotoViewAttacher.OnPhotoTapListener {}

	public ImageAttacher(ImageView imageView) {
		super(imageView);
	}

	// The limits are static and may change after construction: each gesture takes them as they are then.
	@Override public boolean onTouch(View v, MotionEvent ev) {
		setScaleLevels(MIN_ZOOM, getMediumScale(), MAX_ZOOM);
		return super.onTouch(v, ev);
	}
}
