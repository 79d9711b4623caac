package app.tabs;

/**
 * Told when the tab store changed as a whole (EmptyDispatch over TabStore.changeListeners).
 */
public interface RefreshCallback {
    void onRefresh();
}
