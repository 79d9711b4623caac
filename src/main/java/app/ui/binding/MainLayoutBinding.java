/*
 * Binds a layout's views to a theme object and repaints them whenever that theme changes or the
 * binding is invalidated. The public constructor has mapBindings walk the view tree into a 74-slot
 * array. The private constructor then casts slots into the base-class views and into this class's
 * own icon fields, clears their tags and requests a first bind. bindState or setVariable stores
 * the theme, observes it as local field 0 and sets bit 1 of dirtyFlags, and onFieldChange sets
 * that bit again when the observed theme reports a change. executeBindings takes and clears the
 * flags under the object lock, reads each color and drawable from the theme once, and pushes them
 * to the views.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Editor;

public final class MainLayoutBinding extends SheetBinding6 {
    /** The view the layout names headerRow (the merged base holds it too). */
    public final LinearLayoutCompat headerRow;
    /** The view the layout names headerText (the merged base holds it too). */
    public final TextView headerText;
    /** The view the layout names colorRow (the merged base holds it too). */
    public final LinearLayoutCompat colorRow;
    /** The view the layout names contentPanel (the merged base holds it too). */
    public final ConstraintLayout contentPanel;
    /** The view the layout names searchRow (the merged base holds it too). */
    public final LinearLayoutCompat searchRow;
    /** The view the layout names addressEditor (the merged base holds it too). */
    public final Editor addressEditor;
    /** The view the layout names addressHint (the merged base holds it too). */
    public final TextView addressHint;
    /** The view the layout names findRow (the merged base holds it too). */
    public final LinearLayoutCompat findRow;
    /** The view the layout names menuRow (the merged base holds it too). */
    public final LinearLayoutCompat menuRow;
    /** The view the layout names actionRow (the merged base holds it too). */
    public final LinearLayoutCompat actionRow;
    /** The view the layout names statusIcon (the merged base holds it too). */
    public final AppCompatImageView statusIcon;
    /** The view the layout names titleText (the merged base holds it too). */
    public final TextView titleText;
    /** The view the layout names queryText (the merged base holds it too). */
    public final TextView queryText;
    /** The view the layout names toggleIcon (the merged base holds it too). */
    public final AppCompatImageView toggleIcon;
    /** The view the layout names tabsRow (the merged base holds it too). */
    public final LinearLayoutCompat tabsRow;
    /** The view the layout names menuBar (the merged base holds it too). */
    public final LinearLayoutCompat menuBar;
    /** The view the layout names shadowView (the merged base holds it too). */
    public final View shadowView;
    /** The view the layout names itemList (the merged base holds it too). */
    public final RecyclerView itemList;
    /** The view the layout names tabList (the merged base holds it too). */
    public final RecyclerView tabList;
    /** The view the layout names emptyText (the merged base holds it too). */
    public final TextView emptyText;
    /** The view the layout names rootLayout (the merged base holds it too). */
    public final RelativeLayout rootLayout;
    /** The view the layout names bottomRow (the merged base holds it too). */
    public final LinearLayoutCompat bottomRow;
 /**
  * Keys are looked up by mapBindings, and each value is the args slot that receives the matching
  * view. The values run from 36 to 73, so together with the 74-slot array they fill the top of the
  * range. Of these slots the constructor reads only 42, which is passed to super as a plain View.
  */
 public static final SparseIntArray VIEW_ID_INDICES;
 // bit 1: theme variable changed, bit 2: all bindings invalidated
 public long dirtyFlags;

 /**
  * The fields from here to zoomIcon are held only by this subclass, not the base. The constructor
  * fills each from a fixed args slot, for example backIcon from slot 16 and zoomIcon from slot 5,
  * so a slot change in the layout must be matched there.
  */
 public final ConstraintLayout toolbarLayout;
 public final AppCompatImageView backIcon;
 public final AppCompatImageView bookmarkIcon;
 public final AppCompatImageView closeIcon2;
 public final AppCompatImageView downloadIcon;
 public final View divider;
 public final AppCompatImageView forwardIcon;
 public final AppCompatImageView historyIcon;
 public final AppCompatImageView homeIcon;
 public final LinearLayoutCompat menuLayout;
 public final AppCompatImageView reloadIcon;
 public final AppCompatImageView shareIcon;
 public final AppCompatImageView settingsIcon;
 public final AppCompatImageView zoomIcon;

 static {
  VIEW_ID_INDICES = new SparseIntArray();
  VIEW_ID_INDICES.put(2131296601, 36);
  VIEW_ID_INDICES.put(2131296606, 37);
  VIEW_ID_INDICES.put(2131296602, 38);
  VIEW_ID_INDICES.put(2131296603, 39);
  VIEW_ID_INDICES.put(2131296604, 40);
  VIEW_ID_INDICES.put(2131296598, 41);
  VIEW_ID_INDICES.put(2131296581, 42);
  VIEW_ID_INDICES.put(2131296612, 43);
  VIEW_ID_INDICES.put(2131296611, 44);
  VIEW_ID_INDICES.put(2131296643, 45);
  VIEW_ID_INDICES.put(2131296610, 46);
  VIEW_ID_INDICES.put(2131296749, 47);
  VIEW_ID_INDICES.put(2131296747, 48);
  VIEW_ID_INDICES.put(2131296746, 49);
  VIEW_ID_INDICES.put(2131296748, 50);
  VIEW_ID_INDICES.put(2131296987, 51);
  VIEW_ID_INDICES.put(2131296765, 52);
  VIEW_ID_INDICES.put(2131296766, 53);
  VIEW_ID_INDICES.put(2131296513, 54);
  VIEW_ID_INDICES.put(2131296573, 55);
  VIEW_ID_INDICES.put(2131296580, 56);
  VIEW_ID_INDICES.put(2131296841, 57);
  VIEW_ID_INDICES.put(2131296771, 58);
  VIEW_ID_INDICES.put(2131296360, 59);
  VIEW_ID_INDICES.put(2131296693, 60);
  VIEW_ID_INDICES.put(2131296558, 61);
  VIEW_ID_INDICES.put(2131296555, 62);
  VIEW_ID_INDICES.put(2131296556, 63);
  VIEW_ID_INDICES.put(2131296557, 64);
  VIEW_ID_INDICES.put(2131296840, 65);
  VIEW_ID_INDICES.put(2131296839, 66);
  VIEW_ID_INDICES.put(2131296392, 67);
  VIEW_ID_INDICES.put(2131296391, 68);
  VIEW_ID_INDICES.put(2131296394, 69);
  VIEW_ID_INDICES.put(2131296395, 70);
  VIEW_ID_INDICES.put(2131296396, 71);
  VIEW_ID_INDICES.put(2131296393, 72);
  VIEW_ID_INDICES.put(2131296666, 73);
 }
 public MainLayoutBinding(View view) {
  // The array size 74 covers indices 0 to 73, the largest slot named in VIEW_ID_INDICES. A smaller
  // size would leave the top mapped views with no place in the array. The leading null is the
  // binding component.
  this(view, ViewDataBinding.mapBindings(null, view, 74, null, VIEW_ID_INDICES));
 }

 /**
  * The parameter order of super does not follow slot order: the first view comes from slot 10, the
  * fourth from slot 1 and the root-level RelativeLayout from slot 0. Any cast here must match the
  * view type the layout actually puts in that slot, or construction fails with ClassCastException.
  */
 private MainLayoutBinding(View view, Object[] args) {
  super(null, view, (LinearLayoutCompat) args[10], (TextView) args[34], (LinearLayoutCompat) args[29],
     (ConstraintLayout) args[1], (LinearLayoutCompat) args[12], (Editor) args[13], (TextView) args[14],
     (LinearLayoutCompat) args[17], (LinearLayoutCompat) args[15], (LinearLayoutCompat) args[19],
     (View) args[42], (AppCompatImageView) args[3], (TextView) args[4], (TextView) args[2],
     (AppCompatImageView) args[35], (LinearLayoutCompat) args[11], (LinearLayoutCompat) args[8],
     (View) args[7], (RecyclerView) args[9], (RecyclerView) args[28], (TextView) args[27],
     (RelativeLayout) args[0], (LinearLayoutCompat) args[6]);
  // Each line copies a view that the base constructor stored under its own field name into this
  // class's public field. This is valid only because super has already run and assigned those base
  // fields.
  this.headerRow = topLayout;
  this.headerText = topLabel;
  this.colorRow = headerLayout;
  this.contentPanel = actionBarBg;
  this.searchRow = inputLayout;
  this.addressEditor = editor;
  this.addressHint = inputLabel;
  this.findRow = upperRow;
  this.menuRow = middleRow;
  this.actionRow = lowerRow;
  this.statusIcon = startIcon;
  this.titleText = primaryLabel;
  this.queryText = secondaryLabel;
  this.toggleIcon = endIcon;
  this.tabsRow = listHeader;
  this.menuBar = listFooter;
  this.shadowView = listDivider;
  this.itemList = primaryList;
  this.tabList = secondaryList;
  this.emptyText = emptyLabel;
  this.rootLayout = listContainer;
  this.bottomRow = bottomLayout;
  // Setting -1L turns on every bit. invalidateAll at the end of the constructor replaces the value
  // with 2, so the first pass runs with only the invalidate bit set.
  this.dirtyFlags = -1L;
  // Clearing the tags after mapBindings has found the views leaves them untagged for the rest of
  // the app.
  this.headerRow.setTag(null);
  this.headerText.setTag(null);
  this.colorRow.setTag(null);
  this.contentPanel.setTag(null);
  this.searchRow.setTag(null);
  // Unlike every other view here, addressEditor is given a string tag rather than null, so any
  // reader of this view's tag gets that value.
  this.addressEditor.setTag("toggle-toolbars");
  this.addressHint.setTag(null);
  this.findRow.setTag(null);
  this.menuRow.setTag(null);
  this.actionRow.setTag(null);
  this.statusIcon.setTag(null);
  this.titleText.setTag(null);
  this.queryText.setTag(null);
  this.backIcon = (AppCompatImageView) args[16];
  this.backIcon.setTag(null);
  this.bookmarkIcon = (AppCompatImageView) args[18];
  this.bookmarkIcon.setTag(null);
  this.closeIcon2 = (AppCompatImageView) args[20];
  this.closeIcon2.setTag(null);
  this.toolbarLayout = (ConstraintLayout) args[21];
  this.toolbarLayout.setTag(null);
  this.divider = (View) args[22];
  this.divider.setTag(null);
  this.downloadIcon = (AppCompatImageView) args[23];
  this.downloadIcon.setTag(null);
  this.forwardIcon = (AppCompatImageView) args[24];
  this.forwardIcon.setTag(null);
  this.menuLayout = (LinearLayoutCompat) args[25];
  this.menuLayout.setTag(null);
  this.historyIcon = (AppCompatImageView) args[26];
  this.historyIcon.setTag(null);
  this.homeIcon = (AppCompatImageView) args[30];
  this.homeIcon.setTag(null);
  this.reloadIcon = (AppCompatImageView) args[31];
  this.reloadIcon.setTag(null);
  this.shareIcon = (AppCompatImageView) args[32];
  this.shareIcon.setTag(null);
  this.settingsIcon = (AppCompatImageView) args[33];
  this.settingsIcon.setTag(null);
  this.zoomIcon = (AppCompatImageView) args[5];
  this.zoomIcon.setTag(null);
  this.toggleIcon.setTag(null);
  this.tabsRow.setTag(null);
  this.menuBar.setTag(null);
  this.shadowView.setTag(null);
  this.itemList.setTag(null);
  this.tabList.setTag(null);
  this.emptyText.setTag(null);
  this.rootLayout.setTag(null);
  this.bottomRow.setTag(null);
  // setRootTag links the root view to this binding so the library can find the binding from the
  // view.
  this.setRootTag(view);
  // This schedules the first executeBindings. If no theme has been bound by then, that pass writes
  // zero colors and null drawables.
  this.invalidateAll();
 }

 @Override
 public final void executeBindings() {
  long dirtyFlagValue;
  // The flags are copied and cleared under the same lock the setters use. A change that arrives
  // while views are being updated therefore sets a fresh bit and causes another pass instead of
  // being lost.
  synchronized (this) {
   dirtyFlagValue = this.dirtyFlags;
   this.dirtyFlags = 0L;
  }
  // themeState is inherited from the base. It is read once, so every view in this pass uses the
  // same theme even if bindState runs concurrently.
  final ThemeSwitcher theme = this.themeState;

  // Mask 0x3 accepts either bit. For example, after invalidateAll the flags are 2 and 2 & 3 = 2,
  // which is true. After bindState on a clean binding they are 1, which is also true.
  boolean dirtyFlag = (dirtyFlagValue & 0x3L) != 0L;

  int bgColor;
  int iconColor;
  Drawable bookmarkDrawable;
  int dividerColor;
  Drawable dividerDrawable;
  Drawable reloadDrawable;
  Drawable statusDrawable;
  int hintColor;
  Drawable downloadDrawable;
  Drawable tabsBgDrawable;
  Drawable toggleDrawable;
  Drawable searchBgDrawable;
  Drawable backDrawable;
  Drawable shareDrawable;
  Drawable itemListBgDrawable;
  Drawable buttonBgDrawable;
  Drawable forwardDrawable;
  Drawable closeDrawable;
  Drawable bottomBgDrawable;
  Drawable settingsDrawable;
  int textPrimaryColor;
  Drawable historyDrawable;
  Drawable zoomDrawable;
  Drawable menuBgDrawable;
  Drawable homeDrawable;
  Drawable rowBgDrawable;

  // A dirty pass with a null theme still falls through to the update block with the else-branch
  // values. Icons are then cleared and colors become 0, which Android treats as fully transparent.
  if (dirtyFlag && theme != null) {
   dividerColor = theme.backgroundColor(2131034218);
   itemListBgDrawable = theme.featureImage(2131165344);
   hintColor = theme.backgroundColor(2131034190);
   buttonBgDrawable = theme.featureImage(2131165346);
   textPrimaryColor = theme.backgroundColor(2131034233);
   backDrawable = theme.featureImage(2131165516);
   settingsDrawable = theme.featureImage(2131165541);
   // bgColor is read from the theme's backgroundColor field, not from the keyed method of the same
   // name used on the surrounding lines.
   bgColor = theme.backgroundColor;
   rowBgDrawable = theme.featureImage(2131165350);
   shareDrawable = theme.featureImage(2131165679);
   reloadDrawable = theme.featureImage(2131165660);
   toggleDrawable = theme.featureImage(2131165592);
   statusDrawable = theme.featureImage(2131165668);
   forwardDrawable = theme.featureImage(2131165558);
   downloadDrawable = theme.featureImage(2131165528);
   homeDrawable = theme.featureImage(2131165597);
   tabsBgDrawable = theme.featureImage(2131165360);
   zoomDrawable = theme.featureImage(2131165654);
   historyDrawable = theme.featureImage(2131165694);
   closeDrawable = theme.featureImage(2131165530);
   iconColor = theme.backgroundColor(2131034189);
   searchBgDrawable = theme.featureImage(2131165327);
   dividerDrawable = theme.featureImage(2131165362);
   menuBgDrawable = theme.featureImage(2131165338);
   bottomBgDrawable = theme.featureImage(2131165345);
   bookmarkDrawable = theme.featureImage(2131165511);
  } else {
   closeDrawable = null;
   bgColor = 0;
   textPrimaryColor = 0;
   hintColor = 0;
   dividerColor = 0;
   iconColor = 0;
   bookmarkDrawable = null;
   searchBgDrawable = null;
   dividerDrawable = null;
   downloadDrawable = null;
   forwardDrawable = null;
   historyDrawable = null;
   homeDrawable = null;
   rowBgDrawable = null;
   buttonBgDrawable = null;
   statusDrawable = null;
   backDrawable = null;
   bottomBgDrawable = null;
   tabsBgDrawable = null;
   itemListBgDrawable = null;
   menuBgDrawable = null;
   zoomDrawable = null;
   settingsDrawable = null;
   shareDrawable = null;
   reloadDrawable = null;
   toggleDrawable = null;
  }

  // This block runs only on a dirty pass. Each view is written with the values gathered above, so
  // adding a view means adding both a lookup and a write here.
  if (dirtyFlag) {
   ThemeSwitcher.bg(headerRow, rowBgDrawable);
   this.headerText.setTextColor(textPrimaryColor);
   // applyLayoutColor takes the color first and the view second, the reverse of applyColor at the
   // shadowView line. Keep this order when editing either call.
   ColorBindingAdapter.applyLayoutColor(bgColor, colorRow);
   // A new ColorDrawable is built for each of contentPanel, toolbarLayout and rootLayout, so the
   // three views never hold one drawable object.
   ThemeSwitcher.bg(contentPanel, new ColorDrawable(bgColor));
   ThemeSwitcher.bg(searchRow, searchBgDrawable);
   this.addressEditor.setTextColor(textPrimaryColor);
   this.addressEditor.setHintTextColor(hintColor);
   this.addressHint.setTextColor(hintColor);
   // The same buttonBgDrawable object is passed for findRow, menuRow and actionRow.
   ThemeSwitcher.bg(findRow, buttonBgDrawable);
   ThemeSwitcher.bg(menuRow, buttonBgDrawable);
   ThemeSwitcher.bg(actionRow, buttonBgDrawable);
   this.statusIcon.setImageDrawable(statusDrawable);
   this.titleText.setTextColor(textPrimaryColor);
   this.queryText.setTextColor(textPrimaryColor);
   this.queryText.setHintTextColor(hintColor);
   this.backIcon.setImageDrawable(backDrawable);
   this.bookmarkIcon.setImageDrawable(bookmarkDrawable);
   this.closeIcon2.setImageDrawable(closeDrawable);
   ThemeSwitcher.bg(toolbarLayout, new ColorDrawable(bgColor));
   ThemeSwitcher.bg(divider, dividerDrawable);
   this.downloadIcon.setImageDrawable(downloadDrawable);
   this.forwardIcon.setImageDrawable(forwardDrawable);
   this.historyIcon.setImageDrawable(historyDrawable);
   this.homeIcon.setImageDrawable(homeDrawable);
   this.reloadIcon.setImageDrawable(reloadDrawable);
   this.shareIcon.setImageDrawable(shareDrawable);
   this.settingsIcon.setImageDrawable(settingsDrawable);
   this.zoomIcon.setImageDrawable(zoomDrawable);
   this.toggleIcon.setImageDrawable(toggleDrawable);
   ThemeSwitcher.bg(tabsRow, rowBgDrawable);
   ThemeSwitcher.bg(menuBar, menuBgDrawable);
   ColorBindingAdapter.applyColor(shadowView, dividerColor);
   ThemeSwitcher.bg(itemList, itemListBgDrawable);
   ThemeSwitcher.bg(tabList, tabsBgDrawable);
   this.emptyText.setTextColor(textPrimaryColor);
   ThemeSwitcher.bg(rootLayout, new ColorDrawable(bgColor));
   ThemeSwitcher.bg(bottomRow, bottomBgDrawable);
   // setBackgroundTintList and setImageTintList exist on View and ImageView only from API 21, so
   // older devices skip the tints but keep the drawables and text colors set above.
   if (ViewDataBinding.SDK_INT >= 21) {
    this.headerRow.setBackgroundTintList(ColorStateList.valueOf(bgColor));
    this.searchRow.setBackgroundTintList(ColorStateList.valueOf(bgColor));
    this.backIcon.setImageTintList(ColorStateList.valueOf(textPrimaryColor));
    this.bookmarkIcon.setImageTintList(ColorStateList.valueOf(textPrimaryColor));
    this.closeIcon2.setImageTintList(ColorStateList.valueOf(textPrimaryColor));
    this.divider.setBackgroundTintList(ColorStateList.valueOf(bgColor));
    // menuLayout is only tinted; this method gives it no drawable.
    this.menuLayout.setBackgroundTintList(ColorStateList.valueOf(bgColor));
    // zoomIcon is tinted with iconColor, while backIcon, bookmarkIcon and closeIcon2 use
    // textPrimaryColor.
    this.zoomIcon.setImageTintList(ColorStateList.valueOf(iconColor));
    this.tabsRow.setBackgroundTintList(ColorStateList.valueOf(bgColor));
    this.menuBar.setBackgroundTintList(ColorStateList.valueOf(bgColor));
    this.itemList.setBackgroundTintList(ColorStateList.valueOf(bgColor));
    this.tabList.setBackgroundTintList(ColorStateList.valueOf(bgColor));
   }
  }
 }

 @Override
 public final boolean hasPendingBindings() {
  synchronized (this) {
   if (this.dirtyFlags != 0) {
    return true;
   }
  }
  return false;
 }

 @Override
 public final void invalidateAll() {
  synchronized (this) {
   // The value is assigned rather than OR-ed, so a pending bit 1 is replaced by bit 2.
   // executeBindings masks both bits alike, and the pass still runs.
   this.dirtyFlags = 2L;
  }
  this.requestRebind();
 }

 @Override
 public final boolean onFieldChange(int localFieldId, Object variant, int fieldId) {
  ThemeSwitcher theme = (ThemeSwitcher) variant;
  switch (localFieldId) {
   case 0 : {
    synchronized (this) {
     this.dirtyFlags |= 1L;
    }
    return true;
   }
  }
  return false;
 }

 @Override
 public final boolean setVariable(int variableId, Object variant) {
  bindState((ThemeSwitcher) variant);
  return true;
 }

 @Override
 public final void bindState(ThemeSwitcher theme) {
  // Registering before storing makes later changes on this theme reach onFieldChange as field 0.
  // Registering a new object under the same id replaces observation of the previous one.
  this.updateRegistration(0, theme);
  this.themeState = theme;
  synchronized (this) {
   this.dirtyFlags |= 1L;
  }
  // notifyPropertyChanged(1) tells listeners of this binding that its variable changed.
  // requestRebind then schedules executeBindings to apply bit 1.
  this.notifyPropertyChanged(1);
  this.requestRebind();
 }
}
