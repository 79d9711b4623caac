package tasks;

/** Stand-in for Google Play services Tasks (not served on Maven Central): only the members this project calls. */
public interface SuccessListener {
    void onSuccess(Object result);
}
