package listeners;

/** Receives a query to run (a typed or spoken search). */
public interface QueryListener {
    void onQuery(String query);
}
