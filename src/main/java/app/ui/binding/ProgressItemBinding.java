/*
 * Binds a panel layout with a text label to a theme. The constructor collects six slots and passes
 * slots 2 and 3 to the base class. It keeps slot 1 as container and marks everything stale.
 * executeBindings then applies a header drawable, a tinted container drawable and a label color
 * once bit 1 (theme set or changed) or bit 2 (invalidateAll) of dirtyFlags is set.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;

public final class ProgressItemBinding extends PanelBinding {
   /**
    * Maps two view ids to slots 4 and 5, which the constructor reads into locals and does not
    * keep.
    */
   public static final SparseIntArray viewIds;
   public final ConstraintLayout container;
   public long dirtyFlags;

   public ProgressItemBinding(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 6, null, viewIds));
   }

   private ProgressItemBinding(View root, Object[] views) {
      super(null, root, (LinearLayoutCompat)views[2], (TextView)views[3]);
      AppCompatImageView icon = (AppCompatImageView)views[4];
      ProgressBar progress = (ProgressBar)views[5];
      // Replaced with 2 by invalidateAll at the end of the constructor.
      this.dirtyFlags = -1L;
      this.compatView.setTag((String)null);
      ((LinearLayoutCompat)views[0]).setTag((String)null);
      this.container = (ConstraintLayout)views[1];
      this.container.setTag((String)null);
      this.labelView.setTag((String)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      int textColor = 0;
      long lo;
      // Taken and cleared under the lock, as in every method that touches dirtyFlags.
      synchronized(this) {
         lo = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ThemeSwitcher theme = this.theme;
      Drawable headerBg = null;
      Drawable editorBg = null;
      int hintColor = 0;
      // With no theme both drawables stay null and both colors 0, and these still reach the views
      // below.
      if ((lo & 3L) != 0L && theme != null) {
         headerBg = theme.loadDrawable(2131165347);
         // textColor ends up only as the container's background tint, while hintColor becomes the
         // label's text color.
         textColor = theme.resolveColor(2131034209);
         hintColor = theme.resolveColor(2131034233);
         editorBg = theme.loadDrawable(2131165900);
      }

      if ((lo & 3L) != 0L) {
         ThemeSwitcher.applyBackground(this.compatView, headerBg);
         ThemeSwitcher.applyBackground(this.container, editorBg);
         this.labelView.setTextColor(hintColor);
         // The tint needs API 21; below it the container keeps its untinted drawable.
         if (ViewDataBinding.SDK_INT >= 21) {
            this.container.setBackgroundTintList(ColorStateList.valueOf(textColor));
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
         // Assigns rather than ORs, replacing a pending bit 1; bit 2 alone passes the mask 3 test.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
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
      // Rewires the change listener to the new theme; a null theme removes it, and the next pass
      // applies nulls and zeros.
      this.updateRegistration(0, switcher);
      this.theme = switcher;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(1);
      this.requestRebind();
      return true;
   }

   static {
      (viewIds = new SparseIntArray()).put(2131296583, 4);
      viewIds.put(2131296644, 5);
   }
}
