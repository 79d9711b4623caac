package taskutils;

import tasks.Task;

/** Stand-in for Google Play services Tasks (not served on Maven Central): only the members this project calls. */
public final class TaskUtils {
    public static Task forException(Exception e) {
        Task task = new Task();
        task.exception = e;
        return task;
    }
}
