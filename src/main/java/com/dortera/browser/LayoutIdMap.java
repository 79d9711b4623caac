/*
 * Builds a shared map from layout key strings to layout resource ids, once, when the class is
 * initialized. Every key is "layout/" plus the layout's resource name plus "_0", so
 * dialog_bookmark gives "layout/dialog_bookmark_0". The static block passes the map to
 * ViewBindingAdapters.putPair along with two ids and two keys per call. Code reads layoutNames
 * after that block has run, and HashMap.get returns null for a key that was never passed.
 */
package com.dortera.browser;

import common.ViewBindingAdapters;

import java.util.HashMap;

/**
 * The class is abstract and exposes only a static field, so it cannot be instantiated directly and
 * is used through LayoutIdMap.layoutNames. The field reference cannot be reassigned, but the
 * HashMap behind it is an ordinary mutable map. Its raw type means values come back as Object and
 * need a cast at each read. The initial capacity of 160 matches the 160 keys passed below. HashMap
 * rounds 160 up to a 256-slot table with a 0.75 load factor, which gives a resize threshold of
 * 192, so loading every key causes no rehash.
 */
public abstract class LayoutIdMap {

    // Layout resource keys ("layout/<name>_0") to their layout ids.
    public static final HashMap layoutNames = new HashMap<>(160);

