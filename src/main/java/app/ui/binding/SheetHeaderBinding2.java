/*
 * Binds a sheet header layout to a ThemeSwitcher. The constructor maps the inflated views into a
 * five-slot array, keeps the title and divider, and requests a first bind. setVariable and theme
 * change notices set dirty bit 0x1, and invalidateAll sets 2. executeBindings takes and clears the
 * flags, then hands the theme's colors and drawable to the title, divider and sheet.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.SheetList;
import com.dortera.browser.ui.view.SheetMain;


public final class SheetHeaderBinding2 extends BaseSheetBinding3 {

   /**
    * Maps one view id to slot 4 of the array mapBindings fills, for a view found by its id rather
    * than by a binding tag.
    */
   public static final SparseIntArray viewIndexById =
         new SparseIntArray();
   public long dirtyFlags;
   public final TextView titleText;
   public final View divider;

   static {
      viewIndexById.put(2131296640, 4);
   }

   public SheetHeaderBinding2(final View viewArg) {
      this(viewArg, ViewDataBinding.mapBindings(null, viewArg, 5, null, viewIndexById));
   }

   private SheetHeaderBinding2(final View viewArg, final Object[] objects) {
      super((DataBindingComponent) null, viewArg, (SheetMain) objects[1],
            (ConstraintLayout) objects[0]);
      // The -1 is replaced at once by invalidateAll, which sets 2.
      this.dirtyFlags = -1L;
      final SheetList sheetList = (SheetList) objects[4];
      this.titleText = (TextView) objects[2];
      this.titleText.setTag(null);
      this.divider = (View) objects[3];
      this.divider.setTag(null);
      this.sheet.setTag(null);
      this.sheetContainer.setTag(null);
      setRootTag(viewArg);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlagsValue;
      synchronized (this) {
         dirtyFlagsValue = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      final ThemeSwitcher themeState = this.theme;
      int tint = 0;
      int backColor = 0;
      int textColor = 0;
      Drawable closeIcon = null;
      // With a null theme every value stays 0 or null, yet the second block still runs, so the
      // title gets text color 0 and the sheet a null drawable.
      if (((dirtyFlagsValue & 0x3L) != 0L) && (themeState != null)) {
         tint = themeState.resolveColor(2131034209);
         closeIcon = themeState.loadDrawable(2131165358);
         textColor = themeState.resolveColor(2131034233);
         backColor = themeState.backgroundColor;
      }
      if ((dirtyFlagsValue & 0x3L) != 0L) {
         this.titleText.setTextColor(textColor);
         ColorBindingAdapter.applyColor(this.divider, tint);
         ThemeSwitcher.applyBackground(this.sheet, closeIcon);
         // setBackgroundTintList exists from API 21 on, so older devices keep the sheet drawable
         // untinted.
         if (ViewDataBinding.SDK_INT >= 21) {
            this.sheet.setBackgroundTintList(ColorStateList.valueOf(backColor));
         }
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, final Object o, final int n) {
      final ThemeSwitcher switcher = (ThemeSwitcher) o;
      // Only a notice with property id 0 marks the binding dirty; any other id returns false.
      if (n != 0) {
         return false;
      }
      synchronized (this) {
         this.dirtyFlags |= 0x1L;
         return true;
      }
   }

   @Override
   public final boolean setVariable(int variableId, final Object o) {
      // variableId is not checked, so every call sets the theme, and an argument of another type
      // fails this cast.
      final ThemeSwitcher switcher = (ThemeSwitcher) o;
      this.updateRegistration(0, switcher);
      this.theme = switcher;
      synchronized (this) {
         this.dirtyFlags |= 0x1L;
      }
      this.notifyPropertyChanged(1);
      this.requestRebind();
      return true;
   }
}
