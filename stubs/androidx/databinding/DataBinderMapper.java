// Stand-in for the unserved androidx.databinding runtime (databinding-runtime): only the members
// this project calls or overrides, with the library's behaviour.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Turns a layout's root view (or views) into its binding; one mapper per module. */
public abstract class DataBinderMapper {
  public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId);

  public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId);

  /** The layout id of a root tag "layout/&lt;name&gt;_0", 0 if unknown. */
  public abstract int getLayoutId(String tag);

  public abstract String convertBrIdToString(int id);

  /** The mappers of the modules this one depends on. */
  public List<DataBinderMapper> collectDependencies() {
    return Collections.emptyList();
  }
}
