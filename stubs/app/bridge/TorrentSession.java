package app.bridge;

/**
 * Stand-in for internals of AndroidX (a SerialExecutor: the step that starts the next queued task) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class TorrentSession {
    /** scheduleNext */
    public void scheduleNext() {
    }
}
