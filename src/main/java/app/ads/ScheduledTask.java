/*
 * A TimerTask whose kind selects the periodic job. Kind 0 starts a fresh ad fetch for a gate by
 * replacing its pendingAd. Kind 1 flushes an event tracker in a BackgroundTask unless a flush is
 * running, and cancels itself once pending is set. Kind 2, while the activity lives, ticks its
 * controller when resumed, flushes cookies and sends an AppUse broadcast. Any other kind reloads
 * pending downloads.
 */
package app.ads;

import android.content.Intent;
import android.webkit.CookieManager;

import app.background.CookieSettings;
import com.dortera.browser.core.BackgroundTask;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.EventTracker;
import com.dortera.browser.ui.sheet.SheetDownloads;

import java.util.TimerTask;

public final class ScheduledTask extends TimerTask {
	public final int kind;
	public final Object target;

	public ScheduledTask(int kind, Object target) {
		super();
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (kind) {
		case 0: {
			AdGate gate = (AdGate) target;
			gate.pendingAd = new AdFetchCallback(this, gate);
			return;
		}
		case 1: {
			var tracker = (EventTracker)target;
			if (tracker.pending) {
				cancel();
				return;
			}
			if (tracker.flushing) {
				return;
			}
			new BackgroundTask(tracker, 0);
			return;
		}
		case 2: {
			var activity = (BrowserActivity)target;
			// A destroyed activity cancels this task so the timer stops touching it.
			if (activity.isDestroyed()) {
				cancel();
				return;
			}
			if (activity.resumed) {
				activity.speedrunController.tick();
			}
			((CookieManager)((CookieSettings)activity.tabManager.storage.third).cookieManager).flush();
			String str = activity.getPackageName()+":AppUse";
			Intent intent = new Intent(str);
			activity.sendBroadcast(intent);
			return;
		}
		default: {
			((SheetDownloads) target).reloadPending();
			return;
		}
		}
	}
}
