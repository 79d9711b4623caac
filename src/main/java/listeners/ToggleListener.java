package listeners;

/** The answer of a yes/no prompt: true for yes. */
public interface ToggleListener {
    void onToggled(boolean isActive);
}
