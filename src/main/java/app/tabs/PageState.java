package app.tabs;

import androidx.databinding.ObservableField;

/**
 * Observable state of one page (TabStore.getPageState), shared by the tab list and the panels.
 */
public final class PageState {
    public final ObservableField<String> url = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<Object> favicon = new ObservableField<>();
    /** Time (ms) the snapshot and thumbnail were last written; observers reload the thumbnail. */
    public final ObservableField<Long> lastSaved = new ObservableField<>();
}
