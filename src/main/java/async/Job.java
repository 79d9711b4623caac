package async;

/**
 * A job whose completion listener SheetTask's default kind calls, under the job's lock.
 */
public class Job {
    public final Object lock = new Object();
    public JobListener listener;
}
