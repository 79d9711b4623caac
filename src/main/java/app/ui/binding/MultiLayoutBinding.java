package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.p_2;

import com.dortera.browser.core.ThemeSwitcher;

/**
 * One class serves three layouts. variant decides which view types the two fields hold and which
 * branch of d() casts them. Changing variant after construction makes those casts throw.
 */
public final class MultiLayoutBinding extends p_2 {
   // 0: built from given views; 1: text with progress bar; 2: two linear layouts
   public int variant;
   public long dirtyFlags;
   public ThemeSwitcher themeData;
   public final View indicatorView;
   public final View labelView;

   /**
    * Variant 0 leaves dirtyFlags at 0 and never calls h(). d() therefore changes nothing until k()
    * or n() sets bit 1.
    */
   public MultiLayoutBinding(androidx.databinding.e context, View rootView, LinearLayoutCompat indicator, TextView textView) {
      super(1, rootView, context);
      this.variant = 0;
      this.indicatorView = indicator;
      this.labelView = textView;
   }

   /**
    * layout 2 gives variant 2 and a 2-slot array. Any other value, for example 0 or 1, gives
    * variant 1 and a 3-slot array.
    */
   public MultiLayoutBinding(View view, int layout) {
      this(view, layout == 2 ? 2 : 1, p_2.j(view, layout == 2 ? 2 : 3, null, null));
   }

   private MultiLayoutBinding(View view, int variant, Object[] views) {
      super(1, view, null);
      this.variant = variant;
      // In variant 2 both fields hold LinearLayoutCompat views: slot 1 is the indicator and slot 0
      // is the label.
      if (variant == 2) {
         this.indicatorView = (LinearLayoutCompat)views[1];
         this.dirtyFlags = -1L;
         ((LinearLayoutCompat)this.indicatorView).setTag((String)null);
         this.labelView = (LinearLayoutCompat)views[0];
         ((LinearLayoutCompat)this.labelView).setTag((String)null);
      } else {
         // Variant 1 reads slot 2 as a TextView and slot 1 as a ProgressBar. Slot 0 is only
         // tagged, not kept.
         this.labelView = (TextView)views[2];
         this.dirtyFlags = -1L;
         ((TextView)this.labelView).setTag((String)null);
         ((LinearLayoutCompat)views[0]).setTag((String)null);
         this.indicatorView = (ProgressBar)views[1];
         ((ProgressBar)this.indicatorView).setTag((String)null);
      }

      this.m(view);
      this.h();
   }

   @Override
   public final void d() {
      // Variant 2, and any value other than 0 and 1, falls to default. There both fields must be
      // LinearLayoutCompat.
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
         // A null themeData with dirty flags still reaches the next block, which applies null
         // backgrounds and color 0.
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
         if ((flags & 3L) != 0L && theme != null) {
            textColor = theme.resolveColor(2131034190);
            progressTint = theme.resolveColor(2131034189);
         }

         if ((flags & 3L) != 0L) {
            ((TextView)this.labelView).setTextColor(textColor);
            if (p_2.H >= 21) {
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
            labelTint = theme.backgroundColor;
         }

         if ((flags & 3L) != 0L) {
            // Both layouts get the same background drawable. Only the tints below tell them apart.
            ThemeSwitcher.applyBackground((LinearLayoutCompat)this.indicatorView, background);
            ThemeSwitcher.applyBackground((LinearLayoutCompat)this.labelView, background);
            if (p_2.H >= 21) {
               ((LinearLayoutCompat)this.indicatorView).setBackgroundTintList(ColorStateList.valueOf(indicatorTint));
               ((LinearLayoutCompat)this.labelView).setBackgroundTintList(ColorStateList.valueOf(labelTint));
            }
         }

         return;
      }
      }
   }

   @Override
   public final boolean g() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void h() {
      // Every branch sets the same value 2, so the variant does not change how a refresh starts.
      switch (this.variant) {
      case 1:
         synchronized(this) {
            this.dirtyFlags = 2L;
         }

         this.l();
         break;
      case 2:
         synchronized(this) {
            this.dirtyFlags = 2L;
         }

         this.l();
         break;
      default:
         synchronized(this) {
            this.dirtyFlags = 2L;
         }

         this.l();
      }

   }

   @Override
   public final boolean k(int localFieldId, Object object) {
      // The cast runs before the id check, so a wrong type throws for any id.
      ThemeSwitcher switcher = (ThemeSwitcher)object;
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
   public final boolean n(Object variable) {
      ThemeSwitcher switcher = (ThemeSwitcher)variable;
      this.o(switcher);
      this.themeData = switcher;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.b(1);
      this.l();
      return true;
   }
}
