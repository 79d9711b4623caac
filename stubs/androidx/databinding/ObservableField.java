// Stand-in for the unserved androidx.databinding runtime (databinding-runtime): only the members
// this project calls or overrides, with the library's behaviour.
package androidx.databinding;

import java.io.Serializable;

public class ObservableField<T> extends BaseObservable implements Serializable {
  static final long serialVersionUID = 1L;
  private T mValue;

  public ObservableField(T value) {
    mValue = value;
  }

  public ObservableField() {
  }

  public T get() {
    return mValue;
  }

  /** Stores the value and notifies the listeners when it differs from the current one. */
  public void set(T value) {
    if (value != mValue) {
      mValue = value;
      notifyChange();
    }
  }
}
