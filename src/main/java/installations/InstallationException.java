/*
 * Exception that passes an optional message to its F1.i_2 superclass.
 */
package installations;

public final class InstallationException extends F1.i_2 {
    public InstallationException() {
    }

    public InstallationException(String message) {
        super(message);
    }
}
