package undo;

/**
 * What an undo entry runs when its action is pressed.
 */
public interface UndoAction {
    void i();
}
