/*
 * Runs one of many small actions, picked by an integer kind fixed at construction and applied to a
 * single target object. Each run call casts target to the type its kind expects, so whoever builds
 * the task must pair each kind with a matching target or the cast throws. Most branches update
 * views, adapters or list contents of sheets and panels, and a few forward to VPN, plugin or probe
 * objects. The Job constructor sets kind 29, which has no case of its own and so reaches the
 * default branch, where the job's listener is notified under the job's lock.
 */
package com.dortera.browser.ui.sheet;

import android.graphics.Bitmap;

import com.dortera.browser.R;
import com.google.android.gms.internal.ads.Ib;
import com.dortera.browser.core.EventTracker;
import com.dortera.browser.core.Assist$Feature;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserSpaceHolder;
import com.dortera.browser.core.surf.PageListLayoutManager;
import com.dortera.browser.core.surf.SurfSession;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.ui.space.SpacePanel;
import com.dortera.browser.ui.space.ConsentClickListener;
import com.dortera.browser.ui.space.SpaceItemHolder;
import com.dortera.browser.ui.view.Favicon;
import com.dortera.browser.ui.view.Passcode;
import com.dortera.browser.ui.view.PluginUI;
import com.dortera.browser.ui.view.Toggle;
import com.dortera.browser.vpn.Report;
import com.dortera.browser.vpn.SessionStateHolder;
import com.dortera.browser.vpn.UsageNotifier;
import com.dortera.browser.vpn.VPN;
import com.dortera.browser.vpn.VpnController;

import java.util.ArrayList;
import java.util.Objects;


import app.bridge2.BridgeHandler;
import versioning.WrappedDelegate;
import app.background.AnimListener;
import app.background.SheetWebViewClient;
import app.proxy.route.DnsProbeTask;
import app.tasks.ImageTask;
import app.tabs.TabEntry;
import app.tabs.WorkTask;
import app.panel.FaviconHolder;
import app.panel.TabGroupHolder;
import app.ui.ExitFullScreenListener;
import app.ui.AnimatorTask;
import app.panel.LinkObserver;
import async.Job;
import async.JobListener;
import common.BackgroundTask;
import com.dortera.browser.core.Delivery;
import com.dortera.browser.ui.view.SheetList;
import scroll.ScrollRequest;

public final class SheetTask implements Runnable {

	/**
	 * Chooses the branch in run; any value without its own case falls to the default branch, which
	 * treats target as a Job.
	 */
	public final int kind;
	public final Object target;

