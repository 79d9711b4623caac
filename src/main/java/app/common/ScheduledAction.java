package app.common;

/**
 * A Runnable posted for later, its work picked by kind. Kind 3 (Restart, 100 ms after the old task
 * was removed): ends this process, so the window just started comes up in a fresh one (a WebView
 * data directory or profile change only takes effect in a new process).
 */
public final class ScheduledAction implements Runnable {
    public final int kind;

    public ScheduledAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
            default:
                break;
        }
    }
}
