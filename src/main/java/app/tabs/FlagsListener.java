/*
 * Callback for three string codes and two boolean flags.
 */
package app.tabs;

public interface FlagsListener {
    public void onFlags(String classCode, String code, String currentTab, boolean flag, boolean fromPending);
}