	public SheetTask(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Fixes kind at 29 so run takes the default branch; a null job throws NullPointerException
	 * here rather than later inside run.
	 */
	public SheetTask(Job job) {
		this.kind = 29;
		Objects.requireNonNull(job);
		this.target = job;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 11: {
				// The consent panel's root view is detached from the browser view before stats are
				// flushed and unlock is requested.
				ConsentClickListener listener = (ConsentClickListener) ((AnimListener) target).target;
				listener.panel.browser.getDorteraView().removeView(listener.panel.root);
				BrowserActivity browser = ((BrowserSpaceHolder) listener.panel).owner;
				browser.statsTracker.flush();
				EventTracker api = browser.analyticsClient;
				// The background task is created only while no install-ref value is stored, so it
				// is skipped once one exists.
				if (api.eventHelper.get("install-ref") == null) {
					new com.dortera.browser.core.BackgroundTask(api, 1);
				}
				browser.requestUnlock();
				break;
			}

			case 12: {
				SpacePanel panel = (SpacePanel) target;
				panel.context.utils.showKeyboard(panel.editor, true);
				break;
			}

			case 13: {
				ImageTask task = (ImageTask) target;
				// Binds the bitmap only if the image view's tag still holds this task's key, so a
				// view rebound to another item in the meantime does not get a stale image.
				if (Objects.equals(task.key, ((SpaceItemHolder) task.target).image.getTag(R.id.tag_image_key))) {
					((SpaceItemHolder) task.target).icon.setVisibility(8);
					((SpaceItemHolder) task.target).image.setVisibility(0);
					((SpaceItemHolder) task.target).image.setImageBitmap((Bitmap) task.result);
				}
				break;
			}

			case 1:{
				SheetBPP_Prompt sheet = (SheetBPP_Prompt) target;
				sheet.showKeyboard((androidx.appcompat.widget.AppCompatEditText) sheet.rootView.findViewById(R.id.edit_input), false);
				break;
			}

			case 22:{
				((ExitFullScreenListener) target).screen.exit();
				break;
			}

			case 10:{
				((SheetVPN) target).list.smoothScrollToPosition(0);
				break;
			}

			case 15:{
				SessionStateHolder holder = (SessionStateHolder) target;
				holder.outer.select("XX");
				holder.outer.app.utils.toastResource(R.string.vpn_auto_server, true);
				break;
			}

			case 8:{
				SettingViewHolder holder = (SettingViewHolder) target;
				holder.toggle.setChecked(holder.args.getBoolean("tick"));
				break;
			}

			case 20:{
				((LinkObserver) target).holder.refresh();
				break;
			}

			case 6:{
				PageListLayoutManager manager = (PageListLayoutManager) target;
				// Walks from the end so removing an entry leaves the indices still to visit
				// unchanged; prev is always the entry just after idx.
				int idx = ((SheetPages) manager.owner).allPages.size() - 1;
				Object prev = null;
				while (idx >= 0) {
					Object pos = ((SheetPages) manager.owner).allPages.get(idx);
					// A String header is dropped unless the entry after it is a Long, so headers
					// with no rows beneath them disappear; for ["Today", 5L, "Old"], "Old" is
					// removed and "Today" stays.
					if (pos instanceof String && !(prev instanceof Long)) {
						((SheetPages) manager.owner).allPages.remove(idx);
						((SheetPages) manager.owner).adapter.notifyItemRemoved(idx);
					}

					// prev is updated even for a removed header, so in ["A", "B"] both go, because
					// "A" then sees the String "B".
					prev = pos;
					--idx;
				}
				break;
			}

			case 17:{
				VPN parent = (VPN) target;
				Report report = VPN.buildReport(parent);
				if (report != null) {
					// Nothing is broadcast or stored when buildReport returns null.
					parent.sendBroadcast(parent.newAppIntent().putExtra("message", "report").putExtra("report", report));
					UsageNotifier notifier = parent.notifier;
					if (notifier != null) {
						notifier.d = report;
					}
				}
				break;
			}

			case 7:{
				((SheetSniffer) ((SheetWebViewClient) target).sheet).animateOut();
				break;
			}

			case 19:{
				ArrayList<FaviconHolder> count = (ArrayList<FaviconHolder>) target;
				int base = 0;
				// base is advanced before any continue, so a skipped holder cannot stall the loop.
				for (int width = count.size(); base < width; ) {
					FaviconHolder link = count.get(base);
					++base;

					// 8 and 0 are View.GONE and View.VISIBLE, so a holder without a url is hidden
					// and its icon cleared.
					link.container.setVisibility(link.url == null ? 8 : 0);
					if (link.url == null) {
						link.icon.setSelected(false);
						link.icon.setImageBitmap(null);
					} else {
						TabGroupHolder panel = link.panel;
						// A live page for the url is preferred; only without one does the saved
						// tab entry supply the link.
						DorteraWebView page = panel.core.tabController.pages.find(link.url);
						Favicon favicon = link.favicon;
						if (page == null) {
							TabEntry entry = panel.core.tabController.findEntry(link.url);
							if (entry == null) {
								// With neither a page nor an entry the container stays visible but
								// its favicon and refresh are left untouched.
								continue;
							}

							favicon.setLink(entry.link);
							link.refresh();
						} else {
							favicon.setLink(page.getUrl());
							link.refresh();
						}
					}
				}
				break;
			}

			case 24:{
				PluginUI ui = (PluginUI) ((AnimatorTask) target).target;
				if (ui.active) {
					Assist$Feature feature = null;
					// Only the three plugin view ids map to a feature; any other id leaves feature
					// null and nothing is recorded.
					if (ui.getId() == R.id.plug_dlx) {
						feature = Assist$Feature.PLUG_DLX;
					} else if (ui.getId() == R.id.plug_sniffer) {
						feature = Assist$Feature.PLUG_SNIFFER;
					} else if (ui.getId() == R.id.plug_reader_mode) {
						feature = Assist$Feature.PLUG_READER_MODE;
					}

					if (feature != null) {
						ui.browser.assist.use(feature);
						// The prompt branch is switched off.
						if (0 != 0) {
							ui.browser.assist.prompt(feature, ui, new SurfSession(14, ui, feature));
						}
					}
				}
				break;
			}

			case 21:{
				new WorkTask(7, this);
				break;
			}

			case 25:{
				int state = Toggle.STATE;
				Toggle toggle = (Toggle) target;
				toggle.update();
				break;
			}

			case 23:{
				int state = Passcode.STATE;
				Passcode passcode = (Passcode) target;
				passcode.update();
				break;
			}

			case 3: {
				((SheetWebClient) target).host.animateOut();
				break;
			}

			case 4: {
				PageListLayoutManager manager = (PageListLayoutManager) target;
				((SheetDownloads) manager.owner).adapter.notifyItemChanged(0);
				int i = ((SheetDownloads) manager.owner).items.size() - 1;
				Object last = null;
				while (i >= 0) {
					Object cur = ((SheetDownloads) manager.owner).items.get(i);
					if (cur instanceof String && !(last instanceof Integer)) {
						((SheetDownloads) manager.owner).items.remove(i);
						((SheetDownloads) manager.owner).adapter.notifyItemRemoved(i);
					}

					last = cur;
					--i;
				}
				break;
			}

			case 5: {
				PageListLayoutManager manager = (PageListLayoutManager) target;
				int i = ((SheetHistory) manager.owner).allItems.size() - 1;
				Object last = null;
				while (i >= 0) {
					Object cur = ((SheetHistory) manager.owner).allItems.get(i);
					// Same backward pruning as for pages, except an Integer rather than a Long
					// marks a row that keeps its header.
					if (cur instanceof String && !(last instanceof Integer)) {
						((SheetHistory) manager.owner).allItems.remove(i);
						((SheetHistory) manager.owner).adapter.notifyItemRemoved(i);
					}

					last = cur;
					--i;
				}
				break;
			}

			case 16: {
				((VpnController) ((WrappedDelegate) ((BridgeHandler) target).target).target).app.power.setActive(true);
				break;
			}

			case 27: {
				((DnsProbeTask) target).owner.probe(((DnsProbeTask) target).gate2, ((DnsProbeTask) target).type2);
				break;
			}

			case 0:{
				androidx.databinding.o_2 holder = (androidx.databinding.o_2) target;
				BrowserRowHolder row = (BrowserRowHolder) holder.owner;
				int state = BrowserRowHolder.STATE;
				row.bindSize();
				break;
			}

			case 14:{
				Delivery target2 = (Delivery) ((BackgroundTask) target).payload;
				// The Delivery receives its own items list as the argument to deliver.
				target2.deliver((ArrayList) target2.items);
				break;
			}

			case 9:{
				SheetList list = (SheetList) ((ScrollRequest) target).list;
				// Scrolling by the full horizontal range moves the list as far right as it can go.
				list.scrollBy(list.computeHorizontalScrollRange(), 0);
				break;
			}

			case 2: {
				BadgeRowHolder holder = (BadgeRowHolder) ((BackgroundTask) target).payload;
				// The badge is hidden only while the favicon view is still attached to a window.
				if (holder.favicon.isAttachedToWindow()) {
					holder.badge.setVisibility(8);
				}
				break;
			}

			default: {
				Job job = (Job) target;
				// The listener is read and called while holding job.lock, so its check and
				// callback happen together under that lock.
				synchronized (job.lock) {
					JobListener listener = job.listener;
					if (listener != null) {
						listener.onComplete();
					}
				}
				break;
			}
		}

	}
}
