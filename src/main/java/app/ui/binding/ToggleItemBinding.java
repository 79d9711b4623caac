/*
 * Binds a toggle row to a ThemeSwitcher theme kept in themeResources. Two text views held by the
 * base binding get theme colors, and the container gets a theme background. setVariable stores and
 * registers the theme, and onFieldChange reacts to its changes; both set dirty bit 1.
 * executeBindings clears the bits and applies the values.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Toggle;

public final class ToggleItemBinding extends RowBindingBase {
    /** The layout's variable, the theme. */
    public ThemeSwitcher themeResources;

  /**
   * Maps two view ids to slots 4 and 5 of the six-slot array.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296583, 4);
    sViewsWithIds.put(2131296926, 5);
  }
  public final LinearLayoutCompat container;
  /**
   * Pending bits: 1 marks a theme change and 2 a full rebind. Starting at -1 sets all bits.
   */
  public long dirtyFlags = -1L;

  public ToggleItemBinding(View root) {
    this(root, mapBindings(null, root, 6, null, sViewsWithIds));
  }

  // The layout's views are mapped once and shared with the base binding.
  private ToggleItemBinding(View root, Object[] objs) {
    // Slots 3 and 2 go to the base binding, which holds labelView and valueView, whose tags are
    // cleared below.
    super(null, root, (TextView) objs[3],
        (TextView) objs[2]);
      final AppCompatImageView iconView = (AppCompatImageView) objs[4];
      final Toggle toggleSwitch = (Toggle) objs[5];
      labelView.setTag(null);
      valueView.setTag(null);
      ((LinearLayoutCompat) objs[0]).setTag(null);
      container = ((LinearLayoutCompat) objs[1]);
      container.setTag(null);
    // Links the root to this binding, then queues the first full pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final ThemeSwitcher theme = this.themeResources;
    long mask = dirtyFlags & 3L;

    int valueColor = 0;
    int labelColor = 0;
    Drawable containerDrawable = null;

    // Without a theme, both texts get color 0 and the container a null background.
    if (mask != 0 && theme != null) {
      valueColor = theme.resolveColor(2131034233);
      labelColor = theme.resolveColor(2131034190);
      containerDrawable = theme.loadDrawable(2131165346);
    }

    if (mask != 0) {
      labelView.setTextColor(labelColor);
      valueView.setTextColor(valueColor);
      ThemeSwitcher.applyBackground(container, containerDrawable);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns bit 1 alone, replacing any pending bit 0.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int index) {
    ThemeSwitcher themeResources = (ThemeSwitcher) object;
    if (index == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object object) {
    ThemeSwitcher themeResources = (ThemeSwitcher) object;
        // Registering the theme at local field 0 routes its change notices to onFieldChange.
        updateRegistration(0, themeResources);
        this.themeResources = themeResources;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
      requestRebind();
    return true;
  }

}
