/*
 * Dispatches clicks on the search bar's controls by kind. Kind 0 opens a choice sheet unless the
 * query is a URL, 1 clears the editor, and 2 starts the Listen view found under the clicked view.
 * Any other kind requests camera permission. Kind 2 and the default both hand over an
 * ActionDispatcher built around this listener.
 */
package com.dortera.browser.ui.space;

import android.view.View;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ChoiceHandler;
import versioning.WrappedDelegate;
import com.dortera.browser.ui.sheet.SheetChoice;
import com.dortera.browser.ui.view.Listen;
import app.webkit.compat.ActionDispatcher;
import com.dortera.browser.core.surf.SurfSession;

public final class SearchBarClickListener implements View.OnClickListener {
	public final int kind;
	public final SpacePanel session;

	public SearchBarClickListener(SpacePanel session, int mode) {
		kind = mode;
		this.session = session;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				SpacePanel panel = session;
				if (panel.isUrl(panel.query)) {
					return;
				}
				BrowserActivity context = panel.context;
				// The DismissCallback is added to the activity's focus listeners before the
				// keyboard is hidden, so the keyboard helper is called again for the editor when
				// those listeners fire.
				DismissCallback dismiss = new DismissCallback(this);
				context.focusListeners.add(dismiss);
				context.utils.hideKeyboard(panel.editor);
				androidx.room.g sessionTask = context.sessionTask;
				((BrowserActivity) sessionTask.g).surfaceHelper.open(SheetChoice.class,
						new ChoiceHandler(1, sessionTask, null));
				break;
			case 1:
				session.editor.setText("");
				break;
			case 2:
				((Listen) view.findViewById(R.id.listen))
						.start(new ActionDispatcher(27, this));
				break;
			default:
				panel = session;
				// The keyboard is hidden before the permission request is made.
				panel.context.utils.hideKeyboard(panel.editor);
				context = panel.context;
				ActionDispatcher then = new ActionDispatcher(27, this);
				context.consentHelper.request(new SurfSession(6, context, then, false),
						"Allow Camera Permission", "android.permission.CAMERA");
				break;
		}
	}
}
