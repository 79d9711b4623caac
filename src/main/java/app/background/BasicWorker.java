package app.background;

import android.content.IntentFilter;

import com.dortera.browser.core.BrowserActivity;
import com.google.android.gms.internal.appset.d_2;
import com.google.android.gms.internal.ads.aC;

/**
 * BaseWorker for the roles built on a window: the link probe's answer (kind 8: ForwardingCallback,
 * PanelTaskCallback) and the VPN service binding (kind 7: SessionStateHolder). BaseWorker also
 * declares the callbacks of its other roles (list diff, cipher, broadcast receiver, decoder, span
 * lookup); these workers never take those roles, so the callbacks answer neutral values here.
 */
public abstract class BasicWorker extends BaseWorker {

    public BasicWorker(BrowserActivity browserActivity, d_2 request) {
        super(browserActivity, request);
    }

    public BasicWorker(BrowserActivity browserActivity) {
        super(browserActivity);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return false;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return false;
    }

    @Override
    public aC createCipher(byte[] key, int initialCounter) {
        return null;
    }

    /** No actions, so registerReceiver registers nothing. */
    @Override
    public IntentFilter createIntentFilter() {
        return new IntentFilter();
    }

    @Override
    public String fetchContent() {
        return null;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /** The VPN binding gets no link answer; the probe callbacks override this. */
    @Override
    public void handleLink(d_2 request, String error) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
