// Stand-in for the unserved androidx.databinding runtime (databinding-runtime): only the members
// this project calls or overrides, with the library's behaviour (rebinds are posted to the main
// thread, observables are listened to through weak listeners, mapBindings reads the layout tags).
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.ref.WeakReference;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {

  /** The SDK the bindings run on (the generated code guards API 21 calls with it). */
  protected static int SDK_INT = Build.VERSION.SDK_INT;

  /** The view tag key of a root's binding: the app's R.id.dataBinding. */
  private static final int DATA_BINDING_TAG = 2131296447;

  /** Prefix of the tag of a bound view that has no id ("binding_N" fills slot N). */
  public static final String BINDING_TAG_PREFIX = "binding_";

  private static final int BINDING_NUMBER_START = BINDING_TAG_PREFIX.length();

  /** Runs a rebind that was held back while the root was detached, once it is attached again. */
  private static final View.OnAttachStateChangeListener ROOT_REATTACHED_LISTENER =
      new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
          final ViewDataBinding binding = getBinding(v);
          if (binding != null) {
            binding.mRebindRunnable.run();
          }
          v.removeOnAttachStateChangeListener(this);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
      };

  private final Runnable mRebindRunnable = new Runnable() {
    @Override
    public void run() {
      synchronized (ViewDataBinding.this) {
        mPendingRebind = false;
      }
      if (!mRoot.isAttachedToWindow()) {
        // Wait until the root is attached again.
        mRoot.removeOnAttachStateChangeListener(ROOT_REATTACHED_LISTENER);
        mRoot.addOnAttachStateChangeListener(ROOT_REATTACHED_LISTENER);
        return;
      }
      executePendingBindings();
    }
  };

  private boolean mPendingRebind = false;

  private boolean mIsExecutingPendingBindings;

  private final WeakPropertyListener[] mLocalFieldObservers;

  private final View mRoot;

  private final Handler mUIThreadHandler;

  protected final DataBindingComponent mBindingComponent;

  private ViewDataBinding mContainingBinding;

  protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    mBindingComponent = bindingComponent;
    mLocalFieldObservers = new WeakPropertyListener[localFieldCount];
    this.mRoot = root;
    if (Looper.myLooper() == null) {
      throw new IllegalStateException("DataBinding must be created in view's UI Thread");
    }
    mUIThreadHandler = new Handler(Looper.myLooper());
  }

  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    this(checkAndCastToBindingComponent(bindingComponent), root, localFieldCount);
  }

  private static DataBindingComponent checkAndCastToBindingComponent(Object bindingComponent) {
    if (bindingComponent == null) {
      return null;
    }
    if (!(bindingComponent instanceof DataBindingComponent)) {
      throw new IllegalArgumentException("The provided bindingComponent parameter must"
          + " be an instance of DataBindingComponent.");
    }
    return (DataBindingComponent) bindingComponent;
  }

  /** Stores this binding on its root view, where getBinding and DataBindingUtil find it. */
  public void setRootTag(View view) {
    view.setTag(DATA_BINDING_TAG, this);
  }

  public static int getBuildSdkInt() {
    return SDK_INT;
  }

  /** Called when the observable registered for localFieldId reports a change of fieldId. */
  protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

  /** Sets the value of the variable with the given BR id; false if the layout has no such one. */
  public abstract boolean setVariable(int variableId, Object value);

  /** Evaluates the pending bindings now (on the UI thread). */
  public void executePendingBindings() {
    if (mContainingBinding == null) {
      executeBindingsInternal();
    } else {
      mContainingBinding.executePendingBindings();
    }
  }

  private void executeBindingsInternal() {
    if (mIsExecutingPendingBindings) {
      requestRebind();
      return;
    }
    if (!hasPendingBindings()) {
      return;
    }
    mIsExecutingPendingBindings = true;
    try {
      executeBindings();
    } finally {
      mIsExecutingPendingBindings = false;
    }
  }

  /** Runs the pending bindings of an included binding from its containing binding. */
  protected static void executeBindingsOn(ViewDataBinding other) {
    other.executeBindingsInternal();
  }

  protected abstract void executeBindings();

  /** Marks every expression dirty and requests a rebind. */
  public abstract void invalidateAll();

  /** True when some expression changed since the last executeBindings. */
  public abstract boolean hasPendingBindings();

  /** Removes the listeners this binding put on its observables. */
  public void unbind() {
    for (WeakPropertyListener weakListener : mLocalFieldObservers) {
      if (weakListener != null) {
        weakListener.unregister();
      }
    }
  }

  /** The binding stored on a root view, or null. */
  static ViewDataBinding getBinding(View v) {
    if (v != null) {
      Object tag = v.getTag(DATA_BINDING_TAG);
      if (tag instanceof ViewDataBinding) {
        return (ViewDataBinding) tag;
      }
    }
    return null;
  }

  @Override
  public View getRoot() {
    return mRoot;
  }

  private void handleFieldChange(int mLocalFieldId, Object object, int fieldId) {
    boolean result = onFieldChange(mLocalFieldId, object, fieldId);
    if (result) {
      requestRebind();
    }
  }

  protected boolean unregisterFrom(int localFieldId) {
    WeakPropertyListener listener = mLocalFieldObservers[localFieldId];
    if (listener != null) {
      mLocalFieldObservers[localFieldId] = null;
      return listener.unregister();
    }
    return false;
  }

  /** Posts one rebind of the outermost binding; further requests wait for it. */
  protected void requestRebind() {
    if (mContainingBinding != null) {
      mContainingBinding.requestRebind();
    } else {
      synchronized (this) {
        if (mPendingRebind) {
          return;
        }
        mPendingRebind = true;
      }
      mUIThreadHandler.post(mRebindRunnable);
    }
  }

  /**
   * Listens to observable as local field localFieldId: a change calls onFieldChange and, when that
   * returns true, requestRebind. Returns true when the registration changed.
   */
  protected boolean updateRegistration(int localFieldId, Observable observable) {
    if (observable == null) {
      return unregisterFrom(localFieldId);
    }
    WeakPropertyListener listener = mLocalFieldObservers[localFieldId];
    if (listener == null) {
      registerTo(localFieldId, observable);
      return true;
    }
    if (listener.target == observable) {
      return false;
    }
    unregisterFrom(localFieldId);
    registerTo(localFieldId, observable);
    return true;
  }

  protected void registerTo(int localFieldId, Observable observable) {
    if (observable == null) {
      return;
    }
    WeakPropertyListener listener = new WeakPropertyListener(this, localFieldId);
    mLocalFieldObservers[localFieldId] = listener;
    listener.setTarget(observable);
  }

  /** Makes included the binding of an included layout of this one: its rebinds run through us. */
  public void setContainedBinding(ViewDataBinding included) {
    if (included != null) {
      included.mContainingBinding = this;
    }
  }

  /**
   * Walks the layout from root and returns numBindings views: the root tagged
   * "layout/&lt;name&gt;_0" fills slot 0, a view tagged "binding_N" fills slot N, an untagged view
   * whose id is in viewsWithIds fills that slot, and a child of slot i tagged as one of the layouts
   * includes lists for i is bound (DataBindingUtil.bind) and its binding fills the slot given.
   */
  public static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
      int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
    return bindings;
  }

  private static void mapBindings(DataBindingComponent bindingComponent, View view,
      Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
    final int indexInIncludes;
    final ViewDataBinding existingBinding = getBinding(view);
    if (existingBinding != null) {
      return;
    }
    Object objTag = view.getTag();
    final String tag = (objTag instanceof String) ? (String) objTag : null;
    boolean isBound = false;
    if (isRoot && tag != null && tag.startsWith("layout")) {
      final int underscoreIndex = tag.lastIndexOf('_');
      if (underscoreIndex > 0 && isNumeric(tag, underscoreIndex + 1)) {
        final int index = parseTagInt(tag, underscoreIndex + 1);
        if (bindings[index] == null) {
          bindings[index] = view;
        }
        indexInIncludes = includes == null ? -1 : index;
        isBound = true;
      } else {
        indexInIncludes = -1;
      }
    } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
      int tagIndex = parseTagInt(tag, BINDING_NUMBER_START);
      if (bindings[tagIndex] == null) {
        bindings[tagIndex] = view;
      }
      isBound = true;
      indexInIncludes = includes == null ? -1 : tagIndex;
    } else {
      indexInIncludes = -1;
    }
    if (!isBound) {
      final int id = view.getId();
      if (id > 0) {
        int index;
        if (viewsWithIds != null && (index = viewsWithIds.get(id, -1)) >= 0
            && bindings[index] == null) {
          bindings[index] = view;
        }
      }
    }

    if (view instanceof ViewGroup) {
      final ViewGroup viewGroup = (ViewGroup) view;
      final int count = viewGroup.getChildCount();
      int minInclude = 0;
      for (int i = 0; i < count; i++) {
        final View child = viewGroup.getChildAt(i);
        boolean isInclude = false;
        if (indexInIncludes >= 0 && child.getTag() instanceof String) {
          String childTag = (String) child.getTag();
          if (childTag.endsWith("_0") && childTag.startsWith("layout") && childTag.indexOf('/') > 0) {
            // This could be an include: test it against the expected includes.
            int includeIndex = findIncludeIndex(childTag, minInclude, includes, indexInIncludes);
            if (includeIndex >= 0) {
              isInclude = true;
              minInclude = includeIndex + 1;
              final int index = includes.indexes[indexInIncludes][includeIndex];
              final int layoutId = includes.layoutIds[indexInIncludes][includeIndex];
              bindings[index] = DataBindingUtil.bind(bindingComponent, child, layoutId);
            }
          }
        }
        if (!isInclude) {
          mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
      }
    }
  }

  private static int findIncludeIndex(String tag, int minInclude, IncludedLayouts included,
      int includedIndex) {
    final int slashIndex = tag.indexOf('/');
    final CharSequence layoutName = tag.subSequence(slashIndex + 1, tag.length() - 2);
    final String[] layouts = included.layouts[includedIndex];
    if (layouts == null) {
      return -1;
    }
    final int length = layouts.length;
    for (int i = minInclude; i < length; i++) {
      final String layout = layouts[i];
      if (TextUtils.equals(layoutName, layout)) {
        return i;
      }
    }
    return -1;
  }

  private static boolean isNumeric(String tag, int startIndex) {
    int length = tag.length();
    if (length == startIndex) {
      return false;
    }
    for (int i = startIndex; i < length; i++) {
      if (!Character.isDigit(tag.charAt(i))) {
        return false;
      }
    }
    return true;
  }

  private static int parseTagInt(String str, int startIndex) {
    final int end = str.length();
    int val = 0;
    for (int i = startIndex; i < end; i++) {
      final char c = str.charAt(i);
      val *= 10;
      val += c - '0';
    }
    return val;
  }

  /** Listens to one observable for one binding without keeping the binding alive. */
  private static class WeakPropertyListener extends Observable.OnPropertyChangedCallback {
    private final WeakReference<ViewDataBinding> mBinding;
    protected final int mLocalFieldId;
    Observable target;

    WeakPropertyListener(ViewDataBinding binder, int localFieldId) {
      mBinding = new WeakReference<>(binder);
      mLocalFieldId = localFieldId;
    }

    void setTarget(Observable object) {
      unregister();
      target = object;
      if (target != null) {
        target.addOnPropertyChangedCallback(this);
      }
    }

    boolean unregister() {
      boolean unregistered = false;
      if (target != null) {
        target.removeOnPropertyChangedCallback(this);
        unregistered = true;
      }
      target = null;
      return unregistered;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      ViewDataBinding binder = mBinding.get();
      if (binder == null) {
        // The binding is gone: stop listening.
        sender.removeOnPropertyChangedCallback(this);
        return;
      }
      if (target != sender) {
        return;
      }
      binder.handleFieldChange(mLocalFieldId, sender, propertyId);
    }
  }

  /** The layouts included in a binding layout: for slot i, their names, slots and layout ids. */
  public static class IncludedLayouts {
    public final String[][] layouts;
    public final int[][] indexes;
    public final int[][] layoutIds;

    public IncludedLayouts(int bindingCount) {
      layouts = new String[bindingCount][];
      indexes = new int[bindingCount][];
      layoutIds = new int[bindingCount][];
    }

    public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
      this.layouts[index] = layouts;
      this.indexes[index] = indexes;
      this.layoutIds[index] = layoutIds;
    }
  }
}
