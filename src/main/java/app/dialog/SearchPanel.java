/*
 * Callbacks that a SearchDialog invokes, plus the back-reference field that it fills in.
 */
package app.dialog;

public abstract class SearchPanel {
    public SearchDialog dialog;

    public abstract void onDialogReady();

    public abstract void onDialogOpened();

    public abstract void commitText(String text, boolean todo);
}
