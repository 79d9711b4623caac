/*
 * Serves as the touch listener for two sources, chosen by kind. For a web view, it records where a
 * touch went down and lets the toolbar's gesture state decide the result. For the bookmarks sheet,
 * it resets the sheet's expand tag on touch down and, when no bookmarks are selected, starts
 * dragging the touched row.
 */
package com.dortera.browser.core.surf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.bridge.MultiHandler;
import com.dortera.browser.R;
import com.dortera.browser.core.TooltipBalloonBuilder;
import com.dortera.browser.ui.element.bookmarks.BookmarkViewHolder;
import com.dortera.browser.ui.sheet.SheetBookmarks;

public final class SurfTouchListener implements View.OnTouchListener {

	public final Object owner;
	public final int kind;
	public final Object target;

	public SurfTouchListener(int kind, Object target, Object owner) {
		this.kind = kind;
		this.target = target;
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (kind) {
			// surf
			case 0 -> {
				// The pointer check guards the getX(0) and getY(0) reads below.
				if (event.getPointerCount() > 0) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						DorteraWebView surfVar = (DorteraWebView) target;
						surfVar.scrollStateA = (int) event.getX(0);
						surfVar.scrollStateB = (int) event.getY(0);
					}
				}
				return ((SurfToolbar) owner).scrollState
						.onTouch(view, event);
			}
			// bookmarks sheet
			case 1 -> {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					((SheetBookmarks) owner).sheet
							.setTag(R.id.expand_end, Boolean.FALSE);
				}
				// Dragging starts only outside multi-selection, meaning the selection set is
				// empty.
				if (((SheetBookmarks) owner).selected.size() == 0) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						((SheetBookmarks) owner)
								.touchHelper.startDrag((BookmarkViewHolder) target);
					}
				}
			}
		}
		// The bookmarks case falls through to here, so it never consumes the event and the view's
		// own handling still runs.
		return false;
	}
}
