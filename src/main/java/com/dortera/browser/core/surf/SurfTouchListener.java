package com.dortera.browser.core.surf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.bridge.MultiHandler;
import com.dortera.browser.R;
import com.dortera.browser.core.TooltipBalloonBuilder;
import com.dortera.browser.ui.element.bookmarks.BookmarkViewHolder;
import com.dortera.browser.ui.sheet.SheetBookmarks;
import geometry.ViewGeometry;
import popup.PopupBinding;
import tooltip.TooltipWindow;

public final class SurfTouchListener implements View.OnTouchListener {

	public final Object owner;
	public final int kind;
	public final Object target;

	public SurfTouchListener(int kind, Object target, Object owner) {
		this.kind = kind;
		this.target = target;
		this.owner = owner;
	}

	public SurfTouchListener(TooltipWindow owner, MultiHandler target) {
		kind = 2;
		this.owner = owner;
		this.target = target;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (kind) {
			// surf
			case 0 -> {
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
				if (((SheetBookmarks) owner).selected.size() == 0) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						((SheetBookmarks) owner)
								.touchHelper.startDrag((BookmarkViewHolder) target);
					}
				}
			}
			// tooltip
			default -> {
				boolean consumed = true;

				if (event.getAction() == 4) {
					if (((TooltipWindow) owner).options.dismissOnOutsideTouch) {
						((TooltipWindow) owner).dismiss();
					}
					if (target != null) {
						((TooltipBalloonBuilder) ((MultiHandler) target)
								.target).balloonTapDetector
								.onTouchEvent(event);
					}
				} else if (((TooltipWindow) owner).options.trackOutsideTaps
						&& (event.getAction() == MotionEvent.ACTION_UP)) {

					PopupBinding anchor = ((TooltipWindow) owner).binding;
					if ((ViewGeometry.screenPosition((FrameLayout) anchor.container).x > event.getRawX())
							|| (((FrameLayout) anchor.container).getMeasuredWidth()
							+ ViewGeometry
							.screenPosition((FrameLayout) anchor.container).x
							< event.getRawX())) {
						if (((TooltipWindow) owner).options.dismissOnOutsideTouch) {
							((TooltipWindow) owner).dismiss();
						}
						if (target != null) {
							((TooltipBalloonBuilder) ((MultiHandler) target)
									.target).balloonTapDetector
									.onTouchEvent(event);
						}
					} else {
						consumed = false;
					}
				} else {
					consumed = false;
				}
				return consumed;
			}
		}
		return false;
	}
}
