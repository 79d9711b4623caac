/*
 * Binds either of two row layouts to a ThemeSwitcher, picked by the variant passed to the
 * constructor. The constructor maps seven views by binding tag alone and stores them under shared
 * field names, then requests a first bind. The slots depend on the variant, and for iconView so
 * does the type. Each later method switches on layoutVariant, but only executeBindings differs
 * between branches, sending different colors and drawables to the views. setVariable and theme
 * notices set dirty bit 0x1, invalidateAll sets 2, and executeBindings consumes them.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

// Serves two layouts; layoutVariant tells which one this instance binds.
public final class SheetRowBinding extends ViewDataBinding {
   /**
    * Only 0 or 1 after construction. It must keep that value because executeBindings casts
    * iconView to the type stored for that variant.
    */
   public int layoutVariant;
   public long dirtyFlags;
   public ThemeSwitcher viewModel;
   public final LinearLayoutCompat rowStart;
   public final LinearLayoutCompat rowEnd;
   /**
    * A TextView in variant 0 and an AppCompatImageView in variant 1, hence the plain View type.
    */
   public final View iconView;
   public final LinearLayoutCompat rowMiddle;
   public final LinearLayoutCompat rowBottom;
   public final TextView titleLabel;

   public SheetRowBinding(final View viewArg, final int variant) {
      // Passing no id map means all seven slots are filled from the views' binding tags alone.
      this(viewArg, variant, ViewDataBinding.mapBindings(null, viewArg, 7, null, null));
   }

   private SheetRowBinding(final View viewArg, final int variant, final Object[] objects) {
      super((DataBindingComponent) null, viewArg, 1);
      // Variant 1 takes the first branch; any other value, such as 2 or -1, falls to the default
      // and is stored as 0.
      switch (this.layoutVariant = variant) {
       case 1:
          {
             this.layoutVariant = 1;
             // Variant 1 slots: rowStart 1, rowMiddle 2, titleLabel 3, rowEnd 4, rowBottom 5,
             // iconView 6.
             this.rowStart = (LinearLayoutCompat) objects[1];
             this.rowEnd = (LinearLayoutCompat) objects[4];
             this.dirtyFlags = -1L;
             this.rowStart.setTag(null);
             this.rowEnd.setTag(null);
             ((LinearLayoutCompat) objects[0]).setTag(null);
             (this.rowMiddle = (LinearLayoutCompat) objects[2]).setTag(null);
             (this.titleLabel = (TextView) objects[3]).setTag(null);
             (this.rowBottom = (LinearLayoutCompat) objects[5]).setTag(null);
             (this.iconView = (AppCompatImageView) objects[6]).setTag(null);
             // setRootTag and invalidateAll come after all fields are set, since the rebind reads
             // them.
             setRootTag(viewArg);
             this.invalidateAll();
             return;
          }
       default:
          {
             this.layoutVariant = 0;
             // Variant 0 swaps two pairs against variant 1: rowStart and rowEnd take slots 4 and
             // 1, and titleLabel and iconView take 6 and 3.
             this.rowStart = (LinearLayoutCompat) objects[4];
             this.titleLabel = (TextView) objects[6];
             this.rowEnd = (LinearLayoutCompat) objects[1];
             this.iconView = (TextView) objects[3];
             this.dirtyFlags = -1L;
             this.rowStart.setTag(null);
             this.titleLabel.setTag(null);
             this.rowEnd.setTag(null);
             ((TextView) this.iconView).setTag(null);
             ((LinearLayoutCompat) objects[0]).setTag(null);
             (this.rowMiddle = (LinearLayoutCompat) objects[2]).setTag(null);
             (this.rowBottom = (LinearLayoutCompat) objects[5]).setTag(null);
             setRootTag(viewArg);
             this.invalidateAll();
             return;
          }
      }
   }

   @Override
   public final void executeBindings() {
      // Case 0 matches variant 0 and the default matches variant 1, the only two values
      // layoutVariant holds.
      switch (this.layoutVariant) {
       case 0:
          {
             long dirtyFlagsValue;
             // Flags are read and cleared under the lock, so a change flagged during the pass
             // waits for the next one.
             synchronized (this) {
                dirtyFlagsValue = this.dirtyFlags;
                this.dirtyFlags = 0L;
             }
             final ThemeSwitcher themeState = this.viewModel;
             int iconTint = 0;
             int color = 0;
             int color2 = 0;
             Drawable backgroundDrawable = null;
             Drawable middlePanelIcon = null;
             // Layout 0 reads three colors and two drawables; with no theme they stay 0 and null
             // and are still applied below.
             if (((dirtyFlagsValue & 0x3L) != 0x0L) && themeState != null) {
                iconTint = themeState.resolveColor(2131034209);
                color = themeState.resolveColor(2131034233);
                backgroundDrawable = themeState.loadDrawable(2131165315);
                color2 = themeState.backgroundColor;
                middlePanelIcon = themeState.loadDrawable(2131165346);
             }
             if ((dirtyFlagsValue & 0x3L) != 0x0L) {
                ThemeSwitcher.applyBackground(this.rowStart, backgroundDrawable);
                // titleLabel takes the theme's backgroundColor as its text color, while iconView's
                // text takes the resolved color.
                this.titleLabel.setTextColor(color2);
                ThemeSwitcher.applyBackground(this.rowEnd, backgroundDrawable);
                ((TextView) this.iconView).setTextColor(color);
                ThemeSwitcher.applyBackground(this.rowMiddle, middlePanelIcon);
                ThemeSwitcher.applyBackground(this.rowBottom, middlePanelIcon);
                // From API 21 on, rowStart is tinted with the resolved color and rowEnd with
                // iconTint; layout 1 below tints only rowStart, with iconTint.
                if (ViewDataBinding.SDK_INT >= 21) {
                   this.rowStart.setBackgroundTintList(ColorStateList.valueOf(color));
                   this.rowEnd.setBackgroundTintList(ColorStateList.valueOf(iconTint));
                }
             }
             break;
          }
       default:
          {
             long dirtyFlagsValue;
             synchronized (this) {
                dirtyFlagsValue = this.dirtyFlags;
                this.dirtyFlags = 0L;
             }
             final ThemeSwitcher themeState = this.viewModel;
             int iconTint = 0;
             int color = 0;
             Drawable backgroundDrawable = null;
             Drawable middlePanelIcon = null;
             Drawable sleepIcon = null;
             // Layout 1 reads two colors and three drawables, the third being the image for
             // iconView, and never reads backgroundColor.
             if (((dirtyFlagsValue & 0x3L) != 0x0L) && themeState != null) {
                iconTint = themeState.resolveColor(2131034209);
                color = themeState.resolveColor(2131034233);
                backgroundDrawable = themeState.loadDrawable(2131165315);
                middlePanelIcon = themeState.loadDrawable(2131165346);
                sleepIcon = themeState.loadDrawable(2131165562);
             }
             if ((dirtyFlagsValue & 0x3L) != 0x0L) {
                ThemeSwitcher.applyBackground(this.rowStart, backgroundDrawable);
                ThemeSwitcher.applyBackground(this.rowEnd, backgroundDrawable);
                ThemeSwitcher.applyBackground(this.rowMiddle, middlePanelIcon);
                this.titleLabel.setTextColor(color);
                ThemeSwitcher.applyBackground(this.rowBottom, middlePanelIcon);
                ((AppCompatImageView) this.iconView).setImageDrawable(sleepIcon);
                if (ViewDataBinding.SDK_INT >= 21) {
                   this.rowStart.setBackgroundTintList(ColorStateList.valueOf(iconTint));
                }
             }
             break;
          }
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      // Both layouts use the same flag scheme, so the branches here and in the three methods below
      // are identical.
      switch (this.layoutVariant) {
       case 0:
          {
             synchronized (this) {
                return this.dirtyFlags != 0L;
             }
          }
       default:
          {
             synchronized (this) {
                return this.dirtyFlags != 0L;
             }
          }
      }
   }

   @Override
   public final void invalidateAll() {
      switch (this.layoutVariant) {
       case 0:
          {
             synchronized (this) {
                // Setting 2 overwrites a pending bit 0x1, which loses nothing because
                // executeBindings treats either bit alike.
                this.dirtyFlags = 2L;
             }
             this.requestRebind();
             return;
          }
       default:
          {
             synchronized (this) {
                this.dirtyFlags = 2L;
             }
             this.requestRebind();
             return;
          }
      }
   }

   @Override
   public final boolean onFieldChange(int localFieldId, final Object o, final int n) {
      switch (this.layoutVariant) {
       case 0:
          {
             final ThemeSwitcher switcher = (ThemeSwitcher) o;
             // Only a notice with property id 0 marks the binding dirty; other ids return false.
             if (n != 0) {
                return false;
             }
             synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
             }
          }
       default:
          {
             final ThemeSwitcher switcher = (ThemeSwitcher) o;
             if (n != 0) {
                return false;
             }
             synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
             }
          }
      }
   }

   @Override
   public final boolean setVariable(int variableId, final Object o) {
      switch (this.layoutVariant) {
       case 0:
          {
             // variableId is not checked, so every call sets the theme; updateRegistration then
             // listens to it as local field 0.
             final ThemeSwitcher switcher = (ThemeSwitcher) o;
             this.updateRegistration(0, switcher);
             this.viewModel = switcher;
             synchronized (this) {
                this.dirtyFlags |= 0x1L;
             }
             this.notifyPropertyChanged(1);
             this.requestRebind();
             return true;
          }
       default:
          {
             final ThemeSwitcher switcher = (ThemeSwitcher) o;
             this.updateRegistration(0, switcher);
             this.viewModel = switcher;
             synchronized (this) {
                this.dirtyFlags |= 0x1L;
             }
             this.notifyPropertyChanged(1);
             this.requestRebind();
             return true;
          }
      }
   }
}
