package observe;

/**
 * A RecyclerView holder that wants to know when its view enters and leaves the window (adapters
 * forward onViewAttachedToWindow / onViewDetachedFromWindow), e.g. to start and stop observing.
 */
public interface ObservableItem {
    void onAttach();

    void onDetach();
}
