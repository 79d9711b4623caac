/*
 * Binds a row of picture views to a ThemeSwitcher theme. The constructor sorts the inflated views
 * into slots, keeps the container and four picture images, and passes three other views to the
 * base binding. setVariable stores the theme and registers it, so the theme's own change notices
 * reach onFieldChange; both set the same dirty bit and ask for a rebind. executeBindings then
 * takes and clears the dirty bits under the lock and applies theme drawables and text colors to
 * the views, or null and color 0 when no theme is set.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Picture;

public final class PictureItemBinding extends BaseRowBinding {

  /**
   * Maps eight view ids to slots 8 to 15 of the 16-slot array that mapBindings fills.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296892, 8);
    sViewsWithIds.put(2131296888, 9);
    sViewsWithIds.put(2131296891, 10);
    sViewsWithIds.put(2131296893, 11);
    sViewsWithIds.put(2131296884, 12);
    sViewsWithIds.put(2131296885, 13);
    sViewsWithIds.put(2131296890, 14);
    sViewsWithIds.put(2131296886, 15);
  }
  public final LinearLayoutCompat container;

  public final AppCompatImageView pictureRow1;

  public final AppCompatImageView pictureRow2;

  public final AppCompatImageView pictureRow3;

  public final AppCompatImageView pictureRow4;
  /**
   * Pending-change bits: bit 0 (value 1) marks a theme change and bit 1 (value 2) a full rebind.
   * Starting at -1 sets every bit until invalidateAll replaces it with 2.
   */
  public long dirtyFlags = -1L;

  public PictureItemBinding(View root) {
    // The 16 slots are indexes 0 to 15. Slots 0 to 7 are the bound views, and slots 8 to 15 come
    // from sViewsWithIds.
    this(root, mapBindings(null, root, 16, null, sViewsWithIds));
  }

  // The layout's views are mapped once and shared with the base binding.
  private PictureItemBinding(View root, Object[] objs) {
    // Slots 3, 2 and 1 go to the base binding, whose firstView, secondView and thirdView are
    // tag-cleared and styled below.
    super(null, root, (TextView) objs[3],
        (TextView) objs[2], ((ConstraintLayout) objs[1]));
      final LinearLayoutCompat iconView = (LinearLayoutCompat) objs[12];
      final LinearLayoutCompat picturePos1 = (LinearLayoutCompat) objs[13];
      final LinearLayoutCompat picturePos3 = (LinearLayoutCompat) objs[15];
      final Picture pictureView = (Picture) objs[9];
      final LinearLayoutCompat picturePos2 = (LinearLayoutCompat) objs[14];
      final LinearLayoutCompat firstRowView = (LinearLayoutCompat) objs[10];
      final AppCompatImageView imageView = (AppCompatImageView) objs[8];
      final LinearLayoutCompat secondRowView = (LinearLayoutCompat) objs[11];
      container = (LinearLayoutCompat) objs[0];
      // Each view's tag is cleared once mapBindings has placed that view in its slot.
      container.setTag(null);
      this.pictureRow1 = (AppCompatImageView) objs[4];
      this.pictureRow1.setTag(null);
      this.pictureRow2 = (AppCompatImageView) objs[5];
      this.pictureRow2.setTag(null);
      this.pictureRow3 = (AppCompatImageView) objs[6];
      this.pictureRow3.setTag(null);
      this.pictureRow4 = (AppCompatImageView) objs[7];
      this.pictureRow4.setTag(null);
      ((TextView) firstView).setTag(null);
      ((TextView) secondView).setTag(null);
      ((ConstraintLayout) thirdView).setTag(null);
    // Links the root to this binding, then queues the first full pass. Until setVariable supplies
    // a theme, that pass sets null drawables and color 0.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Flags are copied and cleared inside the lock, so a change that arrives while the views are
      // updating sets fresh bits for the next pass.
      this.dirtyFlags = 0;
    }
    final ThemeSwitcher theme = this.theme;
    // Either bit triggers the whole update. For example, flags 2 after invalidateAll gives mask 2,
    // and flags 1 after a theme change gives mask 1.
    long mask = dirtyFlags & 3L;

    Drawable sharedImageDrawable = null;
    int firstTextColor = 0;
    Drawable containerDrawable = null;
    Drawable layoutDrawable = null;
    Drawable firstImageDrawable = null;
    Drawable secondImageDrawable = null;
    int secondTextColor = 0;

    // With no theme these values stay null and 0, and the views below still receive them.
    if (mask != 0 && theme != null) {
      sharedImageDrawable = theme.loadDrawable(2131165515);
      firstTextColor = theme.resolveColor(2131034190);
      containerDrawable = theme.loadDrawable(2131165346);
      layoutDrawable = theme.loadDrawable(2131165364);
      firstImageDrawable = theme.loadDrawable(2131165666);
      secondImageDrawable = theme.loadDrawable(2131165534);
      secondTextColor = theme.resolveColor(2131034233);
    }

    if (mask != 0) {
      ThemeSwitcher.applyBackground(container, containerDrawable);
      pictureRow1.setImageDrawable(firstImageDrawable);
      pictureRow2.setImageDrawable(secondImageDrawable);
      // Rows 3 and 4 share one loaded drawable object.
      pictureRow3.setImageDrawable(sharedImageDrawable);
      pictureRow4.setImageDrawable(sharedImageDrawable);
      ((TextView) firstView).setTextColor(firstTextColor);
      ((TextView) secondView).setTextColor(secondTextColor);
      ThemeSwitcher.applyBackground((ConstraintLayout) thirdView, layoutDrawable);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true until executeBindings clears the bits; the starting -1 counts as pending.
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending bit 0 is replaced, yet bit 1 alone still passes
        // the 3 mask in executeBindings.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int index) {
    ThemeSwitcher theme = (ThemeSwitcher) object;
    // Only index 0 marks the theme dirty and returns true; any other index returns false with no
    // change.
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
    // Only variable id 1 is taken as the theme; any other id returns false and leaves the state
    // untouched.
    if (variableId != 1) {
      return false;
    }
    ThemeSwitcher theme = (ThemeSwitcher) object;
        // Registering the theme at local field 0 routes its later change notices to onFieldChange.
        updateRegistration(0, theme);
        this.theme = theme;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    // Announces property 1 to listeners, then schedules the pass that runs executeBindings.
    notifyPropertyChanged(1);
      requestRebind();
    return true;
  }

}
