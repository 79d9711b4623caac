package bridge;

/** Stand-in for Google Play services measurement (not served on Maven Central): only the members this project calls. */
public class BridgeTask implements Runnable {
    public BridgeTask(int kind, Object owner, Object session, Object update) {
    }

    @Override
    public void run() {
    }
}
