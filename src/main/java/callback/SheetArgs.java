package callback;

/**
 * The object bound to a profile sheet: it names the profile (row id in the browsers table).
 */
public interface SheetArgs {
    long getId();

    /** the profile (user) id of a profile sheet's model: same as getId(). */
    default long getUser() {
        return getId();
    }
}
