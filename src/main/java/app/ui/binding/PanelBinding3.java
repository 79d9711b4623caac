/*
 * Applies a theme object's colors and drawables to the views of a panel layout, following the same
 * flag-and-rebind pattern as MainLayoutBinding. mapBindings fills a 30-slot array, and the
 * constructor passes 13 of those views to MainSheetBinding, keeps others in its own fields, clears
 * their tags and requests a first bind. setVariable registers the theme as local field 0 and sets
 * bit 1, and onFieldChange sets it again on later theme changes. executeBindings snapshots the
 * flags and, when either bit is set, reads the theme once and writes every themed view.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Editor;

/**
 * Several fields below are declared as plain View while holding a TextView, RecyclerView or
 * Editor, so each use casts them back to the type that was passed to super.
 */
public final class PanelBinding3 extends MainSheetBinding {
    /** The view the layout names searchGroup (the merged base holds it too). */
    public final LinearLayoutCompat searchGroup;
    /** The view the layout names queryEditor (the merged base holds it too). */
    public final Editor queryEditor;
    /** The view the layout names optionsGroup (the merged base holds it too). */
    public final LinearLayoutCompat optionsGroup;
    /** The view the layout names actionButton (the merged base holds it too). */
    public final TextView actionButton;
    /** The view the layout names labelButton (the merged base holds it too). */
    public final View labelButton;
    /** The view the layout names labelText (the merged base holds it too). */
    public final View labelText;
    /** The view the layout names captionText (the merged base holds it too). */
    public final View captionText;
    /** The view the layout names resultList (the merged base holds it too). */
    public final View resultList;
    /** The view the layout names nameEditor (the merged base holds it too). */
    public final View nameEditor;
    /** The view the layout names filterGroup (the merged base holds it too). */
    public final LinearLayoutCompat filterGroup;
    /** The view the layout names valueEditor (the merged base holds it too). */
    public final View valueEditor;
    /** The view the layout names toggleIcon (the merged base holds it too). */
    public final AppCompatImageView toggleIcon;
    /** The view the layout names inputGroup (the merged base holds it too). */
    public final LinearLayoutCompat inputGroup;
 /**
  * The four keys fill slots 26 to 29. The constructor reads none of those slots; it casts only
  * slots 0 to 25.
  */
 public static final SparseIntArray VIEW_ID_INDICES;
 // bit 1: theme variable changed, bit 2: all bindings invalidated
 public long dirtyFlags;
 /**
  * These fields belong only to this subclass. Each is filled in the constructor from a fixed slot,
  * for example clearIcon from 12 and stopIcon from 5.
  */
 public final AppCompatImageView clearIcon;
 public final AppCompatImageView menuIcon;
 public final AppCompatImageView micIcon;
 public final AppCompatImageView starIcon;
 public final AppCompatImageView stopIcon;
 public final TextView hintText;
 public final TextView statusText;

 public final TextView tabCountText;
 public final TextView titleText;

 public final LinearLayoutCompat sidebarLayout;
 public final LinearLayoutCompat tabsContainer;
 public final TextView urlLabel;

 static {
  VIEW_ID_INDICES = new SparseIntArray();
  VIEW_ID_INDICES.put(2131296267, 26);
  VIEW_ID_INDICES.put(2131296266, 27);
  VIEW_ID_INDICES.put(2131296683, 28);
  VIEW_ID_INDICES.put(2131296696, 29);
 }
 public PanelBinding3(View view) {
  // Size 30 covers indices 0 to 29, the highest slot in VIEW_ID_INDICES.
  this(view, ViewDataBinding.mapBindings(null, view, 30, null, VIEW_ID_INDICES));
 }

