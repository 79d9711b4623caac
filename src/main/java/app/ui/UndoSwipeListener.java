/*
 * On a fast downward fling, clears an Undo view's pending items and then stores a fresh object in
 * changes.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dortera.browser.ui.view.Undo;

public final class UndoSwipeListener extends GestureDetector.SimpleOnGestureListener {

	public final Undo undo;

	public UndoSwipeListener(Undo undo) {
		this.undo = undo;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		// Returning true claims the gesture, which lets GestureDetector go on to report the fling.
		return true;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Downward distance in raw pixels; a null start event yields 0, so it never clears.
		// Clearing needs more than 100 px and over 2000 px/s vertically.
		float d = e2.getRawY() - (e1 == null ? e2.getRawY() : e1.getRawY());
		if (d > 100 && Math.abs(velocityY) > 2000) {
			synchronized (undo.pending) {
				undo.pending.clear();
			}
			undo.changes.set(new Object());
		}

		return super.onFling(e1, e2, velocityX, velocityY);
	}

}
