/*
 * Turns a layout resource id and its inflated root view into the ViewDataBinding for that layout,
 * covering the 160 layouts in layoutIdToCode. getDataBinder maps the id to a code from 1 to 160,
 * refuses an untagged root, picks a group of fifty codes, checks the root's tag against the tag
 * its layout expects and builds the binding, sending codes 51 to 100 to buildBindingForCode. Most
 * cases just pass the view to a binding constructor; the rest collect views with
 * ViewDataBinding.mapBindings, then set every flag bit, clear tags, record the binding on the root
 * and call invalidateAll, in that order. The remaining methods answer reverse lookups and name one
 * further mapper.
 */
package com.dortera.browser;

import common.ViewBindingAdapters;

import app.ui.binding.BrowserBinding;
import app.ui.binding.ButtonBinding;
import app.ui.binding.CardBinding;
import app.ui.binding.CheckItemBinding;
import app.ui.binding.ColorSheetBinding;
import app.ui.binding.ContainerBinding;
import app.ui.binding.DetailPanelBinding;
import app.ui.binding.DetailSheetBinding;
import app.ui.binding.DownloadItemBinding;
import app.ui.binding.EditorPanelBinding;
import app.ui.binding.EditorRowBinding;
import app.ui.binding.EditorSheetBinding;
import app.ui.binding.EditorSheetBinding3;
import app.ui.binding.FaviconBinding;
import app.ui.binding.FaviconBinding2;
import app.ui.binding.FaviconRowBinding;
import app.ui.binding.HeaderRowBinding;
import app.ui.binding.HookSquircleBinding;
import app.ui.binding.IconRowBinding;
import app.ui.binding.IconTextBinding;
import app.ui.binding.ImageBinding;
import app.ui.binding.ImageItemBinding;
import app.ui.binding.IncludeBinding;
import app.ui.binding.IncognitoHomeBinding;
import app.ui.binding.InfoPanelBinding;
import app.ui.binding.InfoRowBinding;
import app.ui.binding.ItemBadgeBinding;
import app.ui.binding.ItemMenuBinding;
import app.ui.binding.ItemRowBinding;
import app.ui.binding.ItemTitleBinding;
import app.ui.binding.LabelBinding;
import app.ui.binding.LabelBinding2;
import app.ui.binding.ListItemBinding;
import app.ui.binding.ListItemBinding2;
import app.ui.binding.ListItemBinding3;
import app.ui.binding.ListItemBinding4;
import app.ui.binding.ListItemBinding5;
import app.ui.binding.MainLayoutBinding;
import app.ui.binding.MainSheetBinding2;
import app.ui.binding.MenuBinding;
import app.ui.binding.MenuBinding2;
import app.ui.binding.MultiLayoutBinding;
import app.ui.binding.MultiLayoutBinding2;
import app.ui.binding.NativeAdBinding;
import app.ui.binding.PanelBinding2;
import app.ui.binding.PanelBinding3;
import app.ui.binding.PanelBinding5;
import app.ui.binding.PanelBinding6;
import app.ui.binding.SheetPictureBinding;
import app.ui.binding.PasscodeSheetBinding;
import app.ui.binding.SquircleRowBinding;
import app.ui.binding.PictureBinding;
import app.ui.binding.PictureItemBinding;
import app.ui.binding.PictureItemBinding2;
import app.ui.binding.PlainBinding;
import app.ui.binding.PlugListBinding;
import app.ui.binding.ProgressBinding;
import app.ui.binding.ProgressBinding2;
import app.ui.binding.ProgressItemBinding;
import app.ui.binding.RecyclerRowBinding;
import app.ui.binding.ScannerBinding;
import app.ui.binding.SettingsBinding;
import app.ui.binding.SettingsBinding2;
import app.ui.binding.SettingsBinding3;
import app.ui.binding.SettingsItemBinding;
import app.ui.binding.SheetBinding;
import app.ui.binding.SheetBinding2;
import app.ui.binding.SheetBinding3;
import app.ui.binding.SheetBinding4;
import app.ui.binding.SheetBinding5;
import app.ui.binding.SheetBinding7;
import app.ui.binding.SheetBinding8;
import app.ui.binding.SheetBinding9;
import app.ui.binding.SheetContentBinding;
import app.ui.binding.SheetEditorBinding;
import app.ui.binding.SheetEditorBinding2;
import app.ui.binding.SheetHeaderBinding;
import app.ui.binding.SheetHeaderBinding2;
import app.ui.binding.SheetItemBinding;
import app.ui.binding.SheetItemBinding2;
import app.ui.binding.SheetItemBinding3;
import app.ui.binding.SheetListBinding;
import app.ui.binding.SheetListBinding2;
import app.ui.binding.SheetListBinding3;
import app.ui.binding.SheetListBinding4;
import app.ui.binding.SheetListItemBinding;
import app.ui.binding.SheetListItemBinding2;
import app.ui.binding.SheetListRowBinding;
import app.ui.binding.SheetMainBinding;
import app.ui.binding.SheetMainBinding2;
import app.ui.binding.SheetMainBinding3;
import app.ui.binding.SheetMainBinding4;
import app.ui.binding.SheetMainBinding5;
import app.ui.binding.SheetPageBinding;
import app.ui.binding.SheetPanelBinding;
import app.ui.binding.SheetProgressBinding;
import app.ui.binding.SheetRootBinding;
import app.ui.binding.SheetRowBinding;
import app.ui.binding.SimpleBinding;
import app.ui.binding.SimpleBinding2;
import app.ui.binding.SimpleTextBinding;
import app.ui.binding.SquircleItemBinding;
import app.ui.binding.TabIconBinding;
import app.ui.binding.TabItemBinding;
import app.ui.binding.TabItemBinding2;
import app.ui.binding.TabsBinding;
import app.ui.binding.TextColorBinding;
import app.ui.binding.ThemeBinding;
import app.ui.binding.ThemeIconBinding;
import app.ui.binding.ThemeTextBinding;
import app.ui.binding.ThemedCardImageBinding;
import app.ui.binding.ThemedPanelBinding;
import app.ui.binding.ThemedRowBinding;
import app.ui.binding.ThemedViewBinding;
import app.ui.binding.TitleBinding;
import app.ui.binding.TitleRowBinding;
import app.ui.binding.ToggleBinding;
import app.ui.binding.ToggleBinding2;
import app.ui.binding.ToggleItemBinding;
import app.ui.binding.ToggleListBinding;
import app.ui.binding.ToggleRadioBinding;
import app.ui.binding.ToggleRowBinding;
import app.ui.binding.ToggleRowBinding2;
import app.ui.binding.ToggleRowBinding3;
import app.ui.binding.ToggleRowBinding4;
import app.ui.binding.ToggleSettingsBinding;
import app.ui.binding.ToolbarItemBinding;
import app.ui.binding.VariantBinding;
import app.ui.binding.VariantBinding2;
import app.ui.binding.VariantRowBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.dortera.browser.ui.view.Passcode;
import com.dortera.browser.ui.view.Picture;
import com.dortera.browser.ui.view.SheetHttp;
import com.dortera.browser.ui.view.SheetList;
import com.dortera.browser.ui.view.SheetMain;
import com.dortera.browser.ui.view.Squircle;
import com.dortera.browser.ui.view.Undo;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the app's data binding mapper: it is asked for a binding with a layout id and a root
 * view, and it either returns one for a layout it knows or null for one it does not. It holds no
 * instance fields, so all state lives in the static code table and one instance can serve any
 * number of calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Translates layout resource ids into dense codes 1 to 160 so the dispatch can switch on small
   * ints. Each code is used once, and the codes follow the alphabetical order of the layout names,
   * so dialog_bookmark is 1 and view_vpn_icon is 160. An id missing from the table reads back as 0
   * from SparseIntArray.get, which both getDataBinder overloads treat as unknown. An id added here
   * also needs a case with the same code in the dispatch, or getDataBinder returns null for it.
   */
  public static final SparseIntArray layoutIdToCode;
  static {
    // The initial capacity of 160 equals the number of entries put below, so the array does not
    // have to grow while the class initializes.
    layoutIdToCode = new SparseIntArray(160);
    // For example R.layout.dialog_bookmark becomes code 1, and getDataBinder places it in group (1
    // - 1) / 50 = 0, where case 1 builds a PanelBinding3.
    layoutIdToCode.put(R.layout.dialog_bookmark, 1);
    layoutIdToCode.put(R.layout.dialog_choice, 2);
    layoutIdToCode.put(R.layout.dialog_confirm, 3);
    layoutIdToCode.put(R.layout.dialog_external, 4);
    layoutIdToCode.put(R.layout.dialog_http_auth, 5);
    layoutIdToCode.put(R.layout.dialog_prompt, 6);
    layoutIdToCode.put(R.layout.dialog_qrcode, 7);
    layoutIdToCode.put(R.layout.dialog_rating, 8);
    layoutIdToCode.put(R.layout.dialog_seek, 9);
    layoutIdToCode.put(R.layout.dialog_translate, 10);
    layoutIdToCode.put(R.layout.elemenet_bubble_tab, 11);
    layoutIdToCode.put(R.layout.element_bookmark_folder, 12);
    layoutIdToCode.put(R.layout.element_bookmark_item, 13);
    layoutIdToCode.put(R.layout.element_bookmark_path, 14);
    layoutIdToCode.put(R.layout.element_bookmark_path_item, 15);
    layoutIdToCode.put(R.layout.element_bpp_head, 16);
    layoutIdToCode.put(R.layout.element_bpp_head_item, 17);
    layoutIdToCode.put(R.layout.element_bpp_icon_item, 18);
    layoutIdToCode.put(R.layout.element_bpp_item, 19);
    layoutIdToCode.put(R.layout.element_bpp_option_item, 20);
    layoutIdToCode.put(R.layout.element_bpp_passconf_item, 21);
    layoutIdToCode.put(R.layout.element_choice_acts, 22);
    layoutIdToCode.put(R.layout.element_choice_card, 23);
    layoutIdToCode.put(R.layout.element_choice_item, 24);
    layoutIdToCode.put(R.layout.element_context_menu_head, 25);
    layoutIdToCode.put(R.layout.element_context_menu_item, 26);
    layoutIdToCode.put(R.layout.element_date, 27);
    layoutIdToCode.put(R.layout.element_dialog_choice_item, 28);
    layoutIdToCode.put(R.layout.element_dlx_block, 29);
    layoutIdToCode.put(R.layout.element_dlx_media, 30);
    layoutIdToCode.put(R.layout.element_dlx_meta, 31);
    layoutIdToCode.put(R.layout.element_dlx_space, 32);
    layoutIdToCode.put(R.layout.element_download_fltr, 33);
    layoutIdToCode.put(R.layout.element_download_fltr_item, 34);
    layoutIdToCode.put(R.layout.element_download_item, 35);
    layoutIdToCode.put(R.layout.element_history_item, 36);
    layoutIdToCode.put(R.layout.element_hls_item, 37);
    layoutIdToCode.put(R.layout.element_home_apps, 38);
    layoutIdToCode.put(R.layout.element_home_apps_card, 39);
    layoutIdToCode.put(R.layout.element_home_gold, 40);
    layoutIdToCode.put(R.layout.element_home_inco, 41);
    layoutIdToCode.put(R.layout.element_home_test, 42);
    layoutIdToCode.put(R.layout.element_menu_browser_item, 43);
    layoutIdToCode.put(R.layout.element_menu_list_item, 44);
    layoutIdToCode.put(R.layout.element_menu_list_line, 45);
    layoutIdToCode.put(R.layout.element_none, 46);
    layoutIdToCode.put(R.layout.element_options_home, 47);
    layoutIdToCode.put(R.layout.element_options_home_item, 48);
    layoutIdToCode.put(R.layout.element_options_more, 49);
    layoutIdToCode.put(R.layout.element_options_more_item, 50);
    // Codes 51 to 100, from element_options_plug through element_vpn_c_toggle, form the second
    // group, which getDataBinder hands whole to buildBindingForCode instead of handling inline.
    layoutIdToCode.put(R.layout.element_options_plug, 51);
    layoutIdToCode.put(R.layout.element_options_tool, 52);
    layoutIdToCode.put(R.layout.element_options_tool_item, 53);
    layoutIdToCode.put(R.layout.element_options_user, 54);
    layoutIdToCode.put(R.layout.element_page_item, 55);
    layoutIdToCode.put(R.layout.element_passcode_button, 56);
    layoutIdToCode.put(R.layout.element_passcode_button_sheet, 57);
    layoutIdToCode.put(R.layout.element_passcode_dot, 58);
    layoutIdToCode.put(R.layout.element_passcode_dot_sheet, 59);
    layoutIdToCode.put(R.layout.element_plug_item, 60);
    layoutIdToCode.put(R.layout.element_pull_action, 61);
    layoutIdToCode.put(R.layout.element_settings_head, 62);
    layoutIdToCode.put(R.layout.element_settings_item, 63);
    layoutIdToCode.put(R.layout.element_shortcut, 64);
    layoutIdToCode.put(R.layout.element_shortcut_profile, 65);
    layoutIdToCode.put(R.layout.element_site_cert, 66);
    layoutIdToCode.put(R.layout.element_site_cert_item, 67);
    layoutIdToCode.put(R.layout.element_site_perm, 68);
    layoutIdToCode.put(R.layout.element_site_perm_item, 69);
    layoutIdToCode.put(R.layout.element_sniffer_item, 70);
    layoutIdToCode.put(R.layout.element_sniffer_oops, 71);
    layoutIdToCode.put(R.layout.element_sr_acts, 72);
    layoutIdToCode.put(R.layout.element_sr_conf, 73);
    layoutIdToCode.put(R.layout.element_sr_dont, 74);
    layoutIdToCode.put(R.layout.element_sr_file, 75);
    layoutIdToCode.put(R.layout.element_suggestion, 76);
    layoutIdToCode.put(R.layout.element_tabs_card_group, 77);
    layoutIdToCode.put(R.layout.element_tabs_card_group_item, 78);
    layoutIdToCode.put(R.layout.element_tabs_card_tab, 79);
    layoutIdToCode.put(R.layout.element_theme_item, 80);
    layoutIdToCode.put(R.layout.element_torrent_conf, 81);
    layoutIdToCode.put(R.layout.element_torrent_fail, 82);
    layoutIdToCode.put(R.layout.element_torrent_head, 83);
    layoutIdToCode.put(R.layout.element_torrent_wait, 84);
    layoutIdToCode.put(R.layout.element_ts_folder, 85);
    layoutIdToCode.put(R.layout.element_ts_item, 86);
    layoutIdToCode.put(R.layout.element_upgrade_benefit, 87);
    layoutIdToCode.put(R.layout.element_upgrade_month, 88);
    layoutIdToCode.put(R.layout.element_upgrade_note, 89);
    layoutIdToCode.put(R.layout.element_upgrade_space, 90);
    layoutIdToCode.put(R.layout.element_upgrade_title, 91);
    layoutIdToCode.put(R.layout.element_upgrade_wait, 92);
    layoutIdToCode.put(R.layout.element_upgrade_year, 93);
    layoutIdToCode.put(R.layout.element_vanish_action, 94);
    layoutIdToCode.put(R.layout.element_vanish_option, 95);
    layoutIdToCode.put(R.layout.element_vpn_c_apps_foot, 96);
    layoutIdToCode.put(R.layout.element_vpn_c_apps_head, 97);
    layoutIdToCode.put(R.layout.element_vpn_c_apps_item, 98);
    layoutIdToCode.put(R.layout.element_vpn_c_apps_load, 99);
    layoutIdToCode.put(R.layout.element_vpn_c_toggle, 100);
    // From code 101 on the cases sit inline in getDataBinder again: 101 to 150 form the third
    // group and 151 to 160 the fourth.
    layoutIdToCode.put(R.layout.element_vpn_dash, 101);
    layoutIdToCode.put(R.layout.element_vpn_fail, 102);
    layoutIdToCode.put(R.layout.element_vpn_foot, 103);
    layoutIdToCode.put(R.layout.element_vpn_gaps, 104);
    layoutIdToCode.put(R.layout.element_vpn_gift, 105);
    layoutIdToCode.put(R.layout.element_vpn_land, 106);
    layoutIdToCode.put(R.layout.element_vpn_wait, 107);
    layoutIdToCode.put(R.layout.element_zero_results, 108);
    layoutIdToCode.put(R.layout.instance, 109);
    layoutIdToCode.put(R.layout.menu_list, 110);
    layoutIdToCode.put(R.layout.open_item, 111);
    layoutIdToCode.put(R.layout.open_list, 112);
    layoutIdToCode.put(R.layout.panel_context_menu, 113);
    layoutIdToCode.put(R.layout.panel_options, 114);
    layoutIdToCode.put(R.layout.panel_qr, 115);
    layoutIdToCode.put(R.layout.panel_tabs, 116);
    layoutIdToCode.put(R.layout.sheet_a2h, 117);
    layoutIdToCode.put(R.layout.sheet_bookmarks, 118);
    layoutIdToCode.put(R.layout.sheet_bpp, 119);
    layoutIdToCode.put(R.layout.sheet_bpp_danger, 120);
    layoutIdToCode.put(R.layout.sheet_bpp_icon, 121);
    layoutIdToCode.put(R.layout.sheet_bpp_options, 122);
    layoutIdToCode.put(R.layout.sheet_bpp_passcode, 123);
    layoutIdToCode.put(R.layout.sheet_bpp_passconf, 124);
    layoutIdToCode.put(R.layout.sheet_bpp_prompt, 125);
    layoutIdToCode.put(R.layout.sheet_choice, 126);
    layoutIdToCode.put(R.layout.sheet_color, 127);
    layoutIdToCode.put(R.layout.sheet_dial_edit, 128);
    layoutIdToCode.put(R.layout.sheet_dlx, 129);
    layoutIdToCode.put(R.layout.sheet_doc, 130);
    layoutIdToCode.put(R.layout.sheet_downloads, 131);
    layoutIdToCode.put(R.layout.sheet_feedback, 132);
    layoutIdToCode.put(R.layout.sheet_group, 133);
    layoutIdToCode.put(R.layout.sheet_history, 134);
    layoutIdToCode.put(R.layout.sheet_hls, 135);
    layoutIdToCode.put(R.layout.sheet_media_sniffer, 136);
    layoutIdToCode.put(R.layout.sheet_pages, 137);
    layoutIdToCode.put(R.layout.sheet_preview, 138);
    layoutIdToCode.put(R.layout.sheet_settings, 139);
    layoutIdToCode.put(R.layout.sheet_share, 140);
    layoutIdToCode.put(R.layout.sheet_site, 141);
    layoutIdToCode.put(R.layout.sheet_speedrun, 142);
    layoutIdToCode.put(R.layout.sheet_theme, 143);
    layoutIdToCode.put(R.layout.sheet_torrent, 144);
    layoutIdToCode.put(R.layout.sheet_torrent_selector, 145);
    layoutIdToCode.put(R.layout.sheet_upgrade, 146);
    layoutIdToCode.put(R.layout.sheet_vanish, 147);
    layoutIdToCode.put(R.layout.sheet_vpn, 148);
    layoutIdToCode.put(R.layout.sheet_vpn_config, 149);
    layoutIdToCode.put(R.layout.space_consent, 150);
    // Code 151 starts the last, short group: (151 - 1) / 50 = 3, and the same holds up to (160 -
    // 1) / 50 = 3.
    layoutIdToCode.put(R.layout.space_find, 151);
    layoutIdToCode.put(R.layout.space_scan, 152);
    layoutIdToCode.put(R.layout.surf, 153);
    layoutIdToCode.put(R.layout.toast, 154);
    layoutIdToCode.put(R.layout.view_passcode, 155);
    layoutIdToCode.put(R.layout.view_passcode_sheet, 156);
    layoutIdToCode.put(R.layout.view_plugin, 157);
    layoutIdToCode.put(R.layout.view_squircle, 158);
    layoutIdToCode.put(R.layout.view_undo, 159);
    layoutIdToCode.put(R.layout.view_vpn_icon, 160);
  }

  /**
   * Builds the binding for codes 51 to 100, the second group of the dispatch in getDataBinder; any
   * other code falls to the default and yields null. Each case first compares the tag with its
   * layout's own tag string and throws IllegalArgumentException on a mismatch, so a view inflated
   * from another layout is refused. It does not reject a null tag up front the way getDataBinder
   * does: a null tag fails the equals check and takes the same exception path. Being public and
   * static, it can be called with any code and no mapper instance.
   */
  public static ViewDataBinding buildBindingForCode(int code, View view, Object tag) {
    // Each case is its own block with its own expected string and locals, so names such as
    // bindings and binding can be reused from case to case without clashing.
    switch (code) {
      // element_options_plug is the only layout in this file whose binding contains other
      // bindings: three included layouts, each held as a ThemeIconBinding, plus a RecyclerView. It
      // therefore needs the include table from PlugListBinding as well as the id table, and extra
      // steps to link the children.
      case 51:{
        // A string literal is already interned, so intern returns that same instance; the check
        // below uses equals, so only the characters of the tag decide the match.
        final String expected = "layout/element_options_plug_0".intern();
        // equals is called on the expected string rather than on the tag, so a null tag or one
        // that is not a String compares unequal and reaches the exception instead of causing a
        // NullPointerException.
        if (!expected.equals(tag)) {
          // The message names the layout this code stands for and passes along the tag that was
          // actually received, which helps trace a view that was handed in under the wrong layout
          // id.
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_options_plug is invalid. Received: ", tag));
        }
        // Walks the view tree from the root and fills an array of five slots: slot 0 is the root,
        // slots 1 to 3 receive the bindings of the three included layouts described by sIncludes,
        // and slot 4 a RecyclerView found through sViewsWithIds. Reading bindings[4] below needs
        // at least five slots, so the count passed here must cover the highest slot read.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 5, PlugListBinding.sIncludes, PlugListBinding.sViewsWithIds);
        RecyclerView plugList = (RecyclerView) bindings[4];
        // The constructor takes the included bindings in the order slot 3, slot 1, slot 2, not in
        // slot order; handing them over by slot index instead would give each one to the wrong
        // parameter.
        ThemeIconBinding plugA = (ThemeIconBinding) bindings[3];
        ThemeIconBinding plugB = (ThemeIconBinding) bindings[1];
        ThemeIconBinding plugC = (ThemeIconBinding) bindings[2];
        // Only the root and the three included bindings go to the constructor; the binding keeps
        // the children in fields that the linking steps below read back as firstChild, secondChild
        // and thirdChild.
        PlugListBinding binding = new PlugListBinding(null, view, plugA, plugB, plugC);
        // Setting -1L turns on all 64 bits of the flag field, so whichever bits the binding checks
        // all start out set; it is done after construction and before invalidateAll.
        binding.dirtyFlags = -1L;
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        // Included layouts point back to the binding that contains them
        ViewDataBinding firstIncluded = binding.firstChild;
        // Each child field is checked for null before it is linked, so a missing include is
        // skipped rather than throwing; the three checks are independent, and one null child does
        // not stop the others from being linked.
        if (firstIncluded != null) {
          binding.setContainedBinding(firstIncluded);
        }
        ViewDataBinding secondIncluded = binding.secondChild;
        if (secondIncluded != null) {
          binding.setContainedBinding(secondIncluded);
        }
        ViewDataBinding thirdIncluded = binding.thirdChild;
        if (thirdIncluded != null) {
          binding.setContainedBinding(thirdIncluded);
        }
        // Records this binding on the root view, which is how the data binding library lets a
        // binding be found again from its root view.
        binding.setRootTag(view);
        // Called last, once every view is held, its tag cleared and the root tagged, so the rebind
        // it asks for starts from a fully wired binding.
        binding.invalidateAll();
        return binding;
      }
      // element_options_tool uses a one-slot map, so the root itself is the RecyclerView handed to
      // ContainerBinding. The same class serves element_options_home (code 47, passing 0) and
      // element_bpp_icon_item (code 18, passing 2, with a Squircle root); within this file the
      // trailing int is what sets these three apart.
      case 52:{
        final String expected = "layout/element_options_tool_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_options_tool is invalid. Received: ", tag));
        }
        // With one slot and neither an include nor an id table, only the root lands in slot 0, and
        // the cast assumes that root is a RecyclerView; a root of another type would throw
        // ClassCastException here.
        RecyclerView list = (RecyclerView) ViewDataBinding.mapBindings(null, view, 1, null, null)[0];
        ContainerBinding binding = new ContainerBinding(null, view, list, 1);
        binding.dirtyFlags = -1L;
        ((RecyclerView) binding.group).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // element_options_tool_item needs nothing here beyond the tag check: the whole view goes to
      // ProgressBinding2's one-argument constructor, as it does for most layouts in this range.
      case 53:{
        final String expected = "layout/element_options_tool_item_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_options_tool_item is invalid. Received: ", tag));
        }
        return new ProgressBinding2(view);
      }
      // ThemedRowBinding is shared by four layouts that differ only in the int passed:
      // element_dlx_media (0), element_options_user (1), element_upgrade_year (2) and
      // element_vpn_gift (3).
      case 54:{
        final String expected = "layout/element_options_user_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_options_user is invalid. Received: ", tag));
        }
        return new ThemedRowBinding(view, 1);
      }
      case 55:{
        final String expected = "layout/element_page_item_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_page_item is invalid. Received: ", tag));
        }
        return new ListItemBinding5(view);
      }
      case 56:{
        final String expected = "layout/element_passcode_button_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_passcode_button is invalid. Received: ", tag));
        }
        return new ItemBadgeBinding(view);
      }
      case 57:{
        final String expected = "layout/element_passcode_button_sheet_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_passcode_button_sheet is invalid. Received: ", tag));
        }
        return new IconRowBinding(view);
      }
      // element_passcode_dot and element_passcode_dot_sheet (code 59) build the same ButtonBinding
      // from a one-slot map and differ only in the trailing 1 or 2; element_menu_list_line (code
      // 45) uses the class's view-only constructor instead.
      case 58:{
        final String expected = "layout/element_passcode_dot_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_passcode_dot is invalid. Received: ", tag));
        }
        // The root is the only mapped view, so the same view is passed both as the root and as the
        // dot, and is read back below as binding.badge.
        View dot = (View) ViewDataBinding.mapBindings(null, view, 1, null, null)[0];
        ButtonBinding binding = new ButtonBinding(null, view, dot, 1);
        binding.dirtyFlags = -1L;
        // setTag(null) clears only the plain tag that the check above has already read; setRootTag
        // next writes a keyed tag, which is stored separately, so the two steps do not overwrite
        // each other.
        binding.badge.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 59:{
        final String expected = "layout/element_passcode_dot_sheet_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_passcode_dot_sheet is invalid. Received: ", tag));
        }
        View dot = (View) ViewDataBinding.mapBindings(null, view, 1, null, null)[0];
        ButtonBinding binding = new ButtonBinding(null, view, dot, 2);
        binding.dirtyFlags = -1L;
        binding.badge.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 60:{
        final String expected = "layout/element_plug_item_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_plug_item is invalid. Received: ", tag));
        }
        return new ThemeIconBinding(view);
      }
      // element_pull_action's binding gets an int, the root and null instead of mapped views;
      // element_shortcut (64), element_shortcut_profile (65), element_download_fltr (33) and
      // view_vpn_icon (160) follow the same pattern with their own classes and their own
      // sViewsWithIds tables, each with a two- or three-slot map.
      case 61:{
        final String expected = "layout/element_pull_action_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_pull_action is invalid. Received: ", tag));
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 2, null, SimpleTextBinding.sViewsWithIds);
        AppCompatImageView icon = (AppCompatImageView) bindings[1];
        SimpleTextBinding binding = new SimpleTextBinding(1, view, null);
        binding.dirtyFlags = -1L;
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // Slot 2 holds the title and slot 1 the icon; the constructor takes them title first, icon
      // second, the reverse of their slot order. MultiLayoutBinding2 is also built from the view
      // with 1 for element_sniffer_oops (71) and 2 for element_torrent_fail (82).
      case 62:{
        final String expected = "layout/element_settings_head_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_settings_head is invalid. Received: ", tag));
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, null);
        TextView title = (TextView) bindings[2];
        AppCompatImageView icon = (AppCompatImageView) bindings[1];
        MultiLayoutBinding2 binding = new MultiLayoutBinding2(null, view, title, icon);
        binding.dirtyFlags = -1L;
        binding.iconView.setTag(null);
        binding.labelView.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 63:{
        final String expected = "layout/element_settings_item_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_settings_item is invalid. Received: ", tag));
        }
        return new ToggleRowBinding4(view);
      }
      case 64:{
        final String expected = "layout/element_shortcut_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_shortcut is invalid. Received: ", tag));
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 2, null, SimpleBinding2.sViewsWithIds);
        AppCompatImageView icon = (AppCompatImageView) bindings[1];
        SimpleBinding2 binding = new SimpleBinding2(1, view, null);
        binding.dirtyFlags = -1L;
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 65:{
        final String expected = "layout/element_shortcut_profile_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_shortcut_profile is invalid. Received: ", tag));
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 2, null, PlainBinding.sViewsWithIds);
        Squircle squircle = (Squircle) bindings[1];
        PlainBinding binding = new PlainBinding(1, view, null);
        binding.dirtyFlags = -1L;
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // VariantBinding2 is shared by element_site_cert (0), element_upgrade_note (1) and
      // element_vpn_fail (2), built from the view and that int alone.
      case 66:{
        final String expected = "layout/element_site_cert_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_site_cert is invalid. Received: ", tag));
        }
        return new VariantBinding2(view, 0);
      }
      // Slot 2 is passed first and slot 1 second, again reversed from slot order; element_vpn_wait
      // (code 107) builds the same ThemeTextBinding from the view alone.
      case 67:{
        final String expected = "layout/element_site_cert_item_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_site_cert_item is invalid. Received: ", tag));
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, null);
        TextView value = (TextView) bindings[2];
        TextView label = (TextView) bindings[1];
        ThemeTextBinding binding = new ThemeTextBinding(null, view, value, label);
        binding.dirtyFlags = -1L;
        binding.primaryText.setTag(null);
        binding.secondaryText.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      // A three-slot map in which slot 1, a TextView, is the only child passed to LabelBinding2,
      // while slot 2, a RecyclerView, is located through that class's sViewsWithIds table; both
      // the title and the root have their tags cleared.
      case 68:{
        final String expected = "layout/element_site_perm_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_site_perm is invalid. Received: ", tag));
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, LabelBinding2.sViewsWithIds);
        TextView title = (TextView) bindings[1];
        RecyclerView list = (RecyclerView) bindings[2];
        LabelBinding2 binding = new LabelBinding2(null, view, title);
        binding.dirtyFlags = -1L;
        binding.titleText.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 69:{
        final String expected = "layout/element_site_perm_item_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_site_perm_item is invalid. Received: ", tag));
        }
        return new SettingsItemBinding(view);
      }
      case 70:{
        final String expected = "layout/element_sniffer_item_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_sniffer_item is invalid. Received: ", tag));
        }
        return new DownloadItemBinding(view);
      }
      // A second layout built on MultiLayoutBinding2, here through its two-argument constructor
      // with 1; code 62 uses the four-argument form with mapped views.
      case 71:{
        final String expected = "layout/element_sniffer_oops_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_sniffer_oops is invalid. Received: ", tag));
        }
        return new MultiLayoutBinding2(view, 1);
      }
      // SheetRowBinding serves element_choice_acts with 0 and element_sr_acts with 1.
      case 72:{
        final String expected = "layout/element_sr_acts_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_sr_acts is invalid. Received: ", tag));
        }
        return new SheetRowBinding(view, 1);
      }
      case 73:{
        final String expected = "layout/element_sr_conf_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_sr_conf is invalid. Received: ", tag));
        }
        return new ToggleRowBinding(view);
      }
      case 74:{
        final String expected = "layout/element_sr_dont_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_sr_dont is invalid. Received: ", tag));
        }
        return new ToggleRowBinding2(view);
      }
      // TabItemBinding serves element_sr_file with 0 and element_vanish_action (code 94) with 1.
      case 75:{
        final String expected = "layout/element_sr_file_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_sr_file is invalid. Received: ", tag));
        }
        return new TabItemBinding(view, 0);
      }
      case 76:{
        final String expected = "layout/element_suggestion_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_suggestion is invalid. Received: ", tag));
        }
        return new PictureItemBinding(view);
      }
      case 77:{
        final String expected = "layout/element_tabs_card_group_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_tabs_card_group is invalid. Received: ", tag));
        }
        return new TabsBinding(view);
      }
      case 78:{
        final String expected = "layout/element_tabs_card_group_item_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_tabs_card_group_item is invalid. Received: ", tag));
        }
        return new FaviconBinding(view);
      }
      case 79:{
        final String expected = "layout/element_tabs_card_tab_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_tabs_card_tab is invalid. Received: ", tag));
        }
        return new FaviconBinding2(view);
      }
      case 80:{
        final String expected = "layout/element_theme_item_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_theme_item is invalid. Received: ", tag));
        }
        return new ImageBinding(view);
      }
      case 81:{
        final String expected = "layout/element_torrent_conf_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_torrent_conf is invalid. Received: ", tag));
        }
        return new ToggleListBinding(view);
      }
      case 82:{
        final String expected = "layout/element_torrent_fail_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_torrent_fail is invalid. Received: ", tag));
        }
        return new MultiLayoutBinding2(view, 2);
      }
      case 83:{
        final String expected = "layout/element_torrent_head_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_torrent_head is invalid. Received: ", tag));
        }
        return new ItemTitleBinding(view);
      }
      // MultiLayoutBinding gets 1 here and 2 for menu_list (code 110); element_dialog_choice_item
      // (code 28) builds it from two mapped views instead.
      case 84:{
        final String expected = "layout/element_torrent_wait_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_torrent_wait is invalid. Received: ", tag));
        }
        return new MultiLayoutBinding(view, 1);
      }
      // element_ts_folder maps four slots and passes slots 1, 2 and 3 to TabIconBinding in slot
      // order; element_bookmark_path_item (code 15) builds the same class from the view alone. All
      // four held views, the root included, have their tags cleared before the root is tagged.
      case 85:{
        final String expected = "layout/element_ts_folder_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_ts_folder is invalid. Received: ", tag));
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 4, null, null);
        AppCompatImageView icon = (AppCompatImageView) bindings[1];
        TextView title = (TextView) bindings[2];
        AppCompatImageView arrow = (AppCompatImageView) bindings[3];
        TabIconBinding binding = new TabIconBinding(null, view, icon, title, arrow);
        binding.dirtyFlags = -1L;
        binding.leftIcon.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        binding.labelView.setTag(null);
        binding.rightIcon.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 86:{
        final String expected = "layout/element_ts_item_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_ts_item is invalid. Received: ", tag));
        }
        return new ToggleRowBinding3(view);
      }
      // VariantRowBinding is shared by element_bpp_head_item (0), element_download_fltr_item (1)
      // and element_upgrade_benefit (2).
      case 87:{
        final String expected = "layout/element_upgrade_benefit_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_upgrade_benefit is invalid. Received: ", tag));
        }
        return new VariantRowBinding(view, 2);
      }
      // ThemedViewBinding is shared by element_hls_item (0), element_options_more_item (1) and
      // element_upgrade_month (2).
      case 88:{
        final String expected = "layout/element_upgrade_month_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_upgrade_month is invalid. Received: ", tag));
        }
        return new ThemedViewBinding(view, 2);
      }
      case 89:{
        final String expected = "layout/element_upgrade_note_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_upgrade_note is invalid. Received: ", tag));
        }
        return new VariantBinding2(view, 1);
      }
      // VariantBinding is shared by five layouts through the int: element_dlx_space (0),
      // element_none (1), element_upgrade_space (2), element_upgrade_title (3) and
      // element_vpn_gaps (4).
      case 90:{
        final String expected = "layout/element_upgrade_space_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_upgrade_space is invalid. Received: ", tag));
        }
        return new VariantBinding(view, 2);
      }
      case 91:{
        final String expected = "layout/element_upgrade_title_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_upgrade_title is invalid. Received: ", tag));
        }
        return new VariantBinding(view, 3);
      }
      // element_upgrade_wait and element_vpn_c_apps_foot (code 96) build ThemeBinding from a
      // one-slot map with the same 1 and a final 0 or 1; slot 0 is the root, and only its tag is
      // cleared.
      case 92:{
        final String expected = "layout/element_upgrade_wait_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_upgrade_wait is invalid. Received: ", tag));
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 1, null, null);
        ThemeBinding binding = new ThemeBinding(null, view, 1, 0);
        // This class names its flag field mDirtyFlags; the bindings built in this file use
        // dirtyFlags, mDirtyFlags or pendingFlags, so a new case must use the field name of the
        // class it builds.
        binding.mDirtyFlags = -1L;
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 93:{
        final String expected = "layout/element_upgrade_year_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_upgrade_year is invalid. Received: ", tag));
        }
        return new ThemedRowBinding(view, 2);
      }
      case 94:{
        final String expected = "layout/element_vanish_action_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_vanish_action is invalid. Received: ", tag));
        }
        return new TabItemBinding(view, 1);
      }
      case 95:{
        final String expected = "layout/element_vanish_option_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_vanish_option is invalid. Received: ", tag));
        }
        return new ToggleBinding2(view);
      }
      // The same construction as element_upgrade_wait, differing only in the final int, 1 instead
      // of 0.
      case 96:{
        final String expected = "layout/element_vpn_c_apps_foot_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_vpn_c_apps_foot is invalid. Received: ", tag));
        }
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 1, null, null);
        ThemeBinding binding = new ThemeBinding(null, view, 1, 1);
        binding.mDirtyFlags = -1L;
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 97:{
        final String expected = "layout/element_vpn_c_apps_head_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_vpn_c_apps_head is invalid. Received: ", tag));
        }
        return new SheetProgressBinding(view);
      }
      case 98:{
        final String expected = "layout/element_vpn_c_apps_item_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_vpn_c_apps_item is invalid. Received: ", tag));
        }
        return new InfoRowBinding(view);
      }
      case 99:{
        final String expected = "layout/element_vpn_c_apps_load_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_vpn_c_apps_load is invalid. Received: ", tag));
        }
        return new ProgressBinding(view);
      }
      case 100:{
        final String expected = "layout/element_vpn_c_toggle_0".intern();
        if (!expected.equals(tag)) {
          throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_vpn_c_toggle is invalid. Received: ", tag));
        }
        return new PanelBinding2(view);
      }
      // Codes outside 51 to 100 land here and yield null; getDataBinder only sends codes from that
      // range, so only a direct call with another code reaches this.
      default:
        return null;
    }
  }

  /**
   * Names the other mappers to consult next to this one; the single entry is the data binding
   * library's base adapters mapper, so its layouts and ids are looked up as well.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call, sized for its one entry.
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks up the layout's code, refuses an untagged root, picks the group of fifty that holds the
   * code and then the case for the exact code. Codes 1 to 50 and 101 to 160 are handled inline,
   * while 51 to 100 go to buildBindingForCode. It returns null when the layout id is unknown, and
   * throws when the tag is null or names another layout. Each constructed binding in this method
   * receives null as its component argument.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table gives 0, so the method skips every case and ends at return null,
    // leaving the layout to another mapper.
    int code = layoutIdToCode.get(layoutId);
    if(code > 0) {
      // Read once and compared by every case below.
      final Object tag = view.getTag();
      // Checked only for known layouts and before any case runs, so a null tag throws
      // RuntimeException here rather than the IllegalArgumentException that a wrong tag gets.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division sorts codes into groups of fifty: 1 to 50 give 0, 51 to 100 give 1, 101
      // to 150 give 2 and 151 to 160 give 3. For example code 106, element_vpn_land, gives (106 -
      // 1) / 50 = 2. A code of 201 or more would match no group and end at return null, so a new
      // code needs both a group and an inner case.
      switch((code - 1) / 50) {
        case 0: {
          // The exact code picks the layout; every case here either returns a binding or throws,
          // so none falls out of its block.
          switch(code) {
            // Here the check is written the other way round from buildBindingForCode: a matching
            // tag returns at once, and the throw is what follows when it does not match, with the
            // same message format.
            case 1: {
              final String expected = "layout/dialog_bookmark_0".intern();
              if (expected.equals(tag)) {
                return new PanelBinding3(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for dialog_bookmark is invalid. Received: ", tag));
            }
            case 2: {
              final String expected = "layout/dialog_choice_0".intern();
              if (expected.equals(tag)) {
                return new ItemMenuBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for dialog_choice is invalid. Received: ", tag));
            }
            case 3: {
              final String expected = "layout/dialog_confirm_0".intern();
              if (expected.equals(tag)) {
                return new SettingsBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for dialog_confirm is invalid. Received: ", tag));
            }
            case 4: {
              final String expected = "layout/dialog_external_0".intern();
              if (expected.equals(tag)) {
                return new InfoPanelBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for dialog_external is invalid. Received: ", tag));
            }
            case 5: {
              final String expected = "layout/dialog_http_auth_0".intern();
              if (expected.equals(tag)) {
                return new EditorRowBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for dialog_http_auth is invalid. Received: ", tag));
            }
            case 6: {
              final String expected = "layout/dialog_prompt_0".intern();
              if (expected.equals(tag)) {
                return new SettingsBinding2(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for dialog_prompt is invalid. Received: ", tag));
            }
            case 7: {
              final String expected = "layout/dialog_qrcode_0".intern();
              if (expected.equals(tag)) {
                return new ItemRowBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for dialog_qrcode is invalid. Received: ", tag));
            }
            case 8: {
              final String expected = "layout/dialog_rating_0".intern();
              if (expected.equals(tag)) {
                return new SettingsBinding3(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for dialog_rating is invalid. Received: ", tag));
            }
            case 9: {
              final String expected = "layout/dialog_seek_0".intern();
              if (expected.equals(tag)) {
                return new ToggleSettingsBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for dialog_seek is invalid. Received: ", tag));
            }
            case 10: {
              final String expected = "layout/dialog_translate_0".intern();
              if (expected.equals(tag)) {
                return new DetailPanelBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for dialog_translate is invalid. Received: ", tag));
            }
            case 11: {
              final String expected = "layout/elemenet_bubble_tab_0".intern();
              if (expected.equals(tag)) {
                return new FaviconRowBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for elemenet_bubble_tab is invalid. Received: ", tag));
            }
            case 12: {
              final String expected = "layout/element_bookmark_folder_0".intern();
              if (expected.equals(tag)) {
                return new IconTextBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_bookmark_folder is invalid. Received: ", tag));
            }
            case 13: {
              final String expected = "layout/element_bookmark_item_0".intern();
              if (expected.equals(tag)) {
                return new PanelBinding5(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_bookmark_item is invalid. Received: ", tag));
            }
            case 14: {
              final String expected = "layout/element_bookmark_path_0".intern();
              if (expected.equals(tag)) {
                return new PanelBinding6(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_bookmark_path is invalid. Received: ", tag));
            }
            case 15: {
              final String expected = "layout/element_bookmark_path_item_0".intern();
              if (expected.equals(tag)) {
                return new TabIconBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_bookmark_path_item is invalid. Received: ", tag));
            }
            case 16: {
              final String expected = "layout/element_bpp_head_0".intern();
              if (expected.equals(tag)) {
                return new ListItemBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_bpp_head is invalid. Received: ", tag));
            }
            case 17: {
              final String expected = "layout/element_bpp_head_item_0".intern();
              if (expected.equals(tag)) {
                return new VariantRowBinding(view, 0);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_bpp_head_item is invalid. Received: ", tag));
            }
            // element_bpp_icon_item maps one slot whose root is a Squircle and gives it to
            // ContainerBinding with 2; binding.group is cast back to Squircle to clear its tag, so
            // the root's type must match both casts.
            case 18: {
              final String expected = "layout/element_bpp_icon_item_0".intern();
              if (expected.equals(tag)) {
                // With one slot the root is the only entry, so the Squircle passed in is the root
                // view itself.
                Squircle squircle = (Squircle) ViewDataBinding.mapBindings(null, view, 1, null, null)[0];
                ContainerBinding binding = new ContainerBinding(null, view, squircle, 2);
                binding.dirtyFlags = -1L;
                ((Squircle) binding.group).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_bpp_icon_item is invalid. Received: ", tag));
            }
            case 19: {
              final String expected = "layout/element_bpp_item_0".intern();
              if (expected.equals(tag)) {
                return new HookSquircleBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_bpp_item is invalid. Received: ", tag));
            }
            case 20: {
              final String expected = "layout/element_bpp_option_item_0".intern();
              if (expected.equals(tag)) {
                return new HeaderRowBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_bpp_option_item is invalid. Received: ", tag));
            }
            case 21: {
              final String expected = "layout/element_bpp_passconf_item_0".intern();
              if (expected.equals(tag)) {
                return new ToggleItemBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_bpp_passconf_item is invalid. Received: ", tag));
            }
            case 22: {
              final String expected = "layout/element_choice_acts_0".intern();
              if (expected.equals(tag)) {
                return new SheetRowBinding(view, 0);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_choice_acts is invalid. Received: ", tag));
            }
            case 23: {
              final String expected = "layout/element_choice_card_0".intern();
              if (expected.equals(tag)) {
                return new ToggleRadioBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_choice_card is invalid. Received: ", tag));
            }
            case 24: {
              final String expected = "layout/element_choice_item_0".intern();
              if (expected.equals(tag)) {
                return new ToggleBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_choice_item is invalid. Received: ", tag));
            }
            // LabelBinding takes a TextView and an int that differs by layout: 0 for
            // element_context_menu_head, 1 for element_date, 2 for element_vpn_foot and 3 for
            // toast. Here slot 0 is a LinearLayoutCompat root and slot 1 the text.
            case 25: {
              final String expected = "layout/element_context_menu_head_0".intern();
              if (expected.equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 2, null, null);
                TextView text = (TextView) bindings[1];
                LabelBinding binding = new LabelBinding(null, view, text, 0);
                binding.mDirtyFlags = -1L;
                binding.labelView.setTag(null);
                ((LinearLayoutCompat) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_context_menu_head is invalid. Received: ", tag));
            }
            case 26: {
              final String expected = "layout/element_context_menu_item_0".intern();
              if (expected.equals(tag)) {
                return new ProgressItemBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_context_menu_item is invalid. Received: ", tag));
            }
            // element_date's root is itself the TextView, so a one-slot map is enough and only the
            // one tag is cleared.
            case 27: {
              final String expected = "layout/element_date_0".intern();
              if (expected.equals(tag)) {
                TextView text = (TextView) ViewDataBinding.mapBindings(null, view, 1, null, null)[0];
                LabelBinding binding = new LabelBinding(null, view, text, 1);
                binding.mDirtyFlags = -1L;
                binding.labelView.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_date is invalid. Received: ", tag));
            }
            // The root, a LinearLayoutCompat in slot 0, is passed to the constructor as a child
            // view as well as the root, together with the text in slot 1; the binding holds them
            // as indicatorView and labelView, both cast back to clear their tags.
            case 28: {
              final String expected = "layout/element_dialog_choice_item_0".intern();
              if (expected.equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 2, null, null);
                LinearLayoutCompat root = (LinearLayoutCompat) bindings[0];
                TextView text = (TextView) bindings[1];
                MultiLayoutBinding binding = new MultiLayoutBinding(null, view, root, text);
                binding.dirtyFlags = -1L;
                ((LinearLayoutCompat) binding.indicatorView).setTag(null);
                ((TextView) binding.labelView).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_dialog_choice_item is invalid. Received: ", tag));
            }
            case 29: {
              final String expected = "layout/element_dlx_block_0".intern();
              if (expected.equals(tag)) {
                return new RecyclerRowBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_dlx_block is invalid. Received: ", tag));
            }
            case 30: {
              final String expected = "layout/element_dlx_media_0".intern();
              if (expected.equals(tag)) {
                return new ThemedRowBinding(view, 0);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_dlx_media is invalid. Received: ", tag));
            }
            case 31: {
              final String expected = "layout/element_dlx_meta_0".intern();
              if (expected.equals(tag)) {
                return new ListItemBinding2(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_dlx_meta is invalid. Received: ", tag));
            }
            case 32: {
              final String expected = "layout/element_dlx_space_0".intern();
              if (expected.equals(tag)) {
                return new VariantBinding(view, 0);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_dlx_space is invalid. Received: ", tag));
            }
            // element_download_fltr's binding gets an int, the root and null; the RecyclerView in
            // slot 1 is located through SimpleBinding's sViewsWithIds table, and only the root's
            // tag is cleared here.
            case 33: {
              final String expected = "layout/element_download_fltr_0".intern();
              if (expected.equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 2, null, SimpleBinding.sViewsWithIds);
                RecyclerView list = (RecyclerView) bindings[1];
                SimpleBinding binding = new SimpleBinding(1, view, null);
                binding.dirtyFlags = -1L;
                ((LinearLayoutCompat) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_download_fltr is invalid. Received: ", tag));
            }
            case 34: {
              final String expected = "layout/element_download_fltr_item_0".intern();
              if (expected.equals(tag)) {
                return new VariantRowBinding(view, 1);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_download_fltr_item is invalid. Received: ", tag));
            }
            case 35: {
              final String expected = "layout/element_download_item_0".intern();
              if (expected.equals(tag)) {
                return new CardBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_download_item is invalid. Received: ", tag));
            }
            case 36: {
              final String expected = "layout/element_history_item_0".intern();
              if (expected.equals(tag)) {
                return new PictureItemBinding2(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_history_item is invalid. Received: ", tag));
            }
            case 37: {
              final String expected = "layout/element_hls_item_0".intern();
              if (expected.equals(tag)) {
                return new ThemedViewBinding(view, 0);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_hls_item is invalid. Received: ", tag));
            }
            case 38: {
              final String expected = "layout/element_home_apps_0".intern();
              if (expected.equals(tag)) {
                return new ThemedPanelBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_home_apps is invalid. Received: ", tag));
            }
            case 39: {
              final String expected = "layout/element_home_apps_card_0".intern();
              if (expected.equals(tag)) {
                return new PictureBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_home_apps_card is invalid. Received: ", tag));
            }
            case 40: {
              final String expected = "layout/element_home_gold_0".intern();
              if (expected.equals(tag)) {
                return new SheetItemBinding2(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_home_gold is invalid. Received: ", tag));
            }
            case 41: {
              final String expected = "layout/element_home_inco_0".intern();
              if (expected.equals(tag)) {
                return new IncognitoHomeBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_home_inco is invalid. Received: ", tag));
            }
            case 42: {
              final String expected = "layout/element_home_test_0".intern();
              if (expected.equals(tag)) {
                return new NativeAdBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_home_test is invalid. Received: ", tag));
            }
            case 43: {
              final String expected = "layout/element_menu_browser_item_0".intern();
              if (expected.equals(tag)) {
                return new SquircleItemBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_menu_browser_item is invalid. Received: ", tag));
            }
            case 44: {
              final String expected = "layout/element_menu_list_item_0".intern();
              if (expected.equals(tag)) {
                return new TitleRowBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_menu_list_item is invalid. Received: ", tag));
            }
            // ButtonBinding built from the view alone, unlike the passcode dot layouts (58 and
            // 59), which pass a mapped view and an int.
            case 45: {
              final String expected = "layout/element_menu_list_line_0".intern();
              if (expected.equals(tag)) {
                return new ButtonBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_menu_list_line is invalid. Received: ", tag));
            }
            case 46: {
              final String expected = "layout/element_none_0".intern();
              if (expected.equals(tag)) {
                return new VariantBinding(view, 1);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_none is invalid. Received: ", tag));
            }
            // element_options_home is the ContainerBinding case with 0; the root must be a
            // RecyclerView for the casts to succeed.
            case 47: {
              final String expected = "layout/element_options_home_0".intern();
              if (expected.equals(tag)) {
                RecyclerView list = (RecyclerView) ViewDataBinding.mapBindings(null, view, 1, null, null)[0];
                ContainerBinding binding = new ContainerBinding(null, view, list, 0);
                binding.dirtyFlags = -1L;
                ((RecyclerView) binding.group).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_options_home is invalid. Received: ", tag));
            }
            case 48: {
              final String expected = "layout/element_options_home_item_0".intern();
              if (expected.equals(tag)) {
                return new ToolbarItemBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_options_home_item is invalid. Received: ", tag));
            }
            case 49: {
              final String expected = "layout/element_options_more_0".intern();
              if (expected.equals(tag)) {
                return new ListItemBinding4(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_options_more is invalid. Received: ", tag));
            }
            case 50: {
              final String expected = "layout/element_options_more_item_0".intern();
              if (expected.equals(tag)) {
                return new ThemedViewBinding(view, 1);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_options_more_item is invalid. Received: ", tag));
            }
          }
          // Reached only for a code from 1 to 50 with no case above; every code the table holds in
          // that range has one, so this leads to return null only if the table gains an entry
          // without a case.
          break;
        }
        // The whole second group, 51 to 100, is delegated, and its result is returned as is, null
        // included.
        case 1: {
          return buildBindingForCode(code, view, tag);
        }
        // Group for codes 101 to 150.
        case 2: {
          switch(code) {
            case 101: {
              final String expected = "layout/element_vpn_dash_0".intern();
              if (expected.equals(tag)) {
                return new TabItemBinding2(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_vpn_dash is invalid. Received: ", tag));
            }
            case 102: {
              final String expected = "layout/element_vpn_fail_0".intern();
              if (expected.equals(tag)) {
                return new VariantBinding2(view, 2);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_vpn_fail is invalid. Received: ", tag));
            }
            case 103: {
              final String expected = "layout/element_vpn_foot_0".intern();
              if (expected.equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 2, null, null);
                TextView text = (TextView) bindings[1];
                LabelBinding binding = new LabelBinding(null, view, text, 2);
                binding.mDirtyFlags = -1L;
                ((LinearLayoutCompat) bindings[0]).setTag(null);
                binding.labelView.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_vpn_foot is invalid. Received: ", tag));
            }
            case 104: {
              final String expected = "layout/element_vpn_gaps_0".intern();
              if (expected.equals(tag)) {
                return new VariantBinding(view, 4);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_vpn_gaps is invalid. Received: ", tag));
            }
            case 105: {
              final String expected = "layout/element_vpn_gift_0".intern();
              if (expected.equals(tag)) {
                return new ThemedRowBinding(view, 3);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_vpn_gift is invalid. Received: ", tag));
            }
            // element_vpn_land fills eleven slots, slot 0 being the root LinearLayoutCompat. Seven
            // go to the constructor in the order of slots 1, 5, 6, 2, 3, 4 and 0, and the root
            // comes back as binding.container.
            case 106: {
              final String expected = "layout/element_vpn_land_0".intern();
              if (expected.equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 11, null, ThemedCardImageBinding.sViewsWithIds);
                LinearLayoutCompat details = (LinearLayoutCompat) bindings[7];
                AppCompatImageView firstIcon = (AppCompatImageView) bindings[1];
                AppCompatImageView secondIcon = (AppCompatImageView) bindings[5];
                View divider = (View) bindings[6];
                ProgressBar progress = (ProgressBar) bindings[9];
                TextView label = (TextView) bindings[2];
                AppCompatImageView thirdIcon = (AppCompatImageView) bindings[3];
                ConstraintLayout card = (ConstraintLayout) bindings[8];
                AppCompatImageView fourthIcon = (AppCompatImageView) bindings[4];
                AppCompatImageView extraIcon = (AppCompatImageView) bindings[10];
                LinearLayoutCompat root = (LinearLayoutCompat) bindings[0];
                ThemedCardImageBinding binding = new ThemedCardImageBinding(null, view, firstIcon, secondIcon, divider, label, thirdIcon, fourthIcon, root);
                binding.mDirtyFlags = -1L;
                // Each view the binding holds has its plain tag cleared, the root included through
                // container, before the binding is stored on the root.
                binding.primaryIcon.setTag(null);
                binding.secondaryIcon.setTag(null);
                binding.divider.setTag(null);
                binding.label.setTag(null);
                binding.tertiaryIcon.setTag(null);
                binding.quaternaryIcon.setTag(null);
                binding.container.setTag(null);
                // Stores the binding on the root under R.id.dataBinding directly instead of
                // calling setRootTag; panel_options, panel_qr, sheet_bpp_passcode, sheet_dlx,
                // sheet_preview, sheet_torrent and view_squircle do the same.
                view.setTag(R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_vpn_land is invalid. Received: ", tag));
            }
            case 107: {
              final String expected = "layout/element_vpn_wait_0".intern();
              if (expected.equals(tag)) {
                return new ThemeTextBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_vpn_wait is invalid. Received: ", tag));
            }
            // element_zero_results maps three slots: slot 1, the message, is passed to
            // TextColorBinding, and slot 2, an image view, is located through that class's
            // sViewsWithIds table.
            case 108: {
              final String expected = "layout/element_zero_results_0".intern();
              if (expected.equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, TextColorBinding.sViewsWithIds);
                AppCompatImageView icon = (AppCompatImageView) bindings[2];
                TextView message = (TextView) bindings[1];
                TextColorBinding binding = new TextColorBinding(null, view, message);
                binding.mDirtyFlags = -1L;
                ((LinearLayoutCompat) bindings[0]).setTag(null);
                binding.messageText.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for element_zero_results is invalid. Received: ", tag));
            }
            case 109: {
              final String expected = "layout/instance_0".intern();
              if (expected.equals(tag)) {
                return new BrowserBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for instance is invalid. Received: ", tag));
            }
            // Second use of MultiLayoutBinding's two-argument constructor, with 2 where
            // element_torrent_wait passes 1.
            case 110: {
              final String expected = "layout/menu_list_0".intern();
              if (expected.equals(tag)) {
                return new MultiLayoutBinding(view, 2);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for menu_list is invalid. Received: ", tag));
            }
            case 111: {
              final String expected = "layout/open_item_0".intern();
              if (expected.equals(tag)) {
                return new TitleBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for open_item is invalid. Received: ", tag));
            }
            // open_list's root is a plain LinearLayout rather than a LinearLayoutCompat, so its
            // cast differs from the other layouts; ProgressBinding's view-only constructor serves
            // element_vpn_c_apps_load (code 99).
            case 112: {
              final String expected = "layout/open_list_0".intern();
              if (expected.equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 2, null, null);
                RecyclerView list = (RecyclerView) bindings[1];
                ProgressBinding binding = new ProgressBinding(null, view, list);
                binding.dirtyFlags = -1L;
                ((RecyclerView) binding.boundView).setTag(null);
                ((LinearLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for open_list is invalid. Received: ", tag));
            }
            case 113: {
              final String expected = "layout/panel_context_menu_0".intern();
              if (expected.equals(tag)) {
                return new SheetPictureBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for panel_context_menu is invalid. Received: ", tag));
            }
            // The sheet layouts panel_options, panel_qr, sheet_bpp_passcode, sheet_dlx,
            // sheet_preview and sheet_torrent share one shape: slot 0 is a ConstraintLayout root
            // and slot 1 a SheetMain, both passed to the constructor and read back as container
            // and sheet to clear their tags.
            case 114: {
              final String expected = "layout/panel_options_0".intern();
              if (expected.equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 4, null, SheetBinding7.sViewsWithIds);
                SheetList list = (SheetList) bindings[3];
                SheetMain main = (SheetMain) bindings[1];
                ConstraintLayout layout = (ConstraintLayout) bindings[0];
                Undo undo = (Undo) bindings[2];
                SheetBinding7 binding = new SheetBinding7(null, view, main, layout);
                // SheetBinding7 calls its flag field pendingFlags, as IncludeBinding does for
                // view_squircle.
                binding.pendingFlags = -1L;
                binding.sheet.setTag(null);
                binding.container.setTag(null);
                // Here too the binding is stored on the root with setTag and R.id.dataBinding
                // rather than through setRootTag, right before invalidateAll.
                view.setTag(R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for panel_options is invalid. Received: ", tag));
            }
            // panel_qr maps seven slots; besides the sheet and root, the view in slot 4 goes to
            // the constructor as its first view argument.
            case 115: {
              final String expected = "layout/panel_qr_0".intern();
              if (expected.equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 7, null, SheetContentBinding.sViewsWithIds);
                ConstraintLayout frame = (ConstraintLayout) bindings[2];
                View overlay = (View) bindings[4];
                DecoratedBarcodeView scanner = (DecoratedBarcodeView) bindings[3];
                LinearLayoutCompat actions = (LinearLayoutCompat) bindings[5];
                AppCompatImageView icon = (AppCompatImageView) bindings[6];
                SheetMain main = (SheetMain) bindings[1];
                ConstraintLayout layout = (ConstraintLayout) bindings[0];
                SheetContentBinding binding = new SheetContentBinding(null, view, overlay, main, layout);
                binding.dirtyFlags = -1L;
                binding.sheet.setTag(null);
                binding.container.setTag(null);
                view.setTag(R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for panel_qr is invalid. Received: ", tag));
            }
            case 116: {
              final String expected = "layout/panel_tabs_0".intern();
              if (expected.equals(tag)) {
                return new MainSheetBinding2(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for panel_tabs is invalid. Received: ", tag));
            }
            case 117: {
              final String expected = "layout/sheet_a2h_0".intern();
              if (expected.equals(tag)) {
                return new SheetBinding8(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_a2h is invalid. Received: ", tag));
            }
            case 118: {
              final String expected = "layout/sheet_bookmarks_0".intern();
              if (expected.equals(tag)) {
                return new SheetEditorBinding2(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_bookmarks is invalid. Received: ", tag));
            }
            case 119: {
              final String expected = "layout/sheet_bpp_0".intern();
              if (expected.equals(tag)) {
                return new SheetRootBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_bpp is invalid. Received: ", tag));
            }
            case 120: {
              final String expected = "layout/sheet_bpp_danger_0".intern();
              if (expected.equals(tag)) {
                return new SheetMainBinding4(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_bpp_danger is invalid. Received: ", tag));
            }
            case 121: {
              final String expected = "layout/sheet_bpp_icon_0".intern();
              if (expected.equals(tag)) {
                return new SheetListBinding3(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_bpp_icon is invalid. Received: ", tag));
            }
            case 122: {
              final String expected = "layout/sheet_bpp_options_0".intern();
              if (expected.equals(tag)) {
                return new SheetItemBinding3(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_bpp_options is invalid. Received: ", tag));
            }
            // sheet_bpp_passcode passes the TextView in slot 2 as well as the sheet and root, and
            // clears the tags of all three.
            case 123: {
              final String expected = "layout/sheet_bpp_passcode_0".intern();
              if (expected.equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 5, null, SheetMainBinding5.sViewsWithIds);
                TextView title = (TextView) bindings[2];
                Squircle squircle = (Squircle) bindings[3];
                Passcode passcode = (Passcode) bindings[4];
                SheetMain main = (SheetMain) bindings[1];
                ConstraintLayout layout = (ConstraintLayout) bindings[0];
                SheetMainBinding5 binding = new SheetMainBinding5(null, view, title, main, layout);
                binding.dirtyFlags = -1L;
                binding.title.setTag(null);
                binding.sheet.setTag(null);
                binding.container.setTag(null);
                view.setTag(R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_bpp_passcode is invalid. Received: ", tag));
            }
            case 124: {
              final String expected = "layout/sheet_bpp_passconf_0".intern();
              if (expected.equals(tag)) {
                return new SheetListBinding4(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_bpp_passconf is invalid. Received: ", tag));
            }
            case 125: {
              final String expected = "layout/sheet_bpp_prompt_0".intern();
              if (expected.equals(tag)) {
                return new EditorSheetBinding3(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_bpp_prompt is invalid. Received: ", tag));
            }
            case 126: {
              final String expected = "layout/sheet_choice_0".intern();
              if (expected.equals(tag)) {
                return new SheetListItemBinding2(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_choice is invalid. Received: ", tag));
            }
            case 127: {
              final String expected = "layout/sheet_color_0".intern();
              if (expected.equals(tag)) {
                return new ColorSheetBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_color is invalid. Received: ", tag));
            }
            case 128: {
              final String expected = "layout/sheet_dial_edit_0".intern();
              if (expected.equals(tag)) {
                return new SheetBinding9(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_dial_edit is invalid. Received: ", tag));
            }
            // Same shape as the other sheets, with a three-slot map whose slot 2 is a SheetList
            // found through SheetBinding's id table.
            case 129: {
              final String expected = "layout/sheet_dlx_0".intern();
              if (expected.equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, SheetBinding.sViewsWithIds);
                SheetList list = (SheetList) bindings[2];
                SheetMain main = (SheetMain) bindings[1];
                ConstraintLayout layout = (ConstraintLayout) bindings[0];
                SheetBinding binding = new SheetBinding(null, view, main, layout);
                binding.mDirtyFlags = -1L;
                binding.sheet.setTag(null);
                binding.container.setTag(null);
                view.setTag(R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_dlx is invalid. Received: ", tag));
            }
            case 130: {
              final String expected = "layout/sheet_doc_0".intern();
              if (expected.equals(tag)) {
                return new SheetHeaderBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_doc is invalid. Received: ", tag));
            }
            case 131: {
              final String expected = "layout/sheet_downloads_0".intern();
              if (expected.equals(tag)) {
                return new SheetMainBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_downloads is invalid. Received: ", tag));
            }
            case 132: {
              final String expected = "layout/sheet_feedback_0".intern();
              if (expected.equals(tag)) {
                return new DetailSheetBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_feedback is invalid. Received: ", tag));
            }
            case 133: {
              final String expected = "layout/sheet_group_0".intern();
              if (expected.equals(tag)) {
                return new SheetBinding2(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_group is invalid. Received: ", tag));
            }
            case 134: {
              final String expected = "layout/sheet_history_0".intern();
              if (expected.equals(tag)) {
                return new SheetPanelBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_history is invalid. Received: ", tag));
            }
            case 135: {
              final String expected = "layout/sheet_hls_0".intern();
              if (expected.equals(tag)) {
                return new SheetHeaderBinding2(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_hls is invalid. Received: ", tag));
            }
            case 136: {
              final String expected = "layout/sheet_media_sniffer_0".intern();
              if (expected.equals(tag)) {
                return new SheetEditorBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_media_sniffer is invalid. Received: ", tag));
            }
            case 137: {
              final String expected = "layout/sheet_pages_0".intern();
              if (expected.equals(tag)) {
                return new SheetBinding3(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_pages is invalid. Received: ", tag));
            }
            case 138: {
              final String expected = "layout/sheet_preview_0".intern();
              if (expected.equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, SheetMainBinding2.sViewsWithIds);
                SheetHttp http = (SheetHttp) bindings[2];
                SheetMain main = (SheetMain) bindings[1];
                ConstraintLayout layout = (ConstraintLayout) bindings[0];
                SheetMainBinding2 binding = new SheetMainBinding2(null, view, main, layout);
                binding.mDirtyFlags = -1L;
                binding.sheet.setTag(null);
                binding.container.setTag(null);
                view.setTag(R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_preview is invalid. Received: ", tag));
            }
            case 139: {
              final String expected = "layout/sheet_settings_0".intern();
              if (expected.equals(tag)) {
                return new EditorSheetBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_settings is invalid. Received: ", tag));
            }
            case 140: {
              final String expected = "layout/sheet_share_0".intern();
              if (expected.equals(tag)) {
                return new SheetPageBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_share is invalid. Received: ", tag));
            }
            case 141: {
              final String expected = "layout/sheet_site_0".intern();
              if (expected.equals(tag)) {
                return new SheetListItemBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_site is invalid. Received: ", tag));
            }
            case 142: {
              final String expected = "layout/sheet_speedrun_0".intern();
              if (expected.equals(tag)) {
                return new SheetListRowBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_speedrun is invalid. Received: ", tag));
            }
            case 143: {
              final String expected = "layout/sheet_theme_0".intern();
              if (expected.equals(tag)) {
                return new SheetBinding4(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_theme is invalid. Received: ", tag));
            }
            case 144: {
              final String expected = "layout/sheet_torrent_0".intern();
              if (expected.equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, SheetMainBinding3.sViewsWithIds);
                SheetList list = (SheetList) bindings[2];
                SheetMain main = (SheetMain) bindings[1];
                ConstraintLayout layout = (ConstraintLayout) bindings[0];
                SheetMainBinding3 binding = new SheetMainBinding3(null, view, main, layout);
                binding.dirtyFlags = -1L;
                binding.sheet.setTag(null);
                binding.container.setTag(null);
                view.setTag(R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_torrent is invalid. Received: ", tag));
            }
            case 145: {
              final String expected = "layout/sheet_torrent_selector_0".intern();
              if (expected.equals(tag)) {
                return new SheetListBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_torrent_selector is invalid. Received: ", tag));
            }
            case 146: {
              final String expected = "layout/sheet_upgrade_0".intern();
              if (expected.equals(tag)) {
                return new SheetItemBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_upgrade is invalid. Received: ", tag));
            }
            case 147: {
              final String expected = "layout/sheet_vanish_0".intern();
              if (expected.equals(tag)) {
                return new SheetBinding5(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_vanish is invalid. Received: ", tag));
            }
            case 148: {
              final String expected = "layout/sheet_vpn_0".intern();
              if (expected.equals(tag)) {
                return new MenuBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_vpn is invalid. Received: ", tag));
            }
            case 149: {
              final String expected = "layout/sheet_vpn_config_0".intern();
              if (expected.equals(tag)) {
                return new SheetListBinding2(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for sheet_vpn_config is invalid. Received: ", tag));
            }
            case 150: {
              final String expected = "layout/space_consent_0".intern();
              if (expected.equals(tag)) {
                return new CheckItemBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for space_consent is invalid. Received: ", tag));
            }
          }
          // Reached only for a code from 101 to 150 with no case above, which leads to return
          // null.
          break;
        }
        // Group for codes 151 to 160, the last ten entries of the table.
        case 3: {
          switch(code) {
            case 151: {
              final String expected = "layout/space_find_0".intern();
              if (expected.equals(tag)) {
                return new EditorPanelBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for space_find is invalid. Received: ", tag));
            }
            case 152: {
              final String expected = "layout/space_scan_0".intern();
              if (expected.equals(tag)) {
                return new ScannerBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for space_scan is invalid. Received: ", tag));
            }
            case 153: {
              final String expected = "layout/surf_0".intern();
              if (expected.equals(tag)) {
                return new MainLayoutBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for surf is invalid. Received: ", tag));
            }
            // toast uses LabelBinding with 3; slot 1 holds the text and slot 0 a
            // LinearLayoutCompat root.
            case 154: {
              final String expected = "layout/toast_0".intern();
              if (expected.equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 2, null, null);
                TextView text = (TextView) bindings[1];
                LabelBinding binding = new LabelBinding(null, view, text, 3);
                binding.mDirtyFlags = -1L;
                binding.labelView.setTag(null);
                ((LinearLayoutCompat) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for toast is invalid. Received: ", tag));
            }
            case 155: {
              final String expected = "layout/view_passcode_0".intern();
              if (expected.equals(tag)) {
                return new SquircleRowBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for view_passcode is invalid. Received: ", tag));
            }
            case 156: {
              final String expected = "layout/view_passcode_sheet_0".intern();
              if (expected.equals(tag)) {
                return new PasscodeSheetBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for view_passcode_sheet is invalid. Received: ", tag));
            }
            case 157: {
              final String expected = "layout/view_plugin_0".intern();
              if (expected.equals(tag)) {
                return new ImageItemBinding(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for view_plugin is invalid. Received: ", tag));
            }
            // view_squircle builds IncludeBinding from an int, the root and null, then sets its
            // root layout field by hand.
            case 158: {
              final String expected = "layout/view_squircle_0".intern();
              if (expected.equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 2, null, IncludeBinding.sViewsWithIds);
                ConstraintLayout layout = (ConstraintLayout) bindings[0];
                AppCompatImageView icon = (AppCompatImageView) bindings[1];
                // The constructor receives null where a view could go, so the root layout is
                // supplied on the next line.
                IncludeBinding binding = new IncludeBinding(1, view, null);
                // Assigned before its tag is cleared two lines down, since that step reads
                // rootLayout back and casts it to ConstraintLayout.
                binding.rootLayout = layout;
                binding.pendingFlags = -1L;
                ((ConstraintLayout) binding.rootLayout).setTag(null);
                view.setTag(R.id.dataBinding, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for view_squircle is invalid. Received: ", tag));
            }
            case 159: {
              final String expected = "layout/view_undo_0".intern();
              if (expected.equals(tag)) {
                return new MenuBinding2(view);
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for view_undo is invalid. Received: ", tag));
            }
            // view_vpn_icon maps three slots with a ConstraintLayout root; its binding gets an
            // int, the root and null, and only the root's tag is cleared here.
            case 160: {
              final String expected = "layout/view_vpn_icon_0".intern();
              if (expected.equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, ListItemBinding3.sViewsWithIds);
                Picture picture = (Picture) bindings[1];
                ProgressBar progress = (ProgressBar) bindings[2];
                ListItemBinding3 binding = new ListItemBinding3(1, view, null);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException(ViewBindingAdapters.concat("The tag for view_vpn_icon is invalid. Received: ", tag));
            }
          }
          break;
        }
      }
    }
    // Reached for an unknown layout id, or for a known code whose group holds no case for it.
    return null;
  }

  /**
   * Variant for a layout inflated into several root views. An empty array gives null at once; for
   * a known layout the first view must carry a tag or RuntimeException is thrown. No binding is
   * built here, so any call that does not throw returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] read below; an empty array would otherwise throw
    // ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    int code = layoutIdToCode.get(layoutId);
    if(code > 0) {
      // Only the first view's tag is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for an unknown layout and for a known one whose first view is tagged.
    return null;
  }

  /**
   * Looks the tag string up in LayoutIdMap.layoutNames and returns the stored layout id; 0 means
   * no match, both for a null tag and for a tag with no entry.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched.
    if(tag == null) {
      return 0;
    }
    // The stored value is cast to Integer, so an entry of another type would throw
    // ClassCastException here.
    Integer tmpCode = (Integer) LayoutIdMap.layoutNames.get(tag);
    // An absent key gives null, turned into 0 like a null tag.
    if(tmpCode == null) {
      return 0;
    }
    return tmpCode.intValue();
  }

  /** The name of a BR id: the layouts have one variable, the theme (BR.theme). */
  @Override
  public final String convertBrIdToString(int id) {
    // Case labels must be compile-time constants, so BR._all and BR.theme are constant fields; an
    // id matching neither gets null.
    switch (id) {
      // BR._all is the id the data binding library uses for all properties at once, so it gets a
      // name like any single variable.
      case BR._all:
        return "_all";
      case BR.theme:
        return "theme";
      // Any other id has no name here.
      default:
        return null;
    }
  }
}