 private PanelBinding3(View view, Object[] args) {
  // Editor instances come from slots 9, 7 and 20, and the RecyclerView from slot 21. The field
  // typed View later gets whatever super stored for each parameter, so the casts at the tag and
  // bind lines must match these types.
  super(null, view, (LinearLayoutCompat) args[14], (Editor) args[9], (LinearLayoutCompat) args[4],
     (TextView) args[25], (TextView) args[24], (TextView) args[13], (TextView) args[16],
     (RecyclerView) args[21], (Editor) args[7], (LinearLayoutCompat) args[17], (Editor) args[20],
     (AppCompatImageView) args[18],
     (LinearLayoutCompat) args[11]);
  // The base fields copied here were set by the base constructor, so this block must stay after
  // the super call.
  this.searchGroup = background;
  this.queryEditor = contentBar;
  this.optionsGroup = sheetContainer;
  this.actionButton = bottomTitle;
  this.labelButton = topTitle;
  this.labelText = subTitle;
  this.captionText = sheetMain;
  this.resultList = sheetBody;
  this.nameEditor = additionalContent;
  this.filterGroup = sheetSubHeader;
  this.valueEditor = sheetHeaderExtra;
  this.toggleIcon = bottomIcon;
  this.inputGroup = barScroll;
  // -1L sets every bit until invalidateAll at the end of the constructor replaces it with 2.
  this.dirtyFlags = -1L;
  this.searchGroup.setTag(null);
  this.queryEditor.setTag(null);
  this.optionsGroup.setTag(null);
  this.actionButton.setTag(null);
  ((TextView) this.labelButton).setTag(null);
  ((TextView) this.labelText).setTag(null);
  ((TextView) this.captionText).setTag(null);
  ((RecyclerView) this.resultList).setTag(null);
  ((LinearLayoutCompat) args[0]).setTag(null);
  this.sidebarLayout = (LinearLayoutCompat) args[1];
  this.sidebarLayout.setTag(null);
  this.hintText = (TextView) args[10];
  this.hintText.setTag(null);
  this.clearIcon = (AppCompatImageView) args[12];
  this.clearIcon.setTag(null);
  this.menuIcon = (AppCompatImageView) args[15];
  this.menuIcon.setTag(null);
  this.micIcon = (AppCompatImageView) args[19];
  this.micIcon.setTag(null);
  this.tabsContainer = (LinearLayoutCompat) args[2];
  this.tabsContainer.setTag(null);
  this.starIcon = (AppCompatImageView) args[22];
  this.starIcon.setTag(null);
  this.statusText = (TextView) args[23];
  this.statusText.setTag(null);
  this.tabCountText = (TextView) args[3];
  this.tabCountText.setTag(null);
  this.stopIcon = (AppCompatImageView) args[5];
  this.stopIcon.setTag(null);
  this.titleText = (TextView) args[6];
  this.titleText.setTag(null);
  this.urlLabel = (TextView) args[8];
  this.urlLabel.setTag(null);
  ((Editor) this.nameEditor).setTag(null);
  this.filterGroup.setTag(null);
  ((Editor) this.valueEditor).setTag(null);
  this.toggleIcon.setTag(null);
  this.inputGroup.setTag(null);
  // setRootTag links the root view to this binding, and invalidateAll schedules the first pass.
  this.setRootTag(view);
  this.invalidateAll();
 }

