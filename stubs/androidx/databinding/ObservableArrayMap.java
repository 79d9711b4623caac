// Stand-in for the unserved androidx.databinding runtime (databinding-runtime): only the members
// this project calls or overrides, with the library's behaviour.
package androidx.databinding;

import androidx.collection.ArrayMap;

public class ObservableArrayMap<K, V> extends ArrayMap<K, V> implements ObservableMap<K, V> {
  private transient MapChangeRegistry mListeners;

  public ObservableArrayMap() {
  }

  public ObservableArrayMap(int capacity) {
    super(capacity);
  }

  @Override
  public void addOnMapChangedCallback(ObservableMap.OnMapChangedCallback<? extends ObservableMap<K, V>, K, V> listener) {
    if (mListeners == null) {
      mListeners = new MapChangeRegistry();
    }
    mListeners.add(listener);
  }

  @Override
  public void removeOnMapChangedCallback(ObservableMap.OnMapChangedCallback<? extends ObservableMap<K, V>, K, V> listener) {
    if (mListeners != null) {
      mListeners.remove(listener);
    }
  }

  @Override
  public void clear() {
    boolean wasEmpty = isEmpty();
    if (!wasEmpty) {
      super.clear();
      notifyChange(null);
    }
  }

  @Override
  public V put(K k, V v) {
    V val = super.put(k, v);
    notifyChange(k);
    return v;
  }

  @Override
  public V removeAt(int index) {
    K key = keyAt(index);
    V value = super.removeAt(index);
    if (value != null) {
      notifyChange(key);
    }
    return value;
  }

  @Override
  public V setValueAt(int index, V value) {
    K key = keyAt(index);
    V oldValue = super.setValueAt(index, value);
    notifyChange(key);
    return oldValue;
  }

  private void notifyChange(Object key) {
    if (mListeners != null) {
      mListeners.notifyCallbacks(this, 0, key);
    }
  }
}
