/*
 * Declares one query reporting whether the implementer is currently active.
 */
package app.ui;

public interface ActiveCheck {
	boolean isActive();
}
