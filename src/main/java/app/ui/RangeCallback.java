/*
 * Declares a callback that reports a value together with its min and max bounds.
 */
package app.ui;

public interface RangeCallback {
	void onRangeChanged(int value, int min, int max);
}
