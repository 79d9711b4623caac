package app.proxy.route;

/**
 * One contestant of a ConnectionRace. open starts it and reports to the given attempt through
 * succeed or fail; close releases whatever it holds once it lost, failed or timed out; tag is the
 * route detail (a RouteKey, or null) handed to onFinished with the outcome.
 */
public abstract class RaceTask {

    public abstract void open(ConnectAttempt callback) throws Exception;

    public abstract void close();

    public Object tag() {
        return null;
    }
}
