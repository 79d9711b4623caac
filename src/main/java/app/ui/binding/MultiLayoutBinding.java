/*
 * Serves three layouts with one binding class, chosen by variant, and binds the same theme object
 * in each. setVariable and onFieldChange set bit 1 of dirtyFlags, and invalidateAll sets bit 2.
 * executeBindings clears the flags under the instance lock and styles the views of the current
 * variant. indicatorView and labelView are typed as View, so each branch casts them to the classes
 * its variant stores.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

public final class MultiLayoutBinding extends ViewDataBinding {
   // 0: built from given views; 1: text with progress bar; 2: two linear layouts
   public int variant;
   /**
    * Bit 1 marks a theme set or change, bit 2 a full rebind; each branch of executeBindings checks
    * both through the mask 3.
    */
   public long dirtyFlags;
   public ThemeSwitcher themeData;
   public final View indicatorView;
   public final View labelView;

   /**
    * This path leaves dirtyFlags at 0 and queues no pass, so the views are styled only after
    * setVariable or invalidateAll is called.
    */
   public MultiLayoutBinding(DataBindingComponent context, View rootView, LinearLayoutCompat indicator, TextView textView) {
      super(context, rootView, 1);
      this.variant = 0;
      this.indicatorView = indicator;
      this.labelView = textView;
   }

   public MultiLayoutBinding(View view, int layout) {
      // A layout of 2 selects variant 2 with 2 slots; any other value, 0 included, selects variant
      // 1 with 3 slots. Variant 0 is therefore reached only through the other public constructor.
      // No id map is given, so only tagged views fill the slots.
      this(view, layout == 2 ? 2 : 1, ViewDataBinding.mapBindings(null, view, layout == 2 ? 2 : 3, null, null));
   }

   private MultiLayoutBinding(View view, int variant, Object[] views) {
      super(null, view, 1);
      this.variant = variant;
      if (variant == 2) {
         // Slot 1 becomes the indicator and slot 0 the label, so both fields hold linear layouts
         // in this variant.
         this.indicatorView = (LinearLayoutCompat)views[1];
         this.dirtyFlags = -1L;
         ((LinearLayoutCompat)this.indicatorView).setTag((String)null);
         this.labelView = (LinearLayoutCompat)views[0];
         ((LinearLayoutCompat)this.labelView).setTag((String)null);
      } else {
         // Slot 2 is the text and slot 1 the progress bar; slot 0 is only untagged, not kept.
         this.labelView = (TextView)views[2];
         this.dirtyFlags = -1L;
         ((TextView)this.labelView).setTag((String)null);
         ((LinearLayoutCompat)views[0]).setTag((String)null);
         this.indicatorView = (ProgressBar)views[1];
         ((ProgressBar)this.indicatorView).setTag((String)null);
      }

      this.setRootTag(view);
      // Replaces the all-ones value with bit 2 and queues the first pass.
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      switch (this.variant) {
      case 0: {
         long flags;
         synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
         }

         ThemeSwitcher theme = this.themeData;
         int textColor = 0;
         Drawable indicatorBg = null;
         Drawable labelBg = null;
         // Without a theme both backgrounds get null and the text color 0, which is fully
         // transparent.
         if ((flags & 3L) != 0L && theme != null) {
            textColor = theme.resolveColor(2131034233);
            indicatorBg = theme.loadDrawable(2131165319);
            labelBg = theme.loadDrawable(2131165346);
         }

         if ((flags & 3L) != 0L) {
            ThemeSwitcher.applyBackground((LinearLayoutCompat)this.indicatorView, indicatorBg);
            ThemeSwitcher.applyBackground((TextView)this.labelView, labelBg);
            ((TextView)this.labelView).setTextColor(textColor);
         }

         return;
      }
      case 1: {
         long flags;
         synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
         }

         ThemeSwitcher theme = this.themeData;
         int textColor = 0;
         int progressTint = 0;
         // Both are resolved colors; the progress tint is applied only from API 21 up, where
         // setIndeterminateTintList exists.
         if ((flags & 3L) != 0L && theme != null) {
            textColor = theme.resolveColor(2131034190);
            progressTint = theme.resolveColor(2131034189);
         }

         if ((flags & 3L) != 0L) {
            ((TextView)this.labelView).setTextColor(textColor);
            if (ViewDataBinding.SDK_INT >= 21) {
               ((ProgressBar)this.indicatorView).setIndeterminateTintList(ColorStateList.valueOf(progressTint));
            }
         }

         return;
      }
      default: {
         long flags;
         synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
         }

         ThemeSwitcher theme = this.themeData;
         Drawable background = null;
         int indicatorTint = 0;
         int labelTint = 0;
         if ((flags & 3L) != 0L && theme != null) {
            background = theme.loadDrawable(2131165335);
            indicatorTint = theme.resolveColor(2131034174);
            // The label's tint is read from a theme field, while the indicator's comes from a
            // color resource.
            labelTint = theme.backgroundColor;
         }

         if ((flags & 3L) != 0L) {
            // Both layouts get the same drawable and differ only in tint; below API 21 they stay
            // untinted.
            ThemeSwitcher.applyBackground((LinearLayoutCompat)this.indicatorView, background);
            ThemeSwitcher.applyBackground((LinearLayoutCompat)this.labelView, background);
            if (ViewDataBinding.SDK_INT >= 21) {
               ((LinearLayoutCompat)this.indicatorView).setBackgroundTintList(ColorStateList.valueOf(indicatorTint));
               ((LinearLayoutCompat)this.labelView).setBackgroundTintList(ColorStateList.valueOf(labelTint));
            }
         }

         return;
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
      // Every branch sets bit 2 and queues a pass, so the outcome is the same for every variant.
      switch (this.variant) {
      case 1:
         synchronized(this) {
            this.dirtyFlags = 2L;
         }

         this.requestRebind();
         break;
      case 2:
         synchronized(this) {
            this.dirtyFlags = 2L;
         }

         this.requestRebind();
         break;
      default:
         synchronized(this) {
            this.dirtyFlags = 2L;
         }

         this.requestRebind();
      }

   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      ThemeSwitcher switcher = (ThemeSwitcher)object;
      // Only field 0, the theme registered in setVariable, is handled.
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
      // Moves the listener from any previous theme in slot 0 to this one; variableId is ignored,
      // and a value that is not a ThemeSwitcher fails the cast above.
      this.updateRegistration(0, switcher);
      this.themeData = switcher;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(1);
      this.requestRebind();
      return true;
   }
}
