// Stand-in for the unserved androidx.databinding runtime (databinding-runtime): only the members
// this project calls or overrides, with the library's behaviour.
package androidx.databinding;

public class MapChangeRegistry
    extends CallbackRegistry<ObservableMap.OnMapChangedCallback, ObservableMap, Object> {

  private static final CallbackRegistry.NotifierCallback<ObservableMap.OnMapChangedCallback, ObservableMap, Object> NOTIFIER_CALLBACK =
      new CallbackRegistry.NotifierCallback<ObservableMap.OnMapChangedCallback, ObservableMap, Object>() {
        @SuppressWarnings("unchecked")
        @Override
        public void onNotifyCallback(ObservableMap.OnMapChangedCallback callback, ObservableMap sender,
            int arg, Object key) {
          callback.onMapChanged(sender, key);
        }
      };

  public MapChangeRegistry() {
    super(NOTIFIER_CALLBACK);
  }

  public void notifyChange(ObservableMap sender, Object key) {
    notifyCallbacks(sender, 0, key);
  }
}
