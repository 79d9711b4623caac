package tasks;

/**
 * Small actions the app runs later on the main thread, chosen by kind. Kind 2 is posted 0.5 s
 * after a window resumes; no work of that kind survives in this version, so it runs nothing.
 */
public final class DeferredTask implements Runnable {
    public final int kind;

    public DeferredTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
        }
    }
}
