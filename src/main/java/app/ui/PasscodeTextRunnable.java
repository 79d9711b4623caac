/*
 * Acts for a Passcode held in field g of an ff object. Mode 0 writes the formatted countdown into
 * the TextView in field d, and other modes call refresh on the Passcode.
 */
package app.ui;

import android.widget.TextView;

import com.google.android.gms.internal.ads.ff;
import com.dortera.browser.ui.view.Passcode;

public final class PasscodeTextRunnable implements Runnable {

	public final int mode;
	public final ff holder;

	public PasscodeTextRunnable(ff holder, int mode) {
		this.mode = mode;
		this.holder = holder;
	}

	@Override
	public final void run() {
		ff h = holder;
		switch (mode) {
			case 0:
				((TextView) h.d).setText(((Passcode) h.g).getBrowser().getString(2131690003, ((Passcode) h.g).countdown));
				break;
			default:
				Passcode pc = (Passcode) h.g;
				pc.refresh();
		}
	}
}
