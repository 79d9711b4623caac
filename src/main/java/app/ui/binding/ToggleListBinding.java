/*
 * Binds a row layout to a theme. The private constructor hands four slots to the base class and
 * copies the resulting base views into fields here. It keeps nine more slots as fields, clears all
 * their tags and queues a pass. When bit 1 (theme set through setVariable or changed through
 * onFieldChange) or bit 2 (invalidateAll) of dirtyFlags is set, executeBindings applies theme
 * values to all thirteen kept views. These values are two background drawables, three icon
 * drawables, a text color and an accent color.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Toggle;

public final class ToggleListBinding extends BaseListItemBinding {
    /** The view the layout names containerView (the merged base holds it too). */
    public final LinearLayoutCompat containerView;
    /** The view the layout names textView (the merged base holds it too). */
    public final TextView textView;
    /** The view the layout names bottomContainer (the merged base holds it too). */
    public final LinearLayoutCompat bottomContainer;
    /** The view the layout names topContainer (the merged base holds it too). */
    public final LinearLayoutCompat topContainer;
    /** The layout's variable, the theme. */
    public ThemeSwitcher theme;
   /**
    * Maps two view ids to slots 13 and 14, which the constructor reads into local toggles and
    * neither keeps nor styles.
    */
   public static final SparseIntArray viewIds;
   public final TextView availabilityText;
   public long dirtyFlags;
   public final AppCompatImageView durationValue2;
   public final TextView durationValue3;
   public final View durationValue4;
   public final AppCompatImageView iconView;
   public final TextView leftContainer;
   public final AppCompatImageView removeButtonIconLabel;
   public final LinearLayoutCompat rowContainer;
   public final View titleText;

   public ToggleListBinding(View root) {
      // Asks for 15 slots, indices 0 to 14, matching the highest index read below.
      this(root, ViewDataBinding.mapBindings(null, root, 15, null, viewIds));
   }

   private ToggleListBinding(View root, Object[] views) {
      // Slots 1, 4, 10 and 6 go to the base class; the next four lines copy its fields back out,
      // cast to their layout classes.
      super(null, root, (LinearLayoutCompat)views[1], (TextView)views[4], (LinearLayoutCompat)views[10], (LinearLayoutCompat)views[6]);
      this.containerView = (LinearLayoutCompat) secondaryView;
      this.textView = primaryText;
      this.bottomContainer = (LinearLayoutCompat) contentView;
      this.topContainer = (LinearLayoutCompat) actionView;
      Toggle toggle = (Toggle)views[14];
      Toggle toggle2 = (Toggle)views[13];
      // Replaced with 2 by invalidateAll at the end of the constructor.
      this.dirtyFlags = -1L;
      this.rowContainer = (LinearLayoutCompat)views[0];
      this.rowContainer.setTag((String)null);
      this.availabilityText = (TextView)views[12];
      this.availabilityText.setTag((String)null);
      this.removeButtonIconLabel = (AppCompatImageView)views[11];
      this.removeButtonIconLabel.setTag((String)null);
      this.durationValue2 = (AppCompatImageView)views[2];
      this.durationValue2.setTag((String)null);
      this.durationValue3 = (TextView)views[3];
      this.durationValue3.setTag((String)null);
      this.durationValue4 = (View)views[5];
      this.durationValue4.setTag((String)null);
      this.iconView = (AppCompatImageView)views[7];
      this.iconView.setTag((String)null);
      this.leftContainer = (TextView)views[8];
      this.leftContainer.setTag((String)null);
      this.titleText = (View)views[9];
      this.titleText.setTag((String)null);
      // These four are untagged through the fields copied above, so the copies must come first.
      this.containerView.setTag((String)null);
      this.textView.setTag((String)null);
      this.bottomContainer.setTag((String)null);
      this.topContainer.setTag((String)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      int accentColor = 0;
      int textColor = 0;
      Drawable itemBg = null;
      Drawable removeIcon = null;
      Drawable secondIcon = null;
      Drawable rowBg = null;
      Drawable firstIcon = null;
      long flags;
      // Snapshot and clear under the lock, so a bit set meanwhile triggers the next pass instead
      // of being lost.
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ThemeSwitcher theme = this.theme;
      // With no theme every drawable stays null and both colors 0, and the block below still
      // applies them.
      if ((flags & 3L) != 0L && theme != null) {
         accentColor = theme.resolveColor(2131034209);
         itemBg = theme.loadDrawable(2131165346);
         removeIcon = theme.loadDrawable(2131165637);
         secondIcon = theme.loadDrawable(2131165719);
         // One text color serves all four text views.
         textColor = theme.resolveColor(2131034233);
         rowBg = theme.loadDrawable(2131165315);
         firstIcon = theme.loadDrawable(2131165689);
      }

      if ((flags & 3L) != 0L) {
         // rowContainer gets rowBg and, from API 21 up, accentColor as its tint; the three other
         // layouts share itemBg untinted.
         ThemeSwitcher.applyBackground(this.rowContainer, rowBg);
         this.availabilityText.setTextColor(textColor);
         this.removeButtonIconLabel.setImageDrawable(removeIcon);
         this.durationValue2.setImageDrawable(firstIcon);
         this.durationValue3.setTextColor(textColor);
         // The accent color reaches the two plain views through ColorBindingAdapter rather than as
         // a background tint.
         ColorBindingAdapter.applyColor(this.durationValue4, accentColor);
         this.iconView.setImageDrawable(secondIcon);
         this.leftContainer.setTextColor(textColor);
         ColorBindingAdapter.applyColor(this.titleText, accentColor);
         ThemeSwitcher.applyBackground(this.containerView, itemBg);
         this.textView.setTextColor(textColor);
         ThemeSwitcher.applyBackground(this.bottomContainer, itemBg);
         ThemeSwitcher.applyBackground(this.topContainer, itemBg);
         if (ViewDataBinding.SDK_INT >= 21) {
            this.rowContainer.setBackgroundTintList(ColorStateList.valueOf(accentColor));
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
      // Assigns rather than ORs, replacing a pending bit 1; bit 2 alone passes the mask 3 test.
      synchronized(this) {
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
      // Moves the change listener onto the new theme; variableId is ignored, and a value that is
      // not a ThemeSwitcher fails the cast above.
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
      (viewIds = new SparseIntArray()).put(2131296943, 13);
      viewIds.put(2131296941, 14);
   }
}
