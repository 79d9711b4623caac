package async;

/** Told when a Job completes (SheetTask, default kind). */
public interface JobListener {
    void onComplete();
}
