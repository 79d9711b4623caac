// Stand-in for the unserved androidx.databinding runtime (databinding-runtime): only the members
// this project calls or overrides, with the library's behaviour.
package androidx.databinding;

import java.io.Serializable;

public class ObservableInt extends BaseObservable implements Serializable {
  static final long serialVersionUID = 1L;
  private int mValue;

  public ObservableInt(int value) {
    mValue = value;
  }

  public ObservableInt() {
  }

  public int get() {
    return mValue;
  }

  /** Stores the value and notifies the listeners when it differs from the current one. */
  public void set(int value) {
    if (value != mValue) {
      mValue = value;
      notifyChange();
    }
  }
}
