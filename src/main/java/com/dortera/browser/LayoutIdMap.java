package com.dortera.browser;

import common.ViewBindingAdapters;

import java.util.HashMap;

/**
 * Only static members, so it is never instantiated. The table is written only in the static block,
 * once, when the class is first initialized.
 */
public abstract class LayoutIdMap {

    // Layout resource keys ("layout/<name>_0") to their layout ids.
    public static final HashMap layoutNames = new HashMap<>(160);

    static {
        // Each call carries two entries, each an id before its key. Within every call the second
        // id is the first plus one, e.g. 2131492898 and 2131492899.
        ViewBindingAdapters.putPair(2131492898, layoutNames, "layout/dialog_bookmark_0", 2131492899, "layout/dialog_choice_0");
        ViewBindingAdapters.putPair(2131492900, layoutNames, "layout/dialog_confirm_0", 2131492901, "layout/dialog_external_0");
        ViewBindingAdapters.putPair(2131492902, layoutNames, "layout/dialog_http_auth_0", 2131492903, "layout/dialog_prompt_0");
        ViewBindingAdapters.putPair(2131492904, layoutNames, "layout/dialog_qrcode_0", 2131492905, "layout/dialog_rating_0");
        ViewBindingAdapters.putPair(2131492906, layoutNames, "layout/dialog_seek_0", 2131492907, "layout/dialog_translate_0");
        // Keys are used exactly as spelled here, including "elemenet_bubble_tab"; a lookup only
        // finds a key written the same way.
        ViewBindingAdapters.putPair(2131492908, layoutNames, "layout/elemenet_bubble_tab_0", 2131492909, "layout/element_bookmark_folder_0");
        ViewBindingAdapters.putPair(2131492910, layoutNames, "layout/element_bookmark_item_0", 2131492911, "layout/element_bookmark_path_0");
        ViewBindingAdapters.putPair(2131492912, layoutNames, "layout/element_bookmark_path_item_0", 2131492913, "layout/element_bpp_head_0");
        ViewBindingAdapters.putPair(2131492914, layoutNames, "layout/element_bpp_head_item_0", 2131492915, "layout/element_bpp_icon_item_0");
        ViewBindingAdapters.putPair(2131492916, layoutNames, "layout/element_bpp_item_0", 2131492917, "layout/element_bpp_option_item_0");
        ViewBindingAdapters.putPair(2131492918, layoutNames, "layout/element_bpp_passconf_item_0", 2131492919, "layout/element_choice_acts_0");
        ViewBindingAdapters.putPair(2131492920, layoutNames, "layout/element_choice_card_0", 2131492921, "layout/element_choice_item_0");
        ViewBindingAdapters.putPair(2131492922, layoutNames, "layout/element_context_menu_head_0", 2131492923, "layout/element_context_menu_item_0");
        ViewBindingAdapters.putPair(2131492924, layoutNames, "layout/element_date_0", 2131492925, "layout/element_dialog_choice_item_0");
        ViewBindingAdapters.putPair(2131492926, layoutNames, "layout/element_dlx_block_0", 2131492927, "layout/element_dlx_media_0");
        ViewBindingAdapters.putPair(2131492928, layoutNames, "layout/element_dlx_meta_0", 2131492929, "layout/element_dlx_space_0");
        ViewBindingAdapters.putPair(2131492930, layoutNames, "layout/element_download_fltr_0", 2131492931, "layout/element_download_fltr_item_0");
        ViewBindingAdapters.putPair(2131492932, layoutNames, "layout/element_download_item_0", 2131492933, "layout/element_history_item_0");
        ViewBindingAdapters.putPair(2131492934, layoutNames, "layout/element_hls_item_0", 2131492935, "layout/element_home_apps_0");
        ViewBindingAdapters.putPair(2131492936, layoutNames, "layout/element_home_apps_card_0", 2131492937, "layout/element_home_gold_0");
        ViewBindingAdapters.putPair(2131492938, layoutNames, "layout/element_home_inco_0", 2131492939, "layout/element_home_test_0");
        ViewBindingAdapters.putPair(2131492940, layoutNames, "layout/element_menu_browser_item_0", 2131492941, "layout/element_menu_list_item_0");
        ViewBindingAdapters.putPair(2131492942, layoutNames, "layout/element_menu_list_line_0", 2131492943, "layout/element_none_0");
        ViewBindingAdapters.putPair(2131492944, layoutNames, "layout/element_options_home_0", 2131492945, "layout/element_options_home_item_0");
        ViewBindingAdapters.putPair(2131492946, layoutNames, "layout/element_options_more_0", 2131492947, "layout/element_options_more_item_0");
        ViewBindingAdapters.putPair(2131492948, layoutNames, "layout/element_options_plug_0", 2131492949, "layout/element_options_tool_0");
        ViewBindingAdapters.putPair(2131492950, layoutNames, "layout/element_options_tool_item_0", 2131492951, "layout/element_options_user_0");
        ViewBindingAdapters.putPair(2131492952, layoutNames, "layout/element_page_item_0", 2131492953, "layout/element_passcode_button_0");
        ViewBindingAdapters.putPair(2131492954, layoutNames, "layout/element_passcode_button_sheet_0", 2131492955, "layout/element_passcode_dot_0");
        ViewBindingAdapters.putPair(2131492956, layoutNames, "layout/element_passcode_dot_sheet_0", 2131492957, "layout/element_plug_item_0");
        ViewBindingAdapters.putPair(2131492958, layoutNames, "layout/element_pull_action_0", 2131492959, "layout/element_settings_head_0");
        ViewBindingAdapters.putPair(2131492960, layoutNames, "layout/element_settings_item_0", 2131492961, "layout/element_shortcut_0");
        ViewBindingAdapters.putPair(2131492962, layoutNames, "layout/element_shortcut_profile_0", 2131492963, "layout/element_site_cert_0");
        ViewBindingAdapters.putPair(2131492964, layoutNames, "layout/element_site_cert_item_0", 2131492965, "layout/element_site_perm_0");
        ViewBindingAdapters.putPair(2131492966, layoutNames, "layout/element_site_perm_item_0", 2131492967, "layout/element_sniffer_item_0");
        ViewBindingAdapters.putPair(2131492968, layoutNames, "layout/element_sniffer_oops_0", 2131492969, "layout/element_sr_acts_0");
        ViewBindingAdapters.putPair(2131492970, layoutNames, "layout/element_sr_conf_0", 2131492971, "layout/element_sr_dont_0");
        ViewBindingAdapters.putPair(2131492972, layoutNames, "layout/element_sr_file_0", 2131492973, "layout/element_suggestion_0");
        ViewBindingAdapters.putPair(2131492974, layoutNames, "layout/element_tabs_card_group_0", 2131492975, "layout/element_tabs_card_group_item_0");
        ViewBindingAdapters.putPair(2131492976, layoutNames, "layout/element_tabs_card_tab_0", 2131492977, "layout/element_theme_item_0");
        ViewBindingAdapters.putPair(2131492978, layoutNames, "layout/element_torrent_conf_0", 2131492979, "layout/element_torrent_fail_0");
        ViewBindingAdapters.putPair(2131492980, layoutNames, "layout/element_torrent_head_0", 2131492981, "layout/element_torrent_wait_0");
        ViewBindingAdapters.putPair(2131492982, layoutNames, "layout/element_ts_folder_0", 2131492983, "layout/element_ts_item_0");
        ViewBindingAdapters.putPair(2131492984, layoutNames, "layout/element_upgrade_benefit_0", 2131492985, "layout/element_upgrade_month_0");
        ViewBindingAdapters.putPair(2131492986, layoutNames, "layout/element_upgrade_note_0", 2131492987, "layout/element_upgrade_space_0");
        ViewBindingAdapters.putPair(2131492988, layoutNames, "layout/element_upgrade_title_0", 2131492989, "layout/element_upgrade_wait_0");
        ViewBindingAdapters.putPair(2131492990, layoutNames, "layout/element_upgrade_year_0", 2131492991, "layout/element_vanish_action_0");
        ViewBindingAdapters.putPair(2131492992, layoutNames, "layout/element_vanish_option_0", 2131492993, "layout/element_vpn_c_apps_foot_0");
        ViewBindingAdapters.putPair(2131492994, layoutNames, "layout/element_vpn_c_apps_head_0", 2131492995, "layout/element_vpn_c_apps_item_0");
        ViewBindingAdapters.putPair(2131492996, layoutNames, "layout/element_vpn_c_apps_load_0", 2131492997, "layout/element_vpn_c_toggle_0");
        ViewBindingAdapters.putPair(2131492998, layoutNames, "layout/element_vpn_dash_0", 2131492999, "layout/element_vpn_fail_0");
        ViewBindingAdapters.putPair(2131493000, layoutNames, "layout/element_vpn_foot_0", 2131493001, "layout/element_vpn_gaps_0");
        ViewBindingAdapters.putPair(2131493002, layoutNames, "layout/element_vpn_gift_0", 2131493003, "layout/element_vpn_land_0");
        ViewBindingAdapters.putPair(2131493004, layoutNames, "layout/element_vpn_wait_0", 2131493005, "layout/element_zero_results_0");
        // The ids jump here from 2131493005 to 2131493008. They are not contiguous across the
        // table, so an id cannot be worked out from a key's position.
        ViewBindingAdapters.putPair(2131493008, layoutNames, "layout/instance_0", 2131493009, "layout/menu_list_0");
        // Another jump, from 2131493009 to 2131493026; keep each id next to its own key when
        // editing.
        ViewBindingAdapters.putPair(2131493026, layoutNames, "layout/open_item_0", 2131493027, "layout/open_list_0");
        ViewBindingAdapters.putPair(2131493028, layoutNames, "layout/panel_context_menu_0", 2131493029, "layout/panel_options_0");
        ViewBindingAdapters.putPair(2131493030, layoutNames, "layout/panel_qr_0", 2131493031, "layout/panel_tabs_0");
        // Ids skip from 2131493031 to 2131493035 here.
        ViewBindingAdapters.putPair(2131493035, layoutNames, "layout/sheet_a2h_0", 2131493036, "layout/sheet_bookmarks_0");
        ViewBindingAdapters.putPair(2131493037, layoutNames, "layout/sheet_bpp_0", 2131493038, "layout/sheet_bpp_danger_0");
        ViewBindingAdapters.putPair(2131493039, layoutNames, "layout/sheet_bpp_icon_0", 2131493040, "layout/sheet_bpp_options_0");
        ViewBindingAdapters.putPair(2131493041, layoutNames, "layout/sheet_bpp_passcode_0", 2131493042, "layout/sheet_bpp_passconf_0");
        ViewBindingAdapters.putPair(2131493043, layoutNames, "layout/sheet_bpp_prompt_0", 2131493044, "layout/sheet_choice_0");
        ViewBindingAdapters.putPair(2131493045, layoutNames, "layout/sheet_color_0", 2131493046, "layout/sheet_dial_edit_0");
        ViewBindingAdapters.putPair(2131493047, layoutNames, "layout/sheet_dlx_0", 2131493048, "layout/sheet_doc_0");
        ViewBindingAdapters.putPair(2131493049, layoutNames, "layout/sheet_downloads_0", 2131493050, "layout/sheet_feedback_0");
        ViewBindingAdapters.putPair(2131493051, layoutNames, "layout/sheet_group_0", 2131493052, "layout/sheet_history_0");
        ViewBindingAdapters.putPair(2131493053, layoutNames, "layout/sheet_hls_0", 2131493054, "layout/sheet_media_sniffer_0");
        ViewBindingAdapters.putPair(2131493055, layoutNames, "layout/sheet_pages_0", 2131493056, "layout/sheet_preview_0");
        ViewBindingAdapters.putPair(2131493057, layoutNames, "layout/sheet_settings_0", 2131493058, "layout/sheet_share_0");
        ViewBindingAdapters.putPair(2131493059, layoutNames, "layout/sheet_site_0", 2131493060, "layout/sheet_speedrun_0");
        ViewBindingAdapters.putPair(2131493061, layoutNames, "layout/sheet_theme_0", 2131493062, "layout/sheet_torrent_0");
        ViewBindingAdapters.putPair(2131493063, layoutNames, "layout/sheet_torrent_selector_0", 2131493064, "layout/sheet_upgrade_0");
        ViewBindingAdapters.putPair(2131493065, layoutNames, "layout/sheet_vanish_0", 2131493066, "layout/sheet_vpn_0");
        ViewBindingAdapters.putPair(2131493067, layoutNames, "layout/sheet_vpn_config_0", 2131493068, "layout/space_consent_0");
        ViewBindingAdapters.putPair(2131493069, layoutNames, "layout/space_find_0", 2131493070, "layout/space_scan_0");
        // Ids skip 2131493071, going from 2131493070 to 2131493072.
        ViewBindingAdapters.putPair(2131493072, layoutNames, "layout/surf_0", 2131493073, "layout/toast_0");
        ViewBindingAdapters.putPair(2131493074, layoutNames, "layout/view_passcode_0", 2131493075, "layout/view_passcode_sheet_0");
        ViewBindingAdapters.putPair(2131493076, layoutNames, "layout/view_plugin_0", 2131493077, "layout/view_squircle_0");
        // Last of the 80 calls, giving 160 keys, the same number as the initial capacity above.
        ViewBindingAdapters.putPair(2131493078, layoutNames, "layout/view_undo_0", 2131493079, "layout/view_vpn_icon_0");
    }
}
