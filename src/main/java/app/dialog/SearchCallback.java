package app.dialog;

/**
 * A SearchDialog callback (the name TabInputCallback extends): SearchPanel.
 */
public abstract class SearchCallback extends SearchPanel {
}
