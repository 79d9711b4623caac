package app.concurrent;

/** Stand-in for Firebase concurrent (its resolvable future) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ResolvableFuture {
    public Object value;
    public Throwable error;
    public boolean set(Object value) {
        this.value = value;
        return true;
    }
    public boolean setException(Throwable error) {
        this.error = error;
        return true;
    }
}