    static {
        // Each call takes its arguments in this order: first id, map, first key, second id, second
        // key. The key placed after an id names that same layout, as here, where
        // R.layout.dialog_choice is followed by "layout/dialog_choice_0". The dialog_ layouts come
        // first, and the calls run in ascending name order.
        ViewBindingAdapters.putPair(R.layout.dialog_bookmark, layoutNames, "layout/dialog_bookmark_0", R.layout.dialog_choice, "layout/dialog_choice_0");
        ViewBindingAdapters.putPair(R.layout.dialog_confirm, layoutNames, "layout/dialog_confirm_0", R.layout.dialog_external, "layout/dialog_external_0");
        ViewBindingAdapters.putPair(R.layout.dialog_http_auth, layoutNames, "layout/dialog_http_auth_0", R.layout.dialog_prompt, "layout/dialog_prompt_0");
        ViewBindingAdapters.putPair(R.layout.dialog_qrcode, layoutNames, "layout/dialog_qrcode_0", R.layout.dialog_rating, "layout/dialog_rating_0");
        ViewBindingAdapters.putPair(R.layout.dialog_seek, layoutNames, "layout/dialog_seek_0", R.layout.dialog_translate, "layout/dialog_translate_0");
        // Ascending order puts elemenet_bubble_tab before element_bookmark_folder because the
        // names first differ at the seventh letter, where 'e' sorts before 't'. The key string
        // repeats the resource name with exactly that spelling.
        ViewBindingAdapters.putPair(R.layout.elemenet_bubble_tab, layoutNames, "layout/elemenet_bubble_tab_0", R.layout.element_bookmark_folder, "layout/element_bookmark_folder_0");
        ViewBindingAdapters.putPair(R.layout.element_bookmark_item, layoutNames, "layout/element_bookmark_item_0", R.layout.element_bookmark_path, "layout/element_bookmark_path_0");
        ViewBindingAdapters.putPair(R.layout.element_bookmark_path_item, layoutNames, "layout/element_bookmark_path_item_0", R.layout.element_bpp_head, "layout/element_bpp_head_0");
        ViewBindingAdapters.putPair(R.layout.element_bpp_head_item, layoutNames, "layout/element_bpp_head_item_0", R.layout.element_bpp_icon_item, "layout/element_bpp_icon_item_0");
        ViewBindingAdapters.putPair(R.layout.element_bpp_item, layoutNames, "layout/element_bpp_item_0", R.layout.element_bpp_option_item, "layout/element_bpp_option_item_0");
        ViewBindingAdapters.putPair(R.layout.element_bpp_passconf_item, layoutNames, "layout/element_bpp_passconf_item_0", R.layout.element_choice_acts, "layout/element_choice_acts_0");
        ViewBindingAdapters.putPair(R.layout.element_choice_card, layoutNames, "layout/element_choice_card_0", R.layout.element_choice_item, "layout/element_choice_item_0");
        ViewBindingAdapters.putPair(R.layout.element_context_menu_head, layoutNames, "layout/element_context_menu_head_0", R.layout.element_context_menu_item, "layout/element_context_menu_item_0");
        ViewBindingAdapters.putPair(R.layout.element_date, layoutNames, "layout/element_date_0", R.layout.element_dialog_choice_item, "layout/element_dialog_choice_item_0");
        ViewBindingAdapters.putPair(R.layout.element_dlx_block, layoutNames, "layout/element_dlx_block_0", R.layout.element_dlx_media, "layout/element_dlx_media_0");
        ViewBindingAdapters.putPair(R.layout.element_dlx_meta, layoutNames, "layout/element_dlx_meta_0", R.layout.element_dlx_space, "layout/element_dlx_space_0");
        ViewBindingAdapters.putPair(R.layout.element_download_fltr, layoutNames, "layout/element_download_fltr_0", R.layout.element_download_fltr_item, "layout/element_download_fltr_item_0");
        ViewBindingAdapters.putPair(R.layout.element_download_item, layoutNames, "layout/element_download_item_0", R.layout.element_history_item, "layout/element_history_item_0");
        ViewBindingAdapters.putPair(R.layout.element_hls_item, layoutNames, "layout/element_hls_item_0", R.layout.element_home_apps, "layout/element_home_apps_0");
        ViewBindingAdapters.putPair(R.layout.element_home_apps_card, layoutNames, "layout/element_home_apps_card_0", R.layout.element_home_gold, "layout/element_home_gold_0");
        ViewBindingAdapters.putPair(R.layout.element_home_inco, layoutNames, "layout/element_home_inco_0", R.layout.element_home_test, "layout/element_home_test_0");
        ViewBindingAdapters.putPair(R.layout.element_menu_browser_item, layoutNames, "layout/element_menu_browser_item_0", R.layout.element_menu_list_item, "layout/element_menu_list_item_0");
        ViewBindingAdapters.putPair(R.layout.element_menu_list_line, layoutNames, "layout/element_menu_list_line_0", R.layout.element_none, "layout/element_none_0");
        ViewBindingAdapters.putPair(R.layout.element_options_home, layoutNames, "layout/element_options_home_0", R.layout.element_options_home_item, "layout/element_options_home_item_0");
        ViewBindingAdapters.putPair(R.layout.element_options_more, layoutNames, "layout/element_options_more_0", R.layout.element_options_more_item, "layout/element_options_more_item_0");
        ViewBindingAdapters.putPair(R.layout.element_options_plug, layoutNames, "layout/element_options_plug_0", R.layout.element_options_tool, "layout/element_options_tool_0");
        ViewBindingAdapters.putPair(R.layout.element_options_tool_item, layoutNames, "layout/element_options_tool_item_0", R.layout.element_options_user, "layout/element_options_user_0");
        ViewBindingAdapters.putPair(R.layout.element_page_item, layoutNames, "layout/element_page_item_0", R.layout.element_passcode_button, "layout/element_passcode_button_0");
        ViewBindingAdapters.putPair(R.layout.element_passcode_button_sheet, layoutNames, "layout/element_passcode_button_sheet_0", R.layout.element_passcode_dot, "layout/element_passcode_dot_0");
        ViewBindingAdapters.putPair(R.layout.element_passcode_dot_sheet, layoutNames, "layout/element_passcode_dot_sheet_0", R.layout.element_plug_item, "layout/element_plug_item_0");
        ViewBindingAdapters.putPair(R.layout.element_pull_action, layoutNames, "layout/element_pull_action_0", R.layout.element_settings_head, "layout/element_settings_head_0");
        ViewBindingAdapters.putPair(R.layout.element_settings_item, layoutNames, "layout/element_settings_item_0", R.layout.element_shortcut, "layout/element_shortcut_0");
        ViewBindingAdapters.putPair(R.layout.element_shortcut_profile, layoutNames, "layout/element_shortcut_profile_0", R.layout.element_site_cert, "layout/element_site_cert_0");
        ViewBindingAdapters.putPair(R.layout.element_site_cert_item, layoutNames, "layout/element_site_cert_item_0", R.layout.element_site_perm, "layout/element_site_perm_0");
        ViewBindingAdapters.putPair(R.layout.element_site_perm_item, layoutNames, "layout/element_site_perm_item_0", R.layout.element_sniffer_item, "layout/element_sniffer_item_0");
        ViewBindingAdapters.putPair(R.layout.element_sniffer_oops, layoutNames, "layout/element_sniffer_oops_0", R.layout.element_sr_acts, "layout/element_sr_acts_0");
        ViewBindingAdapters.putPair(R.layout.element_sr_conf, layoutNames, "layout/element_sr_conf_0", R.layout.element_sr_dont, "layout/element_sr_dont_0");
        ViewBindingAdapters.putPair(R.layout.element_sr_file, layoutNames, "layout/element_sr_file_0", R.layout.element_suggestion, "layout/element_suggestion_0");
        ViewBindingAdapters.putPair(R.layout.element_tabs_card_group, layoutNames, "layout/element_tabs_card_group_0", R.layout.element_tabs_card_group_item, "layout/element_tabs_card_group_item_0");
        ViewBindingAdapters.putPair(R.layout.element_tabs_card_tab, layoutNames, "layout/element_tabs_card_tab_0", R.layout.element_theme_item, "layout/element_theme_item_0");
        ViewBindingAdapters.putPair(R.layout.element_torrent_conf, layoutNames, "layout/element_torrent_conf_0", R.layout.element_torrent_fail, "layout/element_torrent_fail_0");
        ViewBindingAdapters.putPair(R.layout.element_torrent_head, layoutNames, "layout/element_torrent_head_0", R.layout.element_torrent_wait, "layout/element_torrent_wait_0");
        ViewBindingAdapters.putPair(R.layout.element_ts_folder, layoutNames, "layout/element_ts_folder_0", R.layout.element_ts_item, "layout/element_ts_item_0");
        ViewBindingAdapters.putPair(R.layout.element_upgrade_benefit, layoutNames, "layout/element_upgrade_benefit_0", R.layout.element_upgrade_month, "layout/element_upgrade_month_0");
        ViewBindingAdapters.putPair(R.layout.element_upgrade_note, layoutNames, "layout/element_upgrade_note_0", R.layout.element_upgrade_space, "layout/element_upgrade_space_0");
        ViewBindingAdapters.putPair(R.layout.element_upgrade_title, layoutNames, "layout/element_upgrade_title_0", R.layout.element_upgrade_wait, "layout/element_upgrade_wait_0");
        ViewBindingAdapters.putPair(R.layout.element_upgrade_year, layoutNames, "layout/element_upgrade_year_0", R.layout.element_vanish_action, "layout/element_vanish_action_0");
        ViewBindingAdapters.putPair(R.layout.element_vanish_option, layoutNames, "layout/element_vanish_option_0", R.layout.element_vpn_c_apps_foot, "layout/element_vpn_c_apps_foot_0");
        ViewBindingAdapters.putPair(R.layout.element_vpn_c_apps_head, layoutNames, "layout/element_vpn_c_apps_head_0", R.layout.element_vpn_c_apps_item, "layout/element_vpn_c_apps_item_0");
        ViewBindingAdapters.putPair(R.layout.element_vpn_c_apps_load, layoutNames, "layout/element_vpn_c_apps_load_0", R.layout.element_vpn_c_toggle, "layout/element_vpn_c_toggle_0");
        ViewBindingAdapters.putPair(R.layout.element_vpn_dash, layoutNames, "layout/element_vpn_dash_0", R.layout.element_vpn_fail, "layout/element_vpn_fail_0");
        ViewBindingAdapters.putPair(R.layout.element_vpn_foot, layoutNames, "layout/element_vpn_foot_0", R.layout.element_vpn_gaps, "layout/element_vpn_gaps_0");
        ViewBindingAdapters.putPair(R.layout.element_vpn_gift, layoutNames, "layout/element_vpn_gift_0", R.layout.element_vpn_land, "layout/element_vpn_land_0");
        // The two layouts in one call need not belong together. element_vpn_wait and
        // element_zero_results share this call only because they sit next to each other in name
        // order, so a pairing reflects position and nothing more.
        ViewBindingAdapters.putPair(R.layout.element_vpn_wait, layoutNames, "layout/element_vpn_wait_0", R.layout.element_zero_results, "layout/element_zero_results_0");
        // After the element_ group, the order continues with instance, menu_list, the open_
        // layouts and the panel_ layouts, and then the sheet_ layouts.
        ViewBindingAdapters.putPair(R.layout.instance, layoutNames, "layout/instance_0", R.layout.menu_list, "layout/menu_list_0");
        ViewBindingAdapters.putPair(R.layout.open_item, layoutNames, "layout/open_item_0", R.layout.open_list, "layout/open_list_0");
        ViewBindingAdapters.putPair(R.layout.panel_context_menu, layoutNames, "layout/panel_context_menu_0", R.layout.panel_options, "layout/panel_options_0");
        ViewBindingAdapters.putPair(R.layout.panel_qr, layoutNames, "layout/panel_qr_0", R.layout.panel_tabs, "layout/panel_tabs_0");
        ViewBindingAdapters.putPair(R.layout.sheet_a2h, layoutNames, "layout/sheet_a2h_0", R.layout.sheet_bookmarks, "layout/sheet_bookmarks_0");
        ViewBindingAdapters.putPair(R.layout.sheet_bpp, layoutNames, "layout/sheet_bpp_0", R.layout.sheet_bpp_danger, "layout/sheet_bpp_danger_0");
        ViewBindingAdapters.putPair(R.layout.sheet_bpp_icon, layoutNames, "layout/sheet_bpp_icon_0", R.layout.sheet_bpp_options, "layout/sheet_bpp_options_0");
        ViewBindingAdapters.putPair(R.layout.sheet_bpp_passcode, layoutNames, "layout/sheet_bpp_passcode_0", R.layout.sheet_bpp_passconf, "layout/sheet_bpp_passconf_0");
        ViewBindingAdapters.putPair(R.layout.sheet_bpp_prompt, layoutNames, "layout/sheet_bpp_prompt_0", R.layout.sheet_choice, "layout/sheet_choice_0");
        ViewBindingAdapters.putPair(R.layout.sheet_color, layoutNames, "layout/sheet_color_0", R.layout.sheet_dial_edit, "layout/sheet_dial_edit_0");
        ViewBindingAdapters.putPair(R.layout.sheet_dlx, layoutNames, "layout/sheet_dlx_0", R.layout.sheet_doc, "layout/sheet_doc_0");
        ViewBindingAdapters.putPair(R.layout.sheet_downloads, layoutNames, "layout/sheet_downloads_0", R.layout.sheet_feedback, "layout/sheet_feedback_0");
        ViewBindingAdapters.putPair(R.layout.sheet_group, layoutNames, "layout/sheet_group_0", R.layout.sheet_history, "layout/sheet_history_0");
        ViewBindingAdapters.putPair(R.layout.sheet_hls, layoutNames, "layout/sheet_hls_0", R.layout.sheet_media_sniffer, "layout/sheet_media_sniffer_0");
        ViewBindingAdapters.putPair(R.layout.sheet_pages, layoutNames, "layout/sheet_pages_0", R.layout.sheet_preview, "layout/sheet_preview_0");
        ViewBindingAdapters.putPair(R.layout.sheet_settings, layoutNames, "layout/sheet_settings_0", R.layout.sheet_share, "layout/sheet_share_0");
        ViewBindingAdapters.putPair(R.layout.sheet_site, layoutNames, "layout/sheet_site_0", R.layout.sheet_speedrun, "layout/sheet_speedrun_0");
        ViewBindingAdapters.putPair(R.layout.sheet_theme, layoutNames, "layout/sheet_theme_0", R.layout.sheet_torrent, "layout/sheet_torrent_0");
        ViewBindingAdapters.putPair(R.layout.sheet_torrent_selector, layoutNames, "layout/sheet_torrent_selector_0", R.layout.sheet_upgrade, "layout/sheet_upgrade_0");
        ViewBindingAdapters.putPair(R.layout.sheet_vanish, layoutNames, "layout/sheet_vanish_0", R.layout.sheet_vpn, "layout/sheet_vpn_0");
        // This call crosses groups, joining the last sheet_ layout with the first space_ layout;
        // again, only their position in name order puts them together.
        ViewBindingAdapters.putPair(R.layout.sheet_vpn_config, layoutNames, "layout/sheet_vpn_config_0", R.layout.space_consent, "layout/space_consent_0");
        ViewBindingAdapters.putPair(R.layout.space_find, layoutNames, "layout/space_find_0", R.layout.space_scan, "layout/space_scan_0");
        // Single-word names follow the same key rule, so toast gives "layout/toast_0" and surf
        // gives "layout/surf_0".
        ViewBindingAdapters.putPair(R.layout.surf, layoutNames, "layout/surf_0", R.layout.toast, "layout/toast_0");
        // Lookups use exact string equality, so "layout/view_passcode_0" and
        // "layout/view_passcode_sheet_0" are separate keys; a name that begins with another name
        // never matches it.
        ViewBindingAdapters.putPair(R.layout.view_passcode, layoutNames, "layout/view_passcode_0", R.layout.view_passcode_sheet, "layout/view_passcode_sheet_0");
        ViewBindingAdapters.putPair(R.layout.view_plugin, layoutNames, "layout/view_plugin_0", R.layout.view_squircle, "layout/view_squircle_0");
        // This is the last of 80 calls, which brings the passed keys to 160, all distinct, so no
        // key string is handed over twice. The JVM runs this block once, and other threads that
        // touch LayoutIdMap wait until class initialization finishes, so they do not reach the map
        // before this call returns.
        ViewBindingAdapters.putPair(R.layout.view_undo, layoutNames, "layout/view_undo_0", R.layout.view_vpn_icon, "layout/view_vpn_icon_0");
    }
}
