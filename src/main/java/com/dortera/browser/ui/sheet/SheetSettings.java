/*
 * Shows the browser's settings as one searchable sheet list. scheduleDismiss rebuilds `allItems`
 * from the config store and host state, and each row goes through addItem, which tags it and adds
 * a lowercase, letters-only search string. applyFilter then copies the rows that match `query`
 * into `visibleItems`, which the adapter shows, and puts a section header bundle before the first
 * shown row of each section. `prefs` and `adapter` are assigned in onViewCreated, so the view must
 * exist before scheduleDismiss or applyFilter runs. While the search container is visible,
 * animateDismiss leaves search mode instead of closing the sheet.
 */
package com.dortera.browser.ui.sheet;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;

import common.ViewBindingAdapters;
import app.browser.store.BrowserDatabase;
import app.dialog.SearchTextWatcher;
import features.FeatureFlags;

import com.google.android.gms.internal.ads.V9;
import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.Search$Engine;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.element.options.ElementRef;
import com.dortera.browser.ui.panel.EnterKeyListener;
import com.dortera.browser.ui.view.SheetList;

import java.util.ArrayList;
import java.util.HashSet;

public class SheetSettings extends BaseSheetFragment {

	public View mainContainer;
	public View searchContainer;
	public AppCompatEditText searchField;
	public View backButton;
	public SheetList list;
	public SheetListAdapter adapter;
	/**
	 * Filter text for applyFilter. When it is null, every row is shown; an empty string also
	 * matches every row, because contains("") is true.
	 */
	public String query;

	public BrowserDatabase prefs;

	/**
	 * Every setting row in the order scheduleDismiss built it. This order decides section
	 * grouping, because applyFilter emits a header only before the first row of each slot.
	 */
	public final ArrayList<Bundle> allItems = new ArrayList<>();
	/**
	 * What the adapter shows: section header bundles ("type" = "head") mixed with the matching
	 * item bundles ("type" = "item").
	 */
	public final ArrayList<Bundle> visibleItems = new ArrayList<>();

	public ElementRef parentSheet;

	/**
	 * Section of a settings row. A row's "slot" value must be one of these constant names, because
	 * addItem and applyFilter resolve it with valueOf.
	 */
	public enum Section {
		PRIVACY(R.drawable.ic_action_privacy, R.string.sheet_title_privacy),
		SEARCH_ENGINE(R.drawable.ic_action_search, R.string.sheet_title_search_engine),
		USER_INTERFACE(R.drawable.ic_action_user_interface, R.string.sheet_title_user_interface),
		TAB_SETTINGS(R.drawable.ic_action_tabs, R.string.sheet_title_tab_settings),
		BROWSING_MODE(R.drawable.ic_action_browse, R.string.sheet_title_browsing_mode),
		SURFING_PREFERENCES(R.drawable.ic_action_surfing, R.string.sheet_title_surfing_preferences),
		DOWNLOADS(R.drawable.ic_action_downloads, R.string.sheet_title_downloads),
		TORRENTS(R.drawable.ic_action_torrents, R.string.sheet_title_torrents),
		SPEED_DIAL(R.drawable.ic_action_speed_dial, R.string.sheet_title_speed_dial);

		private final int icon;
		private final int name;

		Section(int icon, int name) {
			this.icon = icon;
			this.name = name;
		}

		/**
		 * Static accessor for the title string resource. The private int field `name` is separate
		 * from the enum's name() method, which gives the constant's name.
		 */
		public static int getTitleRes(Section section) {
			return section.name;
		}

		/**
		 * Builds the header row for this section. "name" holds the constant name (for example
		 * "PRIVACY"), "head" holds the title resource and "icon" holds the drawable.
		 */
		public Bundle sheetBundle() {
			Bundle bundle = ViewBindingAdapters.bundleOf("type", "head");
			bundle.putString("name", name());
			bundle.putInt("icon", icon);
			bundle.putInt("head", name);
			return bundle;
		}

	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// The bound object must be an ElementRef, or this cast throws ClassCastException.
		parentSheet = (ElementRef) boundObject;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.sheet_settings;
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);

		view.findViewById(R.id.button_close).setOnClickListener(new SettingsClickListener(this, 0));

		mainContainer = view.findViewById(R.id.sheet_main_content);
		searchContainer = view.findViewById(R.id.sheet_search_container);
		searchField = view.findViewById(R.id.sheet_search_field);
		backButton = view.findViewById(R.id.button_back);

