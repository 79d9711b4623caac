package callback;

import com.dortera.browser.core.BrowserActivity;

/**
 * Small window callbacks chosen by kind. Kind 19 is the passcode prompt's success callback: the
 * window counts as unlocked and the session starts. Other kinds carry no action.
 */
public final class Callbacks implements Runnable, app.ui.ViewRecycleListener {
    public final int kind;
    public final BrowserActivity activity;

    public Callbacks(int kind) {
        this(kind, null);
    }

    public Callbacks(int kind, BrowserActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 19:
                activity.wasUnlocked = true;
                activity.startSession();
                return;
            default:
        }
    }

    /** As the passcode view's success callback (Passcode.show), it runs the kind's action. */
    @Override
    public void onComplete() {
        run();
    }
}
