/*
 * Binds a sheet layout (rows, an editor, icons, a label and a divider) to a ThemeSwitcher theme.
 * The constructor maps the layout into 28 slots and passes thirteen of them to the merged base
 * binding. It then republishes ten of the base's views under public row names, alongside the icons
 * this class keeps itself. setVariable registers, stores and marks the theme dirty, and
 * onFieldChange marks it dirty when the theme itself changes. executeBindings takes and clears the
 * dirty bits under the lock, then applies one row background to every row, shared text colors and
 * the icon drawables, plus a background tint on the sheet view from API 21.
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

public final class SheetBinding2 extends SheetBaseBinding6 {
    /** The view the layout names firstRow (the merged base holds it too). */
    public final LinearLayoutCompat firstRow;
    /** The view the layout names secondRow (the merged base holds it too). */
    public final LinearLayoutCompat secondRow;
    /** The view the layout names titleText (the merged base holds it too). */
    public final TextView titleText;
    /** The view the layout names thirdRow (the merged base holds it too). */
    public final LinearLayoutCompat thirdRow;
    /** The view the layout names fourthRow (the merged base holds it too). */
    public final LinearLayoutCompat fourthRow;
    /** The view the layout names fifthRow (the merged base holds it too). */
    public final LinearLayoutCompat fifthRow;
    /** The view the layout names sixthRow (the merged base holds it too). */
    public final LinearLayoutCompat sixthRow;
    /** The view the layout names iconView (the merged base holds it too). */
    public final AppCompatImageView iconView;
    /** The view the layout names seventhRow (the merged base holds it too). */
    public final LinearLayoutCompat seventhRow;
    /** The view the layout names editor (the merged base holds it too). */
    public final Editor editor;

  /**
   * Maps five view ids to slots 23 to 27 of the 28-slot array.
   */
  public static final SparseIntArray sViewsWithIds =
      new SparseIntArray();
  /**
   * Pending bits: 1 marks a theme change and 2 a full rebind. Starting at -1 sets all bits until
   * invalidateAll replaces them with 2.
   */
  public long dirtyFlags = -1L;

  public final AppCompatImageView firstIcon;
  public final AppCompatImageView secondIcon;
  public final AppCompatImageView thirdIcon;
  public final AppCompatImageView fourthIcon;
  public final TextView label;
  public final AppCompatImageView fifthIcon;
  public final View divider;
  public final AppCompatImageView sixthIcon;
  public final AppCompatImageView seventhIcon;
  public final AppCompatImageView eighthIcon;

  static {
    sViewsWithIds.put(2131296935, 23);
    sViewsWithIds.put(2131296531, 24);
    sViewsWithIds.put(2131296816, 25);
    sViewsWithIds.put(2131296733, 26);
    sViewsWithIds.put(2131296640, 27);
  }

  public SheetBinding2(View root) {
    // The 28 slots are indexes 0 to 27. Indexes 0 to 22 are the bound views, and 23 to 27 come
    // from sViewsWithIds.
    this(root, mapBindings(null, root, 28, null, sViewsWithIds));
  }

  // The layout's views are mapped once and shared with the base binding.
  private SheetBinding2(View root, Object[] bindings) {
    // Thirteen slots go to the base binding, which stores them in its own fields. These include
    // the ConstraintLayout in slot 0 and the SheetMain in slot 1.
    super(null, root, (LinearLayoutCompat) bindings[7],
        (LinearLayoutCompat) bindings[11], (TextView) bindings[13], (LinearLayoutCompat) bindings[20],
        (LinearLayoutCompat) bindings[18], (LinearLayoutCompat) bindings[16], (LinearLayoutCompat) bindings[14],
        (AppCompatImageView) bindings[15], (LinearLayoutCompat) bindings[3], (Editor) bindings[9],
        (SheetMain) bindings[1], (ConstraintLayout) bindings[0], (LinearLayoutCompat) bindings[5]);
    // Each public row field points at the same view object as the base field it copies, so styling
    // either name styles one view.
    this.firstRow = sheetSubtitle;
    this.secondRow = leftRow;
    this.titleText = sheetCloseHintTextView;
    this.thirdRow = sheetContentTextView;
    this.fourthRow = sheetSeparator;
    this.fifthRow = view;
    this.sixthRow = iconHorizontal;
    this.iconView = iconVertical;
    this.seventhRow = lastRow;
    this.editor = editorView;
    final ConstraintLayout contentLayout = (ConstraintLayout) bindings[24];
    final SheetList sheetList = (SheetList) bindings[27];
    final LinearLayoutCompat leftRow = (LinearLayoutCompat) bindings[26];
    final LinearLayoutCompat iconRow = (LinearLayoutCompat) bindings[25];
    final LinearLayoutCompat bottomRow = (LinearLayoutCompat) bindings[23];
    // The tags of every view styled below, the base's views included, are cleared once their slots
    // have been read.
    firstRow.setTag(null);
    firstIcon = (AppCompatImageView) bindings[10];
    firstIcon.setTag(null);
    secondIcon = (AppCompatImageView) bindings[12];
    secondIcon.setTag(null);
    thirdIcon = (AppCompatImageView) bindings[17];
    thirdIcon.setTag(null);
    fourthIcon = (AppCompatImageView) bindings[19];
    fourthIcon.setTag(null);
    label = (TextView) bindings[2];
    label.setTag(null);
    fifthIcon = (AppCompatImageView) bindings[21];
    fifthIcon.setTag(null);
    divider = (View) bindings[22];
    divider.setTag(null);
    sixthIcon = (AppCompatImageView) bindings[4];
    sixthIcon.setTag(null);
    seventhIcon = (AppCompatImageView) bindings[6];
    seventhIcon.setTag(null);
    eighthIcon = (AppCompatImageView) bindings[8];
    eighthIcon.setTag(null);
    secondRow.setTag(null);
    titleText.setTag(null);
    thirdRow.setTag(null);
    fourthRow.setTag(null);
    fifthRow.setTag(null);
    sixthRow.setTag(null);
    iconView.setTag(null);
    seventhRow.setTag(null);
    editor.setTag(null);
    sheetView.setTag(null);
    rootLayout.setTag(null);
    lastRow.setTag(null);
    // Links the root to this binding, then queues the first full pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Clearing inside the lock means a change that lands during the view updates sets fresh bits
      // for the next pass.
      this.dirtyFlags = 0;
    }
    final ThemeSwitcher theme = this.theme;
    // Either bit runs the whole update. For example, flags 2 from invalidateAll gives mask 2.
    long mask = dirtyFlags & 3L;

    int accentColor = 0;
    int hintColor = 0;
    int textColor = 0;
    int backgroundColor = 0;
    Drawable iconDrawable = null;
    Drawable thirdIconDrawable = null;
    Drawable sheetDrawable = null;
    Drawable fourthIconDrawable = null;
    Drawable fifthIconDrawable = null;
    Drawable seventhIconDrawable = null;
    Drawable editorDrawable = null;
    Drawable firstIconDrawable = null;
    Drawable sixthIconDrawable = null;
    Drawable sharedIconDrawable = null;
    Drawable rowDrawable = null;

    // Values come from the theme only when one is set; otherwise every view below gets null or 0.
    if (mask != 0 && theme != null) {
      accentColor = theme.resolveColor(2131034209);
      hintColor = theme.resolveColor(2131034190);
      iconDrawable = theme.loadDrawable(2131165543);
      thirdIconDrawable = theme.loadDrawable(2131165636);
      sheetDrawable = theme.loadDrawable(2131165358);
      textColor = theme.resolveColor(2131034233);
      fourthIconDrawable = theme.loadDrawable(2131165628);
      fifthIconDrawable = theme.loadDrawable(2131165546);
      // backgroundColor is read straight from the theme's field, not resolved from a resource id.
      backgroundColor = theme.backgroundColor;
      seventhIconDrawable = theme.loadDrawable(2131165676);
      editorDrawable = theme.loadDrawable(2131165359);
      firstIconDrawable = theme.loadDrawable(2131165530);
      sixthIconDrawable = theme.loadDrawable(2131165660);
      sharedIconDrawable = theme.loadDrawable(2131165512);
      rowDrawable = theme.loadDrawable(2131165345);
    }

    if (mask != 0) {
      // The single rowDrawable goes to firstRow through seventhRow and to lastRow, so all eight
      // rows share one loaded drawable.
      ThemeSwitcher.applyBackground(firstRow, rowDrawable);
      firstIcon.setImageDrawable(firstIconDrawable);
      // secondIcon and eighthIcon share sharedIconDrawable.
      secondIcon.setImageDrawable(sharedIconDrawable);
      thirdIcon.setImageDrawable(thirdIconDrawable);
      fourthIcon.setImageDrawable(fourthIconDrawable);
      // textColor is applied to label, titleText and the editor's text; hintColor is used only for
      // the editor's hint.
      label.setTextColor(textColor);
      fifthIcon.setImageDrawable(fifthIconDrawable);
      // The divider is colored through ColorBindingAdapter with accentColor.
      ColorBindingAdapter.applyColor(divider, accentColor);
      sixthIcon.setImageDrawable(sixthIconDrawable);
      seventhIcon.setImageDrawable(seventhIconDrawable);
      eighthIcon.setImageDrawable(sharedIconDrawable);
      ThemeSwitcher.applyBackground(secondRow, rowDrawable);
      titleText.setTextColor(textColor);
      ThemeSwitcher.applyBackground(thirdRow, rowDrawable);
      ThemeSwitcher.applyBackground(fourthRow, rowDrawable);
      ThemeSwitcher.applyBackground(fifthRow, rowDrawable);
      ThemeSwitcher.applyBackground(sixthRow, rowDrawable);
      iconView.setImageDrawable(iconDrawable);
      ThemeSwitcher.applyBackground(seventhRow, rowDrawable);
      ThemeSwitcher.applyBackground(editor, editorDrawable);
      editor.setTextColor(textColor);
      editor.setHintTextColor(hintColor);
      // sheetView is held by the base binding. It gets the sheet drawable here and the theme
      // background color as a tint below.
      ThemeSwitcher.applyBackground(sheetView, sheetDrawable);
      ThemeSwitcher.applyBackground(lastRow, rowDrawable);
      // View.setBackgroundTintList exists only from API 21, so on older devices sheetView keeps
      // its drawable untinted.
      if (ViewDataBinding.SDK_INT >= 21) {
        sheetView.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
      }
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
        // the mask.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int index) {
    ThemeSwitcher theme = (ThemeSwitcher) object;
    // Only index 0 marks the theme dirty and returns true.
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
    ThemeSwitcher theme = (ThemeSwitcher) object;
        // Registering the theme at local field 0 routes its own change notices to onFieldChange.
        updateRegistration(0, theme);
        this.theme = theme;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    // Announces property 1, then schedules the rebind that runs executeBindings.
    notifyPropertyChanged(1);
      requestRebind();
    return true;
  }

}
