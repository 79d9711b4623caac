package com.dortera.browser.ui.sheet;

import android.graphics.Bitmap;

import com.google.android.gms.internal.ads.Ib;
import com.dortera.browser.core.AnalyticsClient;
import com.dortera.browser.core.Assist;
import com.dortera.browser.core.BrowserCore;
import com.dortera.browser.core.CorePanel;
import com.dortera.browser.core.Delivery;
import com.dortera.browser.core.ReferrerTask;
import com.dortera.browser.core.surf.PageListLayoutManager;
import com.dortera.browser.core.surf.SurfSession;
import com.dortera.browser.core.surf.SurfView;
import com.dortera.browser.ui.space.SpaceEditPanel;
import com.dortera.browser.ui.space.SpaceOverlay;
import com.dortera.browser.ui.space.SpaceTileHolder;
import com.dortera.browser.ui.view.Favicon;
import com.dortera.browser.ui.view.Passcode;
import com.dortera.browser.ui.view.PluginUI;
import com.dortera.browser.ui.view.SheetList;
import com.dortera.browser.ui.view.Toggle;
import com.dortera.browser.vpn.Report;
import com.dortera.browser.vpn.ServerRow;
import com.dortera.browser.vpn.VPN;
import com.dortera.browser.vpn.VpnController;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.libtorrent4j.alerts.AlertType;
import org.libtorrent4j.alerts.SocketType;
import org.libtorrent4j.swig.add_torrent_alert;
import org.libtorrent4j.swig.add_torrent_params;
import org.libtorrent4j.swig.address;
import org.libtorrent4j.swig.alert;
import org.libtorrent4j.swig.alert_ptr_vector;
import org.libtorrent4j.swig.external_ip_alert;
import org.libtorrent4j.swig.libtorrent_jni;
import org.libtorrent4j.swig.listen_succeeded_alert;
import org.libtorrent4j.swig.session_handle;

import anim.AnimLog;
import async.Job;
import async.JobListener;
import async.Task;
import app.bridge2.BridgeHandler;
import callbacks.Callback;
import callbacks.Relay;
import chain.Continuation;
import common.BackgroundTask;
import app.background.BaseWorker;
import common.PostedAction;
import app.background.SheetWebViewClient;
import app.proxy.route.DnsProbeTask;
import app.tasks.ImageTask;
import install.InstallSource;
import jobs.JobInfo;
import jobs.QueuedJob;
import jobs.TaskQueue;
import refresh.CacheEntry;
import refresh.CacheRefresh;
import scroll.ScrollRequest;
import sync.SyncTask;
import app.tabs.TabEntry;
import app.tabs.WorkTask;
import tabs.FaviconHolder;
import app.panel.LinkObserver;
import app.panel.TabGroupHolder;
import taskutil.TaskUtils;
import timing.Clock;
import torrent.SessionMonitor;
import torrent.StatKey;
import torrent.TorrentLog;
import app.ui.ExitFullScreenListener;
import views.PluginLoader;
import wrappers.AlertWrappers;
import wrappers.ExternalIpEvent;
import wrappers.ListenAlert;
import wrappers.StatsReport;
import wrappers.TorrentAddedEvent;

/**
 * One Runnable whose behaviour is chosen by kind. target must be the type that kind's branch casts
 * it to, or run throws ClassCastException.
 */
public final class SheetTask implements Runnable {

	public final int kind;
	public final Object target;

	public SheetTask(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Uses kind 29, which has no case and so runs the default branch. A null job fails here rather
	 * than later, when run.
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
				SpaceOverlay listener = (SpaceOverlay) ((PostedAction) target).owner;
				// The overlay root is taken out of the frame before stats are flushed and unlock
				// is requested.
				listener.panel.browser.getFrame().removeView(listener.panel.root);
				BrowserCore browser = ((CorePanel) listener.panel).browser2;
				browser.statsTracker.flush();
				AnalyticsClient api = browser.analyticsClient;
				// The referrer lookup starts only while no install-ref value is stored.
				if (api.eventHelper.get("install-ref") == null) {
					new ReferrerTask(api, 1);
				}
				browser.requestUnlock();
				break;
			}

