/*
 * Binds a large sheet panel layout to a ThemeSwitcher. The constructor maps 31 view slots and
 * passes thirteen views to MainSheetBinding. It reads them back from the base fields under this
 * class's names, adds eleven icon, divider and label views of its own, clears their tags and
 * requests a first bind. executeBindings then reads fourteen colors and drawables from the theme
 * and spreads them over 23 views, reusing several values. Dirty flags use bit 0x1 for a set or
 * changed theme and bit 0x2 for a full rebind, both tested with the mask 0x3.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Editor;
import com.dortera.browser.ui.view.SheetList;
import com.dortera.browser.ui.view.SheetMain;


public final class SheetPanelBinding extends MainSheetBinding {
    /** The view the layout names header (the merged base holds it too). */
    public final LinearLayoutCompat header;
    /** The view the layout names content (the merged base holds it too). */
    public final LinearLayoutCompat content;
    /** The view the layout names divider (the merged base holds it too). */
    public final View divider;
    /** The view the layout names footer (the merged base holds it too). */
    public final LinearLayoutCompat footer;
    /** The view the layout names actions (the merged base holds it too). */
    public final LinearLayoutCompat actions;
    /** The view the layout names titleLabel (the merged base holds it too). */
    public final TextView titleLabel;
    /** The view the layout names topDivider (the merged base holds it too). */
    public final LinearLayoutCompat topDivider;
    /** The view the layout names bottomDivider (the merged base holds it too). */
    public final LinearLayoutCompat bottomDivider;
    /** The view the layout names icon (the merged base holds it too). */
    public final AppCompatImageView icon;
    /** The view the layout names bottomBar (the merged base holds it too). */
    public final LinearLayoutCompat bottomBar;
    /** The view the layout names editor (the merged base holds it too). */
    public final Editor editor;
    /** The view the layout names scrim (the merged base holds it too). */
    public final SheetMain scrim;
    /** The view the layout names container (the merged base holds it too). */
    public final ConstraintLayout container;

   /**
    * Maps seven view ids to slots 24 through 30; the other slots are filled from the views'
    * binding tags.
    */
   public static final SparseIntArray viewIndexById =
         new SparseIntArray();
   /**
    * Bit 0x1 marks the theme variable set or changed and bit 0x2 a full rebind; executeBindings
    * acts when either is set.
    */
   public long dirtyFlags;
   public final AppCompatImageView iconFirst;
   public final AppCompatImageView iconSecond;
   public final AppCompatImageView iconThird;
   public final View divider2;
   public final TextView labelFirst;
   public final AppCompatImageView iconFourth;
   public final AppCompatImageView iconFifth;
   public final TextView labelSecond;
   public final AppCompatImageView iconSixth;
   public final AppCompatImageView iconSeventh;
   public final AppCompatImageView iconEighth;

   static {
      viewIndexById.put(2131296935, 24);
      viewIndexById.put(2131296531, 25);
      viewIndexById.put(2131296816, 26);
      viewIndexById.put(2131296733, 27);
      viewIndexById.put(2131296640, 28);
      viewIndexById.put(2131296593, 29);
      viewIndexById.put(2131296595, 30);
   }

   public SheetPanelBinding(final View viewArg) {
      // 31 slots hold indexes 0 through 30, the highest index used here.
      this(viewArg, ViewDataBinding.mapBindings(null, viewArg, 31, null, viewIndexById));
   }

   private SheetPanelBinding(final View viewArg, final Object[] objects) {
      // MainSheetBinding receives thirteen views in its own parameter order and stores them in its
      // own fields.
      super((DataBindingComponent) null, viewArg,
            (LinearLayoutCompat) objects[5],
            (LinearLayoutCompat) objects[7],
            (View) objects[19],
            (LinearLayoutCompat) objects[21],
            (LinearLayoutCompat) objects[11],
            (TextView) objects[13],
            (LinearLayoutCompat) objects[16],
            (LinearLayoutCompat) objects[14],
            (AppCompatImageView) objects[15],
            (LinearLayoutCompat) objects[3],
            (Editor) objects[9],
            (SheetMain) objects[1],
            (ConstraintLayout) objects[0]);
      // Reads those base fields back under this class's names. The casts give back the types the
      // views had when passed to super, so each must agree with the slot cast above.
      this.header = background;
      this.content = sheetContainer;
      this.divider = additionalContent;
      this.footer = sheetSubHeader;
      this.actions = barScroll;
      this.titleLabel = bottomTitle;
      this.topDivider = (LinearLayoutCompat) sheetHeaderExtra;
      this.bottomDivider = (LinearLayoutCompat) topTitle;
      this.icon = bottomIcon;
      this.bottomBar = (LinearLayoutCompat) subTitle;
      this.editor = contentBar;
      this.scrim = (SheetMain) sheetMain;
      this.container = (ConstraintLayout) sheetBody;
      // The -1 is replaced by invalidateAll at the end of this constructor, which sets 2.
      this.dirtyFlags = -1L;
      // views of the layout that get no field of their own
      final ConstraintLayout itemLayout = (ConstraintLayout) objects[25];
      final ConstraintLayout panelLayout = (ConstraintLayout) objects[29];
      final LinearLayoutCompat panelRow = (LinearLayoutCompat) objects[30];
      final SheetList sheetList = (SheetList) objects[28];
      final LinearLayoutCompat rowLayout = (LinearLayoutCompat) objects[27];
      final LinearLayoutCompat secondRow = (LinearLayoutCompat) objects[26];
      final LinearLayoutCompat topRow = (LinearLayoutCompat) objects[24];
      // Each setTag(null) clears the binding tag mapBindings used to find that view, leaving the
      // view's tag free.
      this.header.setTag(null);
      this.content.setTag(null);
      this.divider.setTag(null);
      this.footer.setTag(null);
      // The eleven views owned only by this class come from slots 2, 4, 6, 8, 10, 12, 17, 18, 20,
      // 22 and 23.
      this.iconFirst = (AppCompatImageView) objects[10];
      this.iconFirst.setTag(null);
      this.iconSecond = (AppCompatImageView) objects[12];
      this.iconSecond.setTag(null);
      this.iconThird = (AppCompatImageView) objects[17];
      this.iconThird.setTag(null);
      this.divider2 = (View) objects[18];
      this.divider2.setTag(null);
      this.labelFirst = (TextView) objects[2];
      this.labelFirst.setTag(null);
      this.iconFourth = (AppCompatImageView) objects[20];
      this.iconFourth.setTag(null);
      this.iconFifth = (AppCompatImageView) objects[22];
      this.iconFifth.setTag(null);
      this.labelSecond = (TextView) objects[23];
      this.labelSecond.setTag(null);
      this.iconSixth = (AppCompatImageView) objects[4];
      this.iconSixth.setTag(null);
      this.iconSeventh = (AppCompatImageView) objects[6];
      this.iconSeventh.setTag(null);
      this.iconEighth = (AppCompatImageView) objects[8];
      this.iconEighth.setTag(null);
      this.actions.setTag(null);
      this.titleLabel.setTag(null);
      this.topDivider.setTag(null);
      this.bottomDivider.setTag(null);
      this.icon.setTag(null);
      this.bottomBar.setTag(null);
      this.editor.setTag(null);
      this.scrim.setTag(null);
      this.container.setTag(null);
      // Links this binding to the root view so it can be looked up from that view later.
      setRootTag(viewArg);
      // Runs last, after every field is set, because the rebind it requests reads all of them.
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlagsValue;
      // Flags are read and cleared under the lock, so a change flagged while binding runs stays
      // set for the next pass.
      synchronized (this) {
         dirtyFlagsValue = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      final ThemeSwitcher themeState = this.themeState;
      int tint = 0;
      Drawable closeIcon = null;
      Drawable settingsIcon = null;
      Drawable menuIcon = null;
      int hintColor = 0;
      Drawable searchIcon = null;
      Drawable copyIcon = null;
      Drawable pasteIcon = null;
      Drawable qrIcon = null;
      int backColor = 0;
      Drawable volumeIcon = null;
      Drawable sleepIcon = null;
      int color = 0;
      Drawable refreshIcon = null;
      // Worked case: a theme set before the first bind ran makes the flags 2 | 1 = 3. Since 3 &
      // 0x3 is nonzero, one pass loads all fourteen values and the flags drop to 0. With no theme
      // the values stay 0 and null, but the block below still applies them.
      if (((dirtyFlagsValue & 0x3L) != 0L) && (themeState != null)) {
         tint = themeState.resolveColor(2131034209);
         hintColor = themeState.resolveColor(2131034190);
         closeIcon = themeState.loadDrawable(2131165673);
         settingsIcon = themeState.loadDrawable(2131165543);
         menuIcon = themeState.loadDrawable(2131165358);
         color = themeState.resolveColor(2131034233);
         sleepIcon = themeState.loadDrawable(2131165546);
         backColor = themeState.backgroundColor;
         volumeIcon = themeState.loadDrawable(2131165359);
         copyIcon = themeState.loadDrawable(2131165530);
         pasteIcon = themeState.loadDrawable(2131165660);
         qrIcon = themeState.loadDrawable(2131165512);
         refreshIcon = themeState.loadDrawable(2131165328);
         searchIcon = themeState.loadDrawable(2131165345);
      }
      if ((dirtyFlagsValue & 0x3L) != 0L) {
         // One searchIcon drawable becomes the background of six layouts: header, content,
         // actions, topDivider, bottomDivider and bottomBar.
         ThemeSwitcher.applyBackground(this.header, searchIcon);
         ThemeSwitcher.applyBackground(this.content, searchIcon);
         // divider takes backColor while divider2 below takes tint.
         ColorBindingAdapter.applyColor(this.divider, backColor);
         ThemeSwitcher.applyBackground(this.footer, refreshIcon);
         // Three drawables go to two image views each: copyIcon to iconFirst and iconFourth,
         // qrIcon to iconSecond and iconEighth, and sleepIcon to iconThird and iconSeventh.
         this.iconFirst.setImageDrawable(copyIcon);
         this.iconSecond.setImageDrawable(qrIcon);
         this.iconThird.setImageDrawable(sleepIcon);
         ColorBindingAdapter.applyColor(this.divider2, tint);
         // The single resolved color serves labelFirst, labelSecond, titleLabel and the editor's
         // text.
         this.labelFirst.setTextColor(color);
         this.iconFourth.setImageDrawable(copyIcon);
         this.iconFifth.setImageDrawable(closeIcon);
         this.labelSecond.setTextColor(color);
         this.iconSixth.setImageDrawable(pasteIcon);
         this.iconSeventh.setImageDrawable(sleepIcon);
         this.iconEighth.setImageDrawable(qrIcon);
         ThemeSwitcher.applyBackground(this.actions, searchIcon);
         this.titleLabel.setTextColor(color);
         ThemeSwitcher.applyBackground(this.topDivider, searchIcon);
         ThemeSwitcher.applyBackground(this.bottomDivider, searchIcon);
         this.icon.setImageDrawable(settingsIcon);
         ThemeSwitcher.applyBackground(this.bottomBar, searchIcon);
         // The editor alone gets a separate hint color beside its background and text color.
         ThemeSwitcher.applyBackground(this.editor, volumeIcon);
         this.editor.setTextColor(color);
         this.editor.setHintTextColor(hintColor);
         ThemeSwitcher.applyBackground(this.scrim, menuIcon);
         // setBackgroundTintList exists from API 21 on, so below that footer and scrim keep their
         // drawables untinted. Both are tinted with backColor, the same value the divider gets.
         if (ViewDataBinding.SDK_INT >= 21) {
            this.footer.setBackgroundTintList(ColorStateList.valueOf(backColor));
            this.scrim.setBackgroundTintList(ColorStateList.valueOf(backColor));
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
         // Setting 2 overwrites a pending bit 0x1, which loses nothing because executeBindings
         // treats either bit the same way.
         this.dirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, final Object o, final int n) {
      final ThemeSwitcher switcher = (ThemeSwitcher) o;
      // Only a notice with property id 0 marks the binding dirty; other ids return false and leave
      // the flags alone.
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
      // Registers the new theme as observable local field 0, so its change notices reach
      // onFieldChange.
      this.updateRegistration(0, switcher);
      this.themeState = switcher;
      synchronized (this) {
         this.dirtyFlags |= 0x1L;
      }
      this.notifyPropertyChanged(1);
      this.requestRebind();
      return true;
   }
}