 @Override
 public final void executeBindings() {
  long dirtyFlagValue;
  int accentColor;
  int hintColor;
  Drawable buttonBgDrawable;
  int textPrimaryColor;
  Drawable editorBgDrawable;
  Drawable stopDrawable;
  int tabsTintColor;
  Drawable starDrawable;
  int bgColor;
  Drawable micDrawable;
  Drawable menuDrawable;
  Drawable panelBgDrawable;
  Drawable clearDrawable;
  Drawable groupBgDrawable;

  // The copy and clear happen under the lock shared with setVariable and onFieldChange, so a
  // change during the update sets a new bit instead of being cleared unseen.
  synchronized (this) {
   dirtyFlagValue = this.dirtyFlags;
   this.dirtyFlags = 0L;
  }
  ThemeSwitcher themeState2 = this.themeState;

  // Either flag bit triggers the update. For example, flags of 2 after invalidateAll give 2 & 3 =
  // 2, which is true.
  boolean dirtyFlag = (dirtyFlagValue & 0x3L) != 0L;

  if (dirtyFlag && themeState2 != null) {
   accentColor = themeState2.backgroundColor(2131034234);
   hintColor = themeState2.backgroundColor(2131034190);
   buttonBgDrawable = themeState2.featureImage(2131165346);
   themeState2.featureImage(2131165351);
   textPrimaryColor = themeState2.backgroundColor(2131034233);
   editorBgDrawable = themeState2.featureImage(2131165320);
   stopDrawable = themeState2.featureImage(2131165546);
   tabsTintColor = themeState2.backgroundColor(2131034174);
   starDrawable = themeState2.featureImage(2131165467);
   // This reads the theme's backgroundColor field, not the keyed method used on the other color
   // lines.
   bgColor = themeState2.backgroundColor;
   micDrawable = themeState2.featureImage(2131165578);
   menuDrawable = themeState2.featureImage(2131165512);
   panelBgDrawable = themeState2.featureImage(2131165318);
   clearDrawable = themeState2.featureImage(2131165585);
   groupBgDrawable = themeState2.featureImage(2131165345);
  } else {
   accentColor = 0;
   buttonBgDrawable = null;
   hintColor = 0;
   textPrimaryColor = 0;
   tabsTintColor = 0;
   bgColor = 0;
   groupBgDrawable = null;
   editorBgDrawable = null;
   stopDrawable = null;
   starDrawable = null;
   micDrawable = null;
   menuDrawable = null;
   panelBgDrawable = null;
   clearDrawable = null;
  }

  if (dirtyFlag) {
   // groupBgDrawable is shared by searchGroup, optionsGroup and filterGroup, and editorBgDrawable
   // by the editors and inputGroup.
   ThemeSwitcher.bg(searchGroup, groupBgDrawable);
   ThemeSwitcher.bg(queryEditor, editorBgDrawable);
   this.queryEditor.setTextColor(textPrimaryColor);
   this.queryEditor.setHintTextColor(hintColor);
   ThemeSwitcher.bg(optionsGroup, groupBgDrawable);
   ThemeSwitcher.bg(actionButton, buttonBgDrawable);
   // actionButton is the only view colored with accentColor. labelButton gets the same background
   // but textPrimaryColor.
   this.actionButton.setTextColor(accentColor);
   ThemeSwitcher.bg((TextView) labelButton, buttonBgDrawable);
   ((TextView) this.labelButton).setTextColor(textPrimaryColor);
   ((TextView) this.labelText).setTextColor(textPrimaryColor);
   ((TextView) this.captionText).setTextColor(textPrimaryColor);
   ThemeSwitcher.bg(sidebarLayout, panelBgDrawable);
   this.hintText.setTextColor(textPrimaryColor);
   this.clearIcon.setImageDrawable(clearDrawable);
   this.menuIcon.setImageDrawable(menuDrawable);
   this.micIcon.setImageDrawable(micDrawable);
   ThemeSwitcher.bg(tabsContainer, panelBgDrawable);
   this.starIcon.setImageDrawable(starDrawable);
   // statusText uses the hint color, unlike the other text views.
   this.statusText.setTextColor(hintColor);
   this.tabCountText.setTextColor(textPrimaryColor);
   this.stopIcon.setImageDrawable(stopDrawable);
   this.titleText.setTextColor(textPrimaryColor);
   this.urlLabel.setTextColor(textPrimaryColor);
   ThemeSwitcher.bg((Editor) nameEditor, editorBgDrawable);
   ((Editor) this.nameEditor).setTextColor(textPrimaryColor);
   ((Editor) this.nameEditor).setHintTextColor(hintColor);
   ThemeSwitcher.bg(filterGroup, groupBgDrawable);
   ThemeSwitcher.bg((Editor) valueEditor, editorBgDrawable);
   ((Editor) this.valueEditor).setTextColor(textPrimaryColor);
   ThemeSwitcher.bg(inputGroup, editorBgDrawable);
   // The tint setters exist only from API 21. tabsContainer gets tabsTintColor rather than
   // bgColor, and toggleIcon is only tinted, never given a drawable here.
   if (ViewDataBinding.SDK_INT >= 21) {
    this.sidebarLayout.setBackgroundTintList(ColorStateList.valueOf(bgColor));
    this.clearIcon.setImageTintList(ColorStateList.valueOf(textPrimaryColor));
    this.menuIcon.setImageTintList(ColorStateList.valueOf(textPrimaryColor));
    this.micIcon.setImageTintList(ColorStateList.valueOf(textPrimaryColor));
    this.tabsContainer.setBackgroundTintList(ColorStateList.valueOf(tabsTintColor));
    this.starIcon.setImageTintList(ColorStateList.valueOf(textPrimaryColor));
    this.stopIcon.setImageTintList(ColorStateList.valueOf(textPrimaryColor));
    this.toggleIcon.setImageTintList(ColorStateList.valueOf(textPrimaryColor));
   }
  }
 }

 @Override
 public final boolean hasPendingBindings() {
  synchronized (this) {
   // Any nonzero flag, including the constructor's 2, reports pending work.
   if (this.dirtyFlags != 0) {
    return true;
   }
  }
  return false;
 }

 @Override
 public final void invalidateAll() {
  synchronized (this) {
   // Assigning 2 replaces any pending bit 1. The pass still runs because executeBindings checks
   // both bits.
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
  ThemeSwitcher themeState = (ThemeSwitcher) variant;
  this.updateRegistration(0, themeState);
  this.themeState = themeState;
  synchronized (this) {
   this.dirtyFlags |= 1L;
  }
  this.notifyPropertyChanged(1);
  this.requestRebind();
  return true;
 }
}