			case 12: {
				SpaceEditPanel panel = (SpaceEditPanel) target;
				panel.context.ui.focus(panel.editor, true);
				break;
			}

			case 13: {
				ImageTask task = (ImageTask) target;
				// The bitmap is applied only if the view's tag still equals the key this task
				// loaded for, so a recycled tile now bound to another key keeps its own image.
				if (Objects.equals(task.key, ((SpaceTileHolder) task.target).image.getTag(2131296269))) {
					((SpaceTileHolder) task.target).icon.setVisibility(8);
					((SpaceTileHolder) task.target).image.setVisibility(0);
					((SpaceTileHolder) task.target).image.setImageBitmap((Bitmap) task.result);
				}
				break;
			}

			case 0:{
				androidx.databinding.o_2 holder = (androidx.databinding.o_2) target;
				BrowserRowHolder row = (BrowserRowHolder) holder.b;
				int state = BrowserRowHolder.STATE;
				row.bindSize();
				break;
			}

			case 1:{
				SheetBPP_Prompt sheet = (SheetBPP_Prompt) target;
				sheet.select((androidx.appcompat.widget.w_2) sheet.contentView.findViewById(2131296508), false);
				break;
			}

			case 22:{
				((ExitFullScreenListener) target).screen.exit();
				break;
			}

			case 10:{
				((SheetVPN) target).list.l0(0);
				break;
			}

