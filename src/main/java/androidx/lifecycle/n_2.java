/*
 * Maps a lifecycle state to the event that moves it one step: a gives the downward event and b the
 * upward one.
 */
package androidx.lifecycle;

public final class n_2 {
    /**
     * For example, RESUMED gives ON_PAUSE; any unlisted state gives null, and a null state makes
     * the switch throw NullPointerException.
     */
    public static Lifecycle$Event a(Lifecycle$State state) {
        switch (state) {
            case CREATED:
                return Lifecycle$Event.ON_DESTROY;
            case STARTED:
                return Lifecycle$Event.ON_STOP;
            case RESUMED:
                return Lifecycle$Event.ON_PAUSE;
            default:
                return null;
        }
    }

    /**
     * RESUMED is not listed, so at the top state b returns null.
     */
    public static Lifecycle$Event b(Lifecycle$State state) {
        switch (state) {
            case CREATED:
                return Lifecycle$Event.ON_START;
            case STARTED:
                return Lifecycle$Event.ON_RESUME;
            case INITIALIZED:
                return Lifecycle$Event.ON_CREATE;
            default:
                return null;
        }
    }
}