		adapter = new SheetListAdapter(6, this);

		// `prefs` is set only here, so scheduleDismiss can read stored settings only after
		// onViewCreated has run.
		prefs = host.configStore;

		list = view.findViewById(R.id.sheet_list);
		list.setMain(sheet);
		list.setAdapter(adapter);
		list.setLayoutManager(new LinearLayoutManager(host.getApplicationContext()));

		view.findViewById(R.id.button_search).setOnClickListener(new SettingsClickListener(this, 1));

		searchField.addTextChangedListener(new SearchTextWatcher(this, 6));

		searchField.setOnFocusChangeListener(new SheetFocusListener(this, 5));

		backButton.setOnClickListener(new SettingsClickListener(this, 2));

		searchField.setOnKeyListener(new EnterKeyListener(6));
	}

	@Override
	public final void animateDismiss() {
		// While searching, a dismiss request first leaves search mode. It clears the field, hides
		// the keyboard and shows the main content again, so a second request is needed to animate
		// the sheet out.
		if (searchContainer.getVisibility() == View.VISIBLE) {
			searchField.setText("");
			hideKeyboard(searchField);
			mainContainer.setVisibility(View.VISIBLE);
			searchContainer.setVisibility(View.GONE);
		} else {
			animateOut();
		}
	}

	/* load and filter all settings */
	@Override
	public final void scheduleDismiss() {
		super.scheduleDismiss();

		// Clearing first stops rows from doubling when the list is rebuilt more than once.
		allItems.clear();

		Bundle clearData = new Bundle();
		clearData.putString("item", "clear-data");
		V9.q(Section.PRIVACY, clearData, "slot", "head", R.string.text_clear_all_item_head);
		clearData.putInt("body", R.string.text_clear_all_item_body);
		addItem(clearData);

		// Vanish mode counts as on whenever any value is stored under "vanish"; the stored text is
		// never compared.
		boolean vanish = prefs.getConfig("vanish") != null;
		Bundle vanishMode = ViewBindingAdapters.bundleOf("item", "vanish-mode");
		V9.q(Section.PRIVACY, vanishMode, "slot", "head", R.string.text_enable_vanish_mode_head);
		vanishMode.putInt("body", R.string.text_enable_vanish_mode_body);
		vanishMode.putString("mode", "tick");
		vanishMode.putBoolean("tick", vanish);
		addItem(vanishMode);

        // The WebRTC row, and the AMP-skipping and zoom rows further down, appear only when the
        // DOCUMENT_START_SCRIPT feature is supported.
        if (FeatureFlags.isSupported("DOCUMENT_START_SCRIPT")) {
            String rtcValue = prefs.getConfig("privacy-webrtc");
            // Off by default: a missing value becomes "0", so the row is unticked until "1" is
            // stored.
            boolean Rtc = (rtcValue == null ? "0" : rtcValue).equals("1");
            Bundle dubleRtc = ViewBindingAdapters.bundleOf("item", "privacy-webrtc");
            V9.q(Section.PRIVACY, dubleRtc, "slot", "head", R.string.text_webrtc_protection_title);
            dubleRtc.putInt("body", R.string.text_webrtc_protection_description);
            dubleRtc.putString("mode", "tick");
            dubleRtc.putBoolean("tick", Rtc);
            addItem(dubleRtc);
        }

		Bundle searchEngine = ViewBindingAdapters.bundleOf("item", "search-engine-v4");
		V9.q(Section.SEARCH_ENGINE, searchEngine, "slot", "head", R.string.text_search_engine_item_head);
		Search$Engine sengine = (Search$Engine) ((ObservableField) host.sessionTask.engine).get();
		// Falls back to the literal "Example" when the session has no engine set.
		searchEngine.putString("body", sengine == null ? "Example" : sengine.site());
		addItem(searchEngine);

		String trendsValue = prefs.getConfig("search-trends-v1");
		// On by default: a missing value becomes "1", so the box shows ticked. The same holds for
		// bypass, tab recovery, manual downloads and the torrent launcher.
		boolean trends = (trendsValue == null ? "1" : trendsValue).equals("1");
		Bundle trendsV1 = ViewBindingAdapters.bundleOf("item", "search-trends-v1");
		V9.q(Section.SEARCH_ENGINE, trendsV1, "slot", "head", R.string.text_search_suggestions_title);
		trendsV1.putInt("body", R.string.text_search_suggestions_description);
		trendsV1.putString("mode", "tick");
		trendsV1.putBoolean("tick", trends);
		addItem(trendsV1);

		String bypassValue = prefs.getConfig("search-bypass-v1");
		boolean bypass = (bypassValue == null ? "1" : bypassValue).equals("1");
		Bundle bypassV1 = ViewBindingAdapters.bundleOf("item", "search-bypass-v1");
		V9.q(Section.SEARCH_ENGINE, bypassV1, "slot", "head", R.string.text_search_bypass_title);
		bypassV1.putInt("body", R.string.text_search_bypass_description);
		bypassV1.putString("mode", "tick");
		bypassV1.putBoolean("tick", bypass);
		addItem(bypassV1);

		Bundle theme = new Bundle();
		theme.putString("item", "theme");
		theme.putString("slot", Section.USER_INTERFACE.name());
		// The header resource is picked from the tab controller's private state, and the body text
		// comes from getThemeLabel.
		theme.putInt("head", host.tabController.state.isPrivate() ? R.string.text_dark_theme_enabled
				: R.string.text_dark_theme_disabled);
		theme.putString("body", getThemeLabel());
		addItem(theme);

		Bundle scaling = new Bundle();
		scaling.putString("item", "ui-scaling");
		V9.q(Section.USER_INTERFACE, scaling, "slot", "head", R.string.text_screen_scaling);
		scaling.putString("body", getScalingLabel());
		addItem(scaling);

		// The page-darkening row appears on Android 10 (Q) and later, or on older versions when
		// ALGORITHMIC_DARKENING is supported.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
				FeatureFlags.isSupported("ALGORITHMIC_DARKENING")) {
			String darkiValue = prefs.getConfig("darkify-pages");
			boolean darki = (darkiValue == null ? "0" : darkiValue).equals("1");
			Bundle darkifyPages = ViewBindingAdapters.bundleOf("item", "darkify-pages");
			V9.q(Section.USER_INTERFACE, darkifyPages, "slot", "head", R.string.text_darkify_pages_head);
			darkifyPages.putInt("body", R.string.text_darkify_pages_body);
			darkifyPages.putString("mode", "tick");
			darkifyPages.putBoolean("tick", darki);
			addItem(darkifyPages);
		}

		String landscapeValue = prefs.getConfig("force-landscape");
		boolean landscape = (landscapeValue == null ? "0" : landscapeValue).equals("1");
		Bundle forceLandscape = ViewBindingAdapters.bundleOf("item", "force-landscape");
		V9.q(Section.USER_INTERFACE, forceLandscape, "slot", "head", R.string.text_force_landscape_head);
		forceLandscape.putInt("body", R.string.text_force_landscape_body);
		forceLandscape.putString("mode", "tick");
		forceLandscape.putBoolean("tick", landscape);
		addItem(forceLandscape);

		Bundle fontSizeItem = new Bundle();
		fontSizeItem.putString("item", "text-size");
		fontSizeItem.putString("slot", Section.USER_INTERFACE.name());
		fontSizeItem.putInt("head", R.string.text_font_size_head);
		fontSizeItem.putInt("body", R.string.text_font_size_body);
		addItem(fontSizeItem);

		String groupTabsValue = prefs.getConfig("tabs-auto-group");
		boolean groupTabs = (groupTabsValue == null ? "0" : groupTabsValue).equals("1");
		Bundle autoGroupTabs = ViewBindingAdapters.bundleOf("item", "tabs-auto-group");
		V9.q(Section.TAB_SETTINGS, autoGroupTabs, "slot", "head", R.string.text_auto_grouping_head);
		autoGroupTabs.putInt("body", R.string.text_auto_grouping_body);
		autoGroupTabs.putString("mode", "tick");
		autoGroupTabs.putBoolean("tick", groupTabs);
		addItem(autoGroupTabs);

		String recoveryValue = prefs.getConfig("tabs-recovery-mode");
		boolean recovery = (recoveryValue == null ? "1" : recoveryValue).equals("1");
		Bundle recoveryMode = ViewBindingAdapters.bundleOf("item", "tabs-recovery-mode");
		V9.q(Section.TAB_SETTINGS, recoveryMode, "slot", "head", R.string.text_sessions_recovery_head);
		recoveryMode.putInt("body", R.string.text_sessions_recovery_body);
		recoveryMode.putString("mode", "tick");
		recoveryMode.putBoolean("tick", recovery);
		addItem(recoveryMode);

		String imagesValue = prefs.getConfig("browsing-mode-images");
		boolean images = (imagesValue == null ? "0" : imagesValue).equals("1");
		Bundle loadImages = ViewBindingAdapters.bundleOf("item", "browsing-mode-images");
		V9.q(Section.BROWSING_MODE, loadImages, "slot", "head", R.string.text_load_images_head);
		loadImages.putInt("body", R.string.text_load_images_body);
		loadImages.putString("mode", "tick");
		loadImages.putBoolean("tick", images);
		addItem(loadImages);

		String popupsValue = prefs.getConfig("browsing-mode-popups");
		boolean popups = (popupsValue == null ? "0" : popupsValue).equals("1");
		Bundle allowPopups = ViewBindingAdapters.bundleOf("item", "browsing-mode-popups");
		V9.q(Section.BROWSING_MODE, allowPopups, "slot", "head", R.string.text_allow_popups_head);
		allowPopups.putInt("body", R.string.text_allow_popups_body);
		allowPopups.putString("mode", "tick");
		allowPopups.putBoolean("tick", popups);
		addItem(allowPopups);

		if (FeatureFlags.isSupported("MUTE_AUDIO")) {
			String soundValue = prefs.getConfig("browsing-mode-mute-audio");
			boolean sound = (soundValue == null ? "0" : soundValue).equals("1");
			Bundle mute = ViewBindingAdapters.bundleOf("item", "browsing-mode-mute-audio");
			V9.q(Section.BROWSING_MODE, mute, "slot", "head", R.string.text_audio_head);
			mute.putInt("body", R.string.text_audio_body);
			mute.putString("mode", "tick");
			mute.putBoolean("tick", sound);
			addItem(mute);
		}

		// The open-apps row is left out while the tab controller state is private.
		if (!host.tabController.state.isPrivate()) {
			String openAValue = prefs.getConfig("browsing-mode-open-apps");
			boolean openA = (openAValue == null ? "0" : openAValue).equals("1");
			Bundle openApps = ViewBindingAdapters.bundleOf("item", "browsing-mode-open-apps");
			V9.q(Section.BROWSING_MODE, openApps, "slot", "head", R.string.text_open_apps_head);
			openApps.putInt("body", R.string.text_open_apps_body);
			openApps.putString("mode", "tick");
			openApps.putBoolean("tick", openA);
			addItem(openApps);
		}

		String hideValue = prefs.getConfig("surfing-hide-address-bar");
		boolean hide = (hideValue == null ? "0" : hideValue).equals("1");
		Bundle hideAddressBar = ViewBindingAdapters.bundleOf("item", "surfing-hide-address-bar");
		V9.q(Section.SURFING_PREFERENCES, hideAddressBar, "slot", "head", R.string.text_softkey_navigation_head);
		hideAddressBar.putInt("body", R.string.text_softkey_navigation_body);
		hideAddressBar.putString("mode", "tick");
		hideAddressBar.putBoolean("tick", hide);
		addItem(hideAddressBar);
        if (FeatureFlags.isSupported("DOCUMENT_START_SCRIPT")) {
            String ampValue = prefs.getConfig("surfing-skip-amp");
            boolean amp = (ampValue == null ? "0" : ampValue).equals("1");
            Bundle skipAmpPages = ViewBindingAdapters.bundleOf("item", "surfing-skip-amp");
            V9.q(Section.SURFING_PREFERENCES, skipAmpPages, "slot", "head", R.string.text_auto_escape_head);
            skipAmpPages.putInt("body", R.string.text_auto_escape_body);
            skipAmpPages.putString("mode", "tick");
            skipAmpPages.putBoolean("tick", amp);
            addItem(skipAmpPages);
            String zoomValue = prefs.getConfig("surfing-force-zoom");
            boolean force_z = (zoomValue == null ? "0" : zoomValue).equals("1");
            Bundle force_zoom = ViewBindingAdapters.bundleOf("item", "surfing-force-zoom");
            V9.q(Section.SURFING_PREFERENCES, force_zoom, "slot", "head", R.string.text_zoom_head);
            force_zoom.putInt("body", R.string.text_zoom_body);
            force_zoom.putString("mode", "tick");
            force_zoom.putBoolean("tick", force_z);
            addItem(force_zoom);
        }
        
		Bundle maxDownloads = ViewBindingAdapters.bundleOf("item", "speedrun.max");
		V9.q(Section.DOWNLOADS, maxDownloads, "slot", "head", R.string.text_download_limit_head);
		maxDownloads.putInt("body", R.string.text_download_limit_body);
		maxDownloads.putString("mode", "hint");
		// This value comes from host.prefs, not from the config store used above.
		int maxp = host.prefs.getInt(2, "speedrun.max");
		// A stored value of 0 or below is shown as 2. For example, -1 gives a hint of 2, and 5
		// gives 5.
		maxDownloads.putInt("hint", maxp > 0 ? maxp : 2);
		addItem(maxDownloads);

		String notifyValue = prefs.getConfig("speedrun.ask");
		boolean notify = (notifyValue == null ? "1" : notifyValue).equals("1");
		Bundle manualDownloads = ViewBindingAdapters.bundleOf("item", "speedrun.ask");
		V9.q(Section.DOWNLOADS, manualDownloads, "slot", "head", R.string.text_manual_downloads_head);
        manualDownloads.putInt("body", R.string.text_manual_downloads_body);
		manualDownloads.putString("mode", "tick");
		manualDownloads.putBoolean("tick", notify);
		addItem(manualDownloads);

		Bundle clearDownloads = new Bundle();
		clearDownloads.putString("item", "speedrun.clean");
		clearDownloads.putString("slot", Section.DOWNLOADS.name());
		clearDownloads.putInt("head", R.string.text_clear_downloads_head);
		clearDownloads.putInt("body", R.string.text_clear_downloads_body);
		addItem(clearDownloads);

		// The two torrent rows read host.prefs.getString, unlike the rows above, which use
		// prefs.getConfig.
		String automaticValue = host.prefs.getString("torrent.launch");
		boolean automatic = (automaticValue == null ? "1" : automaticValue)
			.equals("1");
		Bundle appLauncher = ViewBindingAdapters.bundleOf("item", "torrent.launch");
		V9.q(Section.TORRENTS, appLauncher, "slot", "head", R.string.text_build_in_launcher_head);
		appLauncher.putInt("body", R.string.text_build_in_launcher_body);
		appLauncher.putString("mode", "tick");
		appLauncher.putBoolean("tick", automatic);
		addItem(appLauncher);

		String ignoreValue = host.prefs.getString("torrent.ignore-small");
		// Off by default: when nothing is stored, "0" is used, so the box is unticked.
		boolean ignore = (ignoreValue != null ? ignoreValue : "0").equals("1");
		Bundle launcherIgnore = ViewBindingAdapters.bundleOf("item", "torrent.ignore-small");
		V9.q(Section.TORRENTS, launcherIgnore, "slot", "head", R.string.text_ignore_video_head);
		launcherIgnore.putInt("body", R.string.text_ignore_video_body);
		launcherIgnore.putString("mode", "tick");
		launcherIgnore.putBoolean("tick", ignore);
		addItem(launcherIgnore);

		// The rebuilt list is shown through the current `query`, so an active search stays applied
		// after a reload.
		applyFilter();
	}

	/* add item with optimized elements for searching */
	public final void addItem(Bundle bundle) {
		// Marks the bundle as a selectable row, as opposed to the "head" bundles that sheetBundle
		// makes.
		bundle.putString("type", "item");

		StringBuilder find = new StringBuilder();
		// Section.valueOf throws if "slot" is missing or is not a Section constant name, so every
		// bundle must carry one before this call.
		find.append(host.getString(Section.getTitleRes(Section.valueOf(bundle.getString("slot")))));
		find.append(" ");

		// "head" and "body" may be literal Strings or string resource ids (Integer); both are
		// resolved to text, and anything else is skipped.
		Object head = bundle.get("head");
		Object body = bundle.get("body");

		if (head instanceof String) {
			find.append(head).append(" ");
		} else if (head instanceof Integer) {
			find.append(host.getString((int) head)).append(" ");
		}

		// For the theme and search-engine rows, the body holds the current value rather than a
		// description, so it stays out of the search text.
		if (!"theme".equals(bundle.getString("item")) &&
				!"search-engine-v4".equals(bundle.getString("item"))) {
			if (body instanceof String) {
				find.append(body);
			} else if (body instanceof Integer) {
				find.append(host.getString((int) body));
			}
		}

		// Each run of non-letter characters becomes one space, and the result is lowercased. For
		// example, "Wi-Fi 2.4 GHz" becomes "wi fi ghz".
		String cleanFind = find.toString().replaceAll("\\P{L}+", " ").toLowerCase();
		bundle.putString("find", cleanFind);

		allItems.add(bundle);
	}

	public final String getThemeLabel() {
		// Asks for the theme colour that matches the tab controller's private state; null means no
		// custom colour, which gives the default label.
		Integer color = host.utils.getThemeColor(host.tabController.state
			.isPrivate());
		String label = getString(R.string.text_theme_default);

		if (color != null) {
			// Two named colours map to fixed labels, and any other colour is shown as hex.
			if (host.themeHelper.resolveColor(R.color.theme_dark) == color) {
				return getString(R.string.text_theme_dark);
			} else if (host.themeHelper.resolveColor(R.color.news_back) == color) {
				return getString(R.string.text_theme_black);
			} else {
				// The mask drops the alpha byte. For example, 0xFF1A2B3C formats as "#1A2B3C".
				return String.format("#%06X", (0xFFFFFF & color));
			}
		}

		return label;
	}

	public final String getScalingLabel() {
		Integer value = ThemeSwitcher.readUiScaling(
			host.getBaseContext());

		// An unset scaling value shows the default label, the same label as any value outside
		// -3..3.
		if (value == null) {
			return host.getString(R.string.switcher_scaling_default);
		}

		// Positive values 1 to 3 map to the "sm" labels, 0 to normal, -1 to "md_1", and -2 and -3
		// to the "lg" labels.
		switch (value) {
			case 0: return host.getString(R.string.switcher_scaling_normal);
			
			case 1: return host.getString(R.string.switcher_scaling_sm_1);
			case 2: return host.getString(R.string.switcher_scaling_sm_2);
			case 3: return host.getString(R.string.switcher_scaling_sm_3);
			
			case -1: return host.getString(R.string.switcher_scaling_md_1);
			case -2: return host.getString(R.string.switcher_scaling_lg_2);
			case -3: return host.getString(R.string.switcher_scaling_lg_3);

			default:
				 return host.getString(R.string.switcher_scaling_default);
		}
	}

	/* apply ui update after search input */
	public final void applyFilter() {
		visibleItems.clear();
		// Slots that already have a header in this pass, so each section gets one header at most.
		HashSet<String> addedSections = new HashSet<>();

		for (Bundle item : allItems) {
			String slotVal = item.getString("slot");

			// A row without a slot ends the pass at once; the rows after it are not added and the
			// adapter is not notified.
			if (slotVal == null) {
				return;
			}

			if (query != null) {
				boolean match = false;

				// The haystack is the section title, the head and the body, cleaned the same way
				// as in addItem. Unlike addItem, the body of every row is included here.
				try {
					StringBuilder haystack = new StringBuilder();
					haystack.append(host.getString(Section.getTitleRes(Section.valueOf(item.getString("slot")))));
					
					Object head = item.get("head");
					Object body = item.get("body");

					if (head instanceof String) {
						haystack.append(head).append(" ");
					} else if (head instanceof Integer) {
						haystack.append(host.getString((int) head)).append(" ");
					}

					if (body instanceof String) {
						haystack.append(body);
					} else if (body instanceof Integer) {
						haystack.append(host.getString((int) body));
					}

					String cleanHaystack = haystack.toString().replaceAll("\\P{L}+", " ").toLowerCase();
					// Only the query is lowercased. It must occur as a substring of the
					// letters-only haystack; for example, "dark" matches "darkify pages".
					match = cleanHaystack.contains(query.toLowerCase());
				} catch (Exception ignored) {}

				if (!match) {
					continue;
				}
			}

			// The header is added just before the first matching row of its section, so sections
			// with no matches get no header.
			if (!addedSections.contains(slotVal)) {
				addedSections.add(slotVal);
				visibleItems.add(Section.valueOf(slotVal).sheetBundle());
			}

			visibleItems.add(item);
		}

		// The whole list is refreshed, because both headers and rows may have changed.
		adapter.notifyDataSetChanged();
	}
}
