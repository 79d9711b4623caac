/*
 * Binds one sheet layout's views to a theme object. The public constructor collects the layout's
 * views into an array. The private constructor casts them into fields and base-class slots, clears
 * their tags, and marks everything stale. setVariable and onFieldChange set bit 1 of dirtyFlags
 * when the theme is replaced or reports a change, and invalidateAll sets bit 2. executeBindings
 * takes and clears those flags, and when either bit is set it pushes drawables and colors from the
 * theme onto every kept view. Every read and write of dirtyFlags happens under the instance lock.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Editor;
import com.dortera.browser.ui.view.SheetList;
import com.dortera.browser.ui.view.SheetMain;

public final class EditorSheetBinding extends ItemBaseBinding {
   /**
    * Maps view ids to slots 10 to 13 of the array mapBindings fills, so those views are found by
    * id; slots 0 to 9 are the views whose tags the constructor clears.
    */
   public static final SparseIntArray viewIds;
   public final AppCompatImageView actionIcon;
   public final View divider;
   public final AppCompatImageView closeIcon;
   /**
    * Bit 1 means the theme was set or reported a change, bit 2 means a full rebind;
    * executeBindings acts when either is set, which is why it tests the mask 3.
    */
   public long dirtyFlags;
   public final TextView labelView2;
   public final AppCompatImageView iconView;

   public EditorSheetBinding(View root) {
      // Asks for 14 slots, indices 0 to 13, matching the highest index the private constructor
      // reads.
      this(root, ViewDataBinding.mapBindings(null, root, 14, null, viewIds));
   }

   private EditorSheetBinding(View root, Object[] views) {
      // Slots 5, 3, 7, 1 and 0 go to the base class; the four views found by id are read into
      // locals below and not kept.
      super(null, root, (LinearLayoutCompat)views[5], (LinearLayoutCompat)views[3], (Editor)views[7], (SheetMain)views[1], (ConstraintLayout)views[0]);
      ConstraintLayout layout = (ConstraintLayout)views[11];
      SheetList list = (SheetList)views[13];
      LinearLayoutCompat compat = (LinearLayoutCompat)views[12];
      LinearLayoutCompat compat2 = (LinearLayoutCompat)views[10];
      // Only holds while the constructor runs; invalidateAll at the end replaces it with 2.
      this.dirtyFlags = -1L;
      ((LinearLayoutCompat)this.labelView).setTag((String)null);
      this.labelView2 = (TextView)views[2];
      this.labelView2.setTag((String)null);
      this.iconView = (AppCompatImageView)views[4];
      this.iconView.setTag((String)null);
      this.closeIcon = (AppCompatImageView)views[6];
      this.closeIcon.setTag((String)null);
      this.actionIcon = (AppCompatImageView)views[8];
      this.actionIcon.setTag((String)null);
      this.divider = (View)views[9];
      this.divider.setTag((String)null);
      ((LinearLayoutCompat)this.valueView).setTag((String)null);
      ((Editor)this.footerView).setTag((String)null);
      ((SheetMain)this.optionView).setTag((String)null);
      ((ConstraintLayout)this.bannerView).setTag((String)null);
      this.setRootTag(root);
      // Queues the first pass, so the views are styled even before any theme is set.
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      int textColor = 0;
      int hintColor = 0;
      Drawable editorBg = null;
      Drawable closeIconDrawable = null;
      int bgColor = 0;
      Drawable headerBg = null;
      Drawable actionIconDrawable = null;
      Drawable divWindow = null;
      Drawable footerBg = null;
      int dividerColor = 0;
      long lo;
      // Snapshot and clear under the lock, so a bit set by another thread after this point causes
      // the next pass instead of being lost.
      synchronized(this) {
         lo = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ThemeSwitcher theme = this.viewModel;
      // With no theme every drawable stays null and every color 0, and the block below still
      // passes them to the views; a text color of 0 is fully transparent.
      if ((lo & 3L) != 0L && theme != null) {
         footerBg = theme.loadDrawable(2131165359);
         divWindow = theme.loadDrawable(2131165358);
         headerBg = theme.loadDrawable(2131165345);
         actionIconDrawable = theme.loadDrawable(2131165512);
         dividerColor = theme.resolveColor(2131034233);
         textColor = theme.backgroundColor;
         closeIconDrawable = theme.loadDrawable(2131165660);
         editorBg = theme.loadDrawable(2131165530);
         bgColor = theme.resolveColor(2131034209);
         hintColor = theme.resolveColor(2131034190);
      }

      if ((lo & 3L) != 0L) {
         ThemeSwitcher.applyBackground((LinearLayoutCompat)this.labelView, headerBg);
         // Label text and editor text share this one resolved color.
         this.labelView2.setTextColor(dividerColor);
         this.iconView.setImageDrawable(closeIconDrawable);
         this.closeIcon.setImageDrawable(actionIconDrawable);
         this.actionIcon.setImageDrawable(editorBg);
         ColorBindingAdapter.applyColor(this.divider, bgColor);
         ThemeSwitcher.applyBackground((LinearLayoutCompat)this.valueView, headerBg);
         ThemeSwitcher.applyBackground((Editor)this.footerView, footerBg);
         ((Editor)this.footerView).setTextColor(dividerColor);
         ((Editor)this.footerView).setHintTextColor(hintColor);
         ThemeSwitcher.applyBackground((SheetMain)this.optionView, divWindow);
         // setBackgroundTintList exists from API 21, so older devices keep the untinted drawable.
         if (ViewDataBinding.SDK_INT >= 21) {
            ((SheetMain)this.optionView).setBackgroundTintList(ColorStateList.valueOf(textColor));
         }
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Assigns rather than ORs, replacing a pending bit 1; bit 2 alone still passes the mask 3
         // test, so nothing is skipped.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      ThemeSwitcher switcher = (ThemeSwitcher)object;
      // Only field 0, the theme registered in setVariable, is observed; any other id is reported
      // as not handled.
      if (localFieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      ThemeSwitcher switcher = (ThemeSwitcher)variable;
      // Moves the change listener onto the new theme in slot 0, so its notifications reach
      // onFieldChange; variableId is not checked, and a value that is not a ThemeSwitcher fails
      // the cast above.
      this.updateRegistration(0, switcher);
      this.viewModel = switcher;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(1);
      this.requestRebind();
      return true;
   }

   static {
      (viewIds = new SparseIntArray()).put(2131296935, 10);
      viewIds.put(2131296531, 11);
      viewIds.put(2131296816, 12);
      viewIds.put(2131296640, 13);
   }
}
