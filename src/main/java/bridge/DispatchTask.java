package bridge;

import com.dortera.browser.core.surf.SurfJsBridge;

/**
 * A page's request posted to the UI thread, picked by kind. Kind 14 (SurfJsBridge.errorAction:
 * first the bridge, second the failed URL, third the reason): the error page's action button,
 * which loads the URL again.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object first, second, third;

    public DispatchTask(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14: {
                String url = (String) second;
                if (url != null) {
                    ((SurfJsBridge) first).surf.loadUrl(url);
                }
                break;
            }
            default:
                break;
        }
    }
}
