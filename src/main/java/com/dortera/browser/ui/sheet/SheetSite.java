/*
 * Shows a per-site sheet for the current tab. onCreate takes the tab, its certificate and the page
 * origin from the bound TabSource, and records an ItemSnapshot of the sheet as a baseline string.
 * onViewCreated shows a capitalised domain and favicon, lists the PERM, CONF and CERT entries
 * through SiteAdapter, and starts a WorkTask whose request holds this fragment and the title view.
 * On detach, if a new snapshot differs from the baseline, the tab's browsing mode is applied again
 * and an undo prompt is shown.
 */
package com.dortera.browser.ui.sheet;

import android.net.http.SslCertificate;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ads.ItemSnapshot;
import app.ads.ProductList;
import app.background.AppUtils;
import app.webkit.compat.ActionDispatcher;
import app.dialog.ActionClickListener2;
import features.FeatureFlags;
import app.browser.net.RequestBuilder;
import app.tabs.WorkTask;

import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.core.surf.Settings$Sync;
import com.dortera.browser.data.Permissions$Perm;
import com.dortera.browser.ui.view.SheetList;
import com.dortera.browser.ui.view.UndoIncident;

import java.net.URL;
import java.util.ArrayList;

public class SheetSite extends BaseSheetFragment {

	public final ArrayList<Object> entries = new ArrayList<>();
	public DorteraWebView tab;
	public SslCertificate certificate;
	/**
	 * `initial` holds the joined snapshot taken in onCreate. It stays null when no TabSource was
	 * bound.
	 */
	public String initial, host4, url;

	public enum Main {
		PERM,
		CONF,
		CERT
	}

	public enum Cert {
		ISSUED_BY,
		ISSUED_TO,
		VALID_FROM,
		EXPIRE_ON
	}

	/** getPermissions under the name the permission group holder calls it by. */
	public static java.util.List defaultPermissions(SheetSite site) {
		return getPermissions(site);
	}

	/* permissions listed on the site sheet */
	public static ProductList getPermissions(SheetSite site) {
		// A new list is built on each call. The order here is the display order, and PLAY_AUDIO is
		// included only when MUTE_AUDIO is supported.
		ProductList permissions = new ProductList();
		permissions.add(Permissions$Perm.ADVERTISEMENTS);
		permissions.add(Permissions$Perm.IMAGES);
		permissions.add(Permissions$Perm.POPUPS);
		permissions.add(Permissions$Perm.DEVICE_MODE);
		if (FeatureFlags.isSupported("MUTE_AUDIO")) {
			permissions.add(Permissions$Perm.PLAY_AUDIO);
		}
		permissions.add(Permissions$Perm.OPEN_APPS);
		return permissions;
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// With no bound object, every field stays null. onDetach then skips its comparison, and
		// onViewCreated stops before wiring the clear button.
		TabSource c = (TabSource) boundObject;

		if (c != null) {
			tab = c.getTab();
			certificate = c.getTab().getCertificate();
			url = AppUtils.extractOrigin(tab.getUrl());
			initial = TextUtils.join(" ", new ItemSnapshot(this));
		}
	}

	@Override
	public final void onDetach() {
		// The snapshot is joined the same way as in onCreate, so any change to what ItemSnapshot
		// yields counts as a change. For a sheet opened without a tab, `initial` is null and
		// nothing is applied.
		if (initial != null && !initial.equals(TextUtils.join(" ", new ItemSnapshot(this)))) {
			Settings$Sync sync = Settings$Sync.TAB_INIT;
			tab.getPageSettings().applyBrowsingMode(tab.getUrl());
			host.getUndoView().show(new UndoIncident(3000, host.getString(R.string.text_path_updated), host.getString(R.string.text_path_revert), new ActionDispatcher(25, this), null));
		}
		super.onDetach();
	}

	@Override
	public final int getLayoutId() {
		return R.layout.sheet_site;
	}

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        ImageView favicon = view.findViewById(R.id.sheet_title_favicon);
        // This local TextView shadows the `host` field, which is why the host object is reached as
        // `this.host` in this method.
        TextView host = view.findViewById(R.id.sheet_title_host);
		TextView title = view.findViewById(R.id.sheet_title_title);

		String hostToUse = null;

		try {
			// A null or malformed `url` makes the URL constructor throw; the exception is caught,
			// and the code falls back to the raw url.
			hostToUse = this.host.themeStyle.getDomain(new URL(url).getHost());
		} catch (Exception ignored) {}

		if (hostToUse == null) {
			hostToUse = this.url;
		}

		if (hostToUse != null && hostToUse.length() > 1) {
            // Only the first character is uppercased. For example, "EXAMPLE.org" becomes
            // "Example.org", and a one-character host is left as it is.
            hostToUse = hostToUse.substring(0, 1).toUpperCase() + hostToUse.substring(1).toLowerCase();
        }

		host.setText(hostToUse);

		this.host.historyStore.loadIcon(favicon, url, R.drawable.ic_web);

        // The order of these entries fixes the order in which SiteAdapter shows the three
        // sections.
        entries.add(Main.PERM);
		entries.add(Main.CONF);
		entries.add(Main.CERT);

		SheetList list = view.findViewById(R.id.sheet_list);
        list.setMain(sheet);
		list.setAdapter(new SiteAdapter(this));
		list.setLayoutManager(new LinearLayoutManager(this.host.getApplicationContext()));

		// Without a host, the clear button and the lookup request are not set up.
		if (hostToUse == null) {
			return;
		}

        view.findViewById(R.id.button_clear).setOnClickListener(new ActionClickListener2(7, this, hostToUse));

		title.setText(R.string.text_search_additional_title);

		String requestHost = hostToUse.toLowerCase();
		RequestBuilder request = new RequestBuilder();
		// The request gets this fragment as `responseBody` and the title TextView as
		// `requestBody`, along with the lowercased host as the URL.
		request.responseBody = this;
		request.requestBody = title;
		request.context = this.host;
		request.requestUrl = requestHost;
		request.headers = ((app.background.CookieSettings) this.host.tabManager.storage.third).client;
        new WorkTask(4, request);
	}
}
