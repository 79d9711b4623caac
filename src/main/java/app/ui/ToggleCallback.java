/*
 * Declares a callback that reports an on or off state.
 */
package app.ui;

public interface ToggleCallback {
	void onToggle(boolean on);
}