			case 15:{
				ServerRow holder = (ServerRow) target;
				holder.outer.select("XX");
				holder.outer.browser.ui.toast(2131690318, true);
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

			case 14:{
				Delivery target2 = (Delivery) ((BackgroundTask) target).payload;
				target2.deliver((ArrayList) target2.items);
				break;
			}

			case 6:{
				PageListLayoutManager manager = (PageListLayoutManager) target;
				// Walks from the end so a removal never shifts an index still to be visited. A
				// String is dropped when the entry after it is not a Long, including a String in
				// last place. For example, in ["A", 5L, "B"], "B" goes and "A" stays.
				int idx = ((SheetPages) manager.owner).allPages.size() - 1;
				Object prev = null;
				while (idx >= 0) {
					Object pos = ((SheetPages) manager.owner).allPages.get(idx);
					if (pos instanceof String && !(prev instanceof Long)) {
						((SheetPages) manager.owner).allPages.remove(idx);
						((SheetPages) manager.owner).adapter.g(idx);
					}

					prev = pos;
					--idx;
				}
				break;
			}

			case 17:{
				VPN parent = (VPN) target;
				Report report = VPN.buildReport(parent);
				if (report != null) {
					parent.sendBroadcast(parent.newAppIntent().putExtra("message", "report").putExtra("report", report));
					Ib notifier = parent.notifier;
					if (notifier != null) {
						notifier.d = report;
					}
				}
				break;
			}

			case 7:{
				((SheetSniffer) ((SheetWebViewClient) target).sheet).close();
				break;
			}

			case 19:{
				ArrayList<FaviconHolder> count = (ArrayList<FaviconHolder>) target;
				int base = 0;
				// base is advanced before the body, so the continue below still moves on to the
				// next holder.
				for (int width = count.size(); base < width; ) {
					FaviconHolder link = count.get(base);
					++base;

					// Holders without a url are hidden and their icon is cleared.
					link.container.setVisibility(link.url == null ? 8 : 0);
					if (link.url == null) {
						link.icon.setSelected(false);
						link.icon.setImageBitmap(null);
					} else {
						TabGroupHolder panel = link.panel;
						SurfView page = panel.core.tabController.pages.find(link.url);
						Favicon favicon = link.favicon;
						// An open page's url is preferred. If neither a page nor a stored entry
						// matches, the favicon is left unchanged.
						if (page == null) {
							TabEntry entry = panel.core.tabController.findEntry(link.url);
							if (entry == null) {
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
				PluginUI ui = (PluginUI) ((PluginLoader) target).target;
				if (ui.active) {
					// Usage is recorded only for an active PluginUI whose id matches one of the
					// three features.
					Assist.Feature feature = null;
					if (ui.getId() == 2131296746) {
						feature = Assist.Feature.PLUG_DLX;
					} else if (ui.getId() == 2131296748) {
						feature = Assist.Feature.PLUG_SNIFFER;
					} else if (ui.getId() == 2131296747) {
						feature = Assist.Feature.PLUG_READER_MODE;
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

			case 18:{
				CacheRefresh cache = (CacheRefresh) target;
				boolean valid;
				// The check and the claim happen under the cache lock, so only one caller can set
				// refreshing for a given canRefresh result.
				synchronized (cache) {
					valid = cache.canRefresh();
					if (valid) {
						synchronized (cache) {
							cache.refreshing = true;
						}
					}
				}

				if (valid) {
					CacheEntry entry = cache.store.read();
					Date date1 = new Date(System.currentTimeMillis());
					// Before retryAfter, the refresh is rescheduled instead of fetching.
					if (date1.before(entry.retryAfter)) {
						cache.scheduleRetry();
					} else {
						Task[] chained = new Task[1];
						Task[] sources = new Task[2];
						InstallSource source = (InstallSource) cache.source;
						Task first = sources[0] = source.primaryTask();
						Task second = sources[1] = source.secondaryTask();
						// The continuation runs on the cache executor once both source tasks
						// finish. The callback is attached after that.
						Task all = TaskUtils.whenAll(sources);
						Continuation continuation = new Continuation(2, cache, first, second);
						Task task = chained[0] = all.continueWith(cache.executor, continuation);
						TaskUtils.whenAll(chained).addListener(cache.executor, new Callback(6, cache, task));
					}
				}
				break;
			}

			case 21:{
				new WorkTask(7, this);
				break;
			}

			case 9:{
				SheetList list = (SheetList) ((ScrollRequest) target).list;
				// Scrolling by the whole horizontal range reaches the end from any position.
				list.scrollBy(list.computeHorizontalScrollRange(), 0);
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

			case 2: {
				BadgeRowHolder holder = (BadgeRowHolder) ((BackgroundTask) target).payload;
				if (holder.favicon.isAttachedToWindow()) {
					holder.badge.setVisibility(8);
					throw null;
				}
				break;
			}

			case 3: {
				((SheetWebClient) target).host.close();
				break;
			}

			case 4: {
				PageListLayoutManager manager = (PageListLayoutManager) target;
				((SheetDownloads) manager.owner).adapter.d(0);
				// Same pass as the pages list, but a String survives only when an Integer follows
				// it. Every call first notifies the adapter with d(0).
				int i = ((SheetDownloads) manager.owner).items.size() - 1;
				Object last = null;
				while (i >= 0) {
					Object cur = ((SheetDownloads) manager.owner).items.get(i);
					if (cur instanceof String && !(last instanceof Integer)) {
						((SheetDownloads) manager.owner).items.remove(i);
						((SheetDownloads) manager.owner).adapter.g(i);
					}

					last = cur;
					--i;
				}
				break;
			}

			case 5: {
				PageListLayoutManager manager = (PageListLayoutManager) target;
				// Same backward pass, where a String needs an Integer after it to stay.
				int i = ((SheetHistory) manager.owner).allItems.size() - 1;
				Object last = null;
				while (i >= 0) {
					Object cur = ((SheetHistory) manager.owner).allItems.get(i);
					if (cur instanceof String && !(last instanceof Integer)) {
						((SheetHistory) manager.owner).allItems.remove(i);
						((SheetHistory) manager.owner).adapter.g(i);
					}

					last = cur;
					--i;
				}
				break;
			}

			case 16: {
				((VpnController) ((Relay) ((BridgeHandler) target).target).target).app.power.setActive(true);
				break;
			}

			case 27: {
				((DnsProbeTask) target).owner.probe(((DnsProbeTask) target).gate2, ((DnsProbeTask) target).type2);
				break;
			}

			case 26: {
				// Runs ready jobs on this thread until the queue has none left.
				TaskQueue queue = (TaskQueue) target;
				QueuedJob nextJob;
				// runCount is bumped and the first job taken under the queue lock.
				synchronized (queue) {
					++queue.runCount;
					nextJob = queue.nextJob();
				}

				if (nextJob != null) {
					Thread thread = Thread.currentThread();
					String oldName = thread.getName();
					try {
						while (true) {
							// The thread carries the job's name while the job runs. The finally
							// block restores the old name, even on failure.
							thread.setName(nextJob.name);
							Logger logger = ((TaskQueue) target).logger;
							JobInfo payload = nextJob.info;
							AnimLog.record(payload);
							boolean debug = logger.isLoggable(Level.FINE);
							long start;
							// Timing is taken only when FINE logging is on. Otherwise start stays
							// -1 and is never read.
							if (debug) {
								Clock clock = payload.owner.clock;
								start = System.nanoTime();
								SyncTask.log(logger, nextJob, payload, "starting");
							} else {
								start = -1L;
							}

							long durationNanos;
							try {
								durationNanos = nextJob.runOnce();
							} catch (Throwable err) {
								if (debug) {
									Clock clock = payload.owner.clock;
									SyncTask.log(logger, nextJob, payload, "failed a run in " + SyncTask.formatDuration(System.nanoTime() - start));
								}
								throw err;
							}

							if (debug) {
								Clock clock = payload.owner.clock;
								SyncTask.log(logger, nextJob, payload, "finished run in " + SyncTask.formatDuration(System.nanoTime() - start));
							}

							TaskQueue queue2 = (TaskQueue) target;
							QueuedJob following;
							// Recording the run and taking the next job share one lock, so no
							// other runner can claim the next job in between.
							synchronized (queue2) {
								TaskQueue.afterRun(queue2, nextJob, durationNanos, true);
								following = queue2.nextJob();
							}

							if (following == null) {
								return;
							}
							nextJob = following;
						}
					} catch (Throwable err) {
						// A failed run is recorded with -1 and false. An InterruptedException is
						// absorbed but the interrupt flag is set again. Any other Throwable is
						// rethrown.
						TaskQueue err2 = (TaskQueue) target;
						synchronized (err2) {
							TaskQueue.afterRun(err2, nextJob, -1L, false);
						}

						if (!(err instanceof InterruptedException)) {
							throw err;
						}
						Thread.currentThread().interrupt();
					} finally {
						thread.setName(oldName);
					}
				}
				break;
			}

			case 28: {
				// Polls the session for alerts and hands them to the registered listeners.
				SessionMonitor monitor = (SessionMonitor) target;
				alert_ptr_vector vec = new alert_ptr_vector();

				// Runs until the session is cleared. Each wait blocks at most 500 ms, so a cleared
				// session is noticed within about that time.
				while (monitor.session != null) {
					alert waited = null;
					session_handle waitHandle = monitor.session;
					long ret = libtorrent_jni.session_handle_wait_for_alert_ms(waitHandle.swigCPtr, waitHandle, 500L);
					if (ret != 0L) {
						waited = new alert(false, ret);
					}

					// The session may have been cleared during the wait.
					if (monitor.session == null) {
						break;
					}

					if (waited != null) {
						session_handle popHandle = monitor.session;
						libtorrent_jni.session_handle_pop_alerts(popHandle.swigCPtr, popHandle, vec.swigCPtr, vec);
						long size = libtorrent_jni.alert_ptr_vector_doSize(vec.swigCPtr, vec);

						for (int i = 0; i < size; ++i) {
							long cptr = libtorrent_jni.alert_ptr_vector_doGet(vec.swigCPtr, vec, i);
							alert item = cptr == 0L ? null : new alert(false, cptr);
							int type = libtorrent_jni.alert_type(item.swigCPtr, item);
							BaseWorker granular = null;
							switch (AlertType.fromSwig(type)) {
								case SESSION_STATS: {
									granular = AlertWrappers.wrap(item);
									androidx.recyclerview.widget.c_2 tr = monitor.rates;
									StatsReport st = (StatsReport) granular;
									long now = System.currentTimeMillis();
									long dt = now - tr.d;
									tr.d = now;
									com.google.android.gms.internal.ads.b0_2[] counters = (com.google.android.gms.internal.ads.b0_2[]) tr.g;
									long payAll = st.value(StatKey.SECOND_TOTAL);
									long payProts = st.value(StatKey.SECOND_PAYLOAD);
									long payHash = st.value(StatKey.SECOND_OVERHEAD);
									long in = payAll - payProts - counters[4].a;
									long prot = payHash - counters[5].a;
									payProts -= counters[3].a;
									counters[3].a(payProts);
									counters[4].a(in);
									counters[5].a(prot);
									payAll = st.value(StatKey.FIRST_TOTAL);
									payProts = st.value(StatKey.FIRST_PAYLOAD);
									payHash = st.value(StatKey.FIRST_OVERHEAD);
									in = payAll - payProts - counters[1].a;
									prot = payHash - counters[2].a;
									payProts -= counters[0].a;
									counters[0].a(payProts);
									counters[1].a(in);
									counters[2].a(prot);

									for (int qi = 0; qi < 6; ++qi) {
										com.google.android.gms.internal.ads.b0_2 qc = counters[qi];
										// A rate is computed only when at least 1 ms has passed,
										// which avoids dividing by zero. For example, b of 3000
										// over dt of 1500 gives 2000 per second. b is then reset.
										if (dt >= 1L) {
											long rate = qc.b * 1000L / dt;
											qc.b = 0L;
										}
									}

									st.value(StatKey.MISC);
									break;
								}
								case LISTEN_SUCCEEDED: {
									granular = AlertWrappers.wrap(item);
									ListenAlert ls = (ListenAlert) granular;

									try {
										listen_succeeded_alert listenAlert = (listen_succeeded_alert) ls.nativeAlert;
										// Only non-TCP listen sockets are recorded.
										if (SocketType.fromSwig(libtorrent_jni.listen_succeeded_alert_get_socket_type(listenAlert.swigCPtr, listenAlert)) != SocketType.TCP) {
											listenAlert = (listen_succeeded_alert) ls.nativeAlert;
											cptr = libtorrent_jni.listen_succeeded_alert_get_address(listenAlert.swigCPtr, listenAlert);
											address addr = new address(cptr);
											if (libtorrent_jni.address_is_v4(addr.swigCPtr, addr)) {
												listen_succeeded_alert portAlert = (listen_succeeded_alert) ls.nativeAlert;
												libtorrent_jni.listen_succeeded_alert_port_get(portAlert.swigCPtr, portAlert);
											}

											if (!libtorrent_jni.address_is_loopback(addr.swigCPtr, addr) && !libtorrent_jni.address_is_multicast(addr.swigCPtr, addr) && !libtorrent_jni.address_is_unspecified(addr.swigCPtr, addr)) {
												String host = libtorrent_jni.address_to_string(addr.swigCPtr, addr);
												listenAlert = (listen_succeeded_alert) ls.nativeAlert;
												int port = libtorrent_jni.listen_succeeded_alert_port_get(listenAlert.swigCPtr, listenAlert);
												// Loopback, multicast, unspecified, 127.* and fe80::
												// link-local hosts are skipped.
												if (!host.startsWith("127.") && !host.startsWith("fe80::")) {
													// IPv6 hosts are bracketed before the port, so
													// 2001:db8::1 on 6881 gives [2001:db8::1]:6881.
													String endpoint = libtorrent_jni.address_is_v6(addr.swigCPtr, addr) ? "[" + host + "]" : host;
													endpoint = endpoint + ":" + port;
													// Keyed by host, so a later alert for the same host
													// replaces the earlier endpoint.
													monitor.endpoints.put(host, endpoint);
												}
											}
										}
									} catch (Throwable err) {
										TorrentLog.LOG.log(Level.SEVERE, "Error adding listen endpoint to internal list", err);
									}
									break;
								}
								case EXTERNAL_IP: {
									granular = AlertWrappers.wrap(item);
									ExternalIpEvent externalIpAlert = (ExternalIpEvent) granular;
									try {
										external_ip_alert internalAlert = (external_ip_alert) externalIpAlert.nativeAlert;
										cptr = libtorrent_jni.external_ip_alert_get_external_address(internalAlert.swigCPtr, internalAlert);
										address externalAddr = new address(cptr);
										if (libtorrent_jni.address_is_v4(externalAddr.swigCPtr, externalAddr)) {
											external_ip_alert ial = (external_ip_alert) externalIpAlert.nativeAlert;
											cptr = libtorrent_jni.external_ip_alert_get_external_address(ial.swigCPtr, ial);
											address reportedAddr = new address(cptr);
											libtorrent_jni.address_to_string(reportedAddr.swigCPtr, reportedAddr);
										}
									} catch (Throwable err) {
										TorrentLog.LOG.log(Level.SEVERE, "Error saving reported external ip", err);
									}
									break;
								}
								case ADD_TORRENT: {
									granular = AlertWrappers.wrap(item);
									TorrentAddedEvent add = (TorrentAddedEvent) granular;
									add_torrent_alert addAlert = (add_torrent_alert) add.nativeAlert;
									cptr = libtorrent_jni.add_torrent_alert_params_get(addAlert.swigCPtr, addAlert);
									add_torrent_params params = cptr == 0L ? null : new add_torrent_params(false, cptr);
									String name = libtorrent_jni.add_torrent_params_name_get(params.swigCPtr, params);
									// Torrents whose name contains this marker skip all dispatch,
									// because continue moves straight to the next alert.
									if (name != null && name.contains("fetch_magnet___")) {
										continue;
									}
									break;
								}
								default:
									break;
							}

							// listeners is indexed by alert type. An alert is wrapped only once,
							// and only if some listener needs it.
							if (monitor.listeners[type] != null) {
								if (granular == null) {
									granular = AlertWrappers.wrap(item);
								}

								SessionMonitor.dispatch(monitor, granular, type);
							}

							// Catch-all listeners never receive session stats, stats headers or
							// state updates.
							if (type != AlertType.SESSION_STATS.swig() && type != AlertType.STATE_UPDATE.swig() && type != AlertType.SESSION_STATS_HEADER.swig()) {
								int anyType = AlertWrappers.ANY;
								if (monitor.listeners[anyType] != null) {
									if (granular == null) {
										granular = AlertWrappers.wrap(item);
									}

									SessionMonitor.dispatch(monitor, granular, anyType);
								}
							}
						}

						// Emptied so the next pop does not see alerts already handled.
						vec.clear();
					}

					long time = System.currentTimeMillis();
					// Stats and torrent updates are requested at most once every 1000 ms. The
					// session is rechecked before each request.
					if (time - monitor.lastStatsTime >= 1000L) {
						monitor.lastStatsTime = time;
						if (monitor.session != null) {
							session_handle statsHandle = monitor.session;
							libtorrent_jni.session_handle_post_session_stats(statsHandle.swigCPtr, statsHandle);
						}

						if (monitor.session != null) {
							session_handle updateHandle = monitor.session;
							libtorrent_jni.session_handle_post_torrent_updates__SWIG_1(updateHandle.swigCPtr, updateHandle);
						}
					}
				}
				break;
			}

			default: {
				Job job = (Job) target;
				// The listener is read and called with job.lock held, so onComplete runs inside
				// the lock.
				synchronized (job.lock) {
					JobListener listener = (JobListener) job.listener;
					if (listener != null) {
						listener.onComplete();
					}
				}
				break;
			}
		}

	}
}
