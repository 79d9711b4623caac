/*
 * Feeds the downloads sheet's RecyclerView from SheetDownloads.items, a mixed list whose element
 * class decides the row. getItemViewType maps SheetDownloadsHolder, String, Integer and the
 * Type.ZERO constant to ordinals of SheetDownloads.Type. onCreateViewHolder maps ordinals 0 to 3
 * to chip-row, label, download and info holders. onBindViewHolder chooses its work by the holder's
 * class, reading the speed-run database and the BrowserActivity held by each holder. Attach and
 * detach events are passed on to holders that implement ObservableItem.
 */
package com.dortera.browser.ui.sheet;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.google.android.gms.internal.ads.V9;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.speedrun.Executor$Type;
import com.dortera.browser.speedrun.SpeedRunManager;
import com.dortera.browser.speedrun.TaskLauncher;
import com.dortera.browser.speedrun.libs.Data$Mode;
import com.dortera.browser.speedrun.libs.Record$Type;
import com.dortera.browser.speedrun.processor.link.DownloadLinkPresenter;
import com.dortera.browser.speedrun.processor.torrent.TorrentItemProcess;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

import app.downloads.ChipRowHolder;
import app.downloads.DownloadHolder;
import app.downloads.InfoHolder;
import app.downloads.LabelHolder;
import observe.ObservableItem;
import net.NetUtils;
import app.background.AppUtils;
import holder.FallbackViewHolder;

public final class DownloadsAdapter extends RecyclerView.Adapter {
    public final SheetDownloads downloads;

    public DownloadsAdapter(SheetDownloads downloads) {
        this.downloads = downloads;
    }

    @Override
    public final int getItemCount() {
        return this.downloads.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        Object object = this.downloads.items.get(position);
        if (object instanceof SheetDownloadsHolder)
            return SheetDownloads.Type.FLTR.ordinal();
        else if (object instanceof String)
            return SheetDownloads.Type.DATE.ordinal();
        else if (object instanceof Integer)
            return SheetDownloads.Type.TASK.ordinal();
        else if (object == SheetDownloads.Type.ZERO)
            return SheetDownloads.Type.ZERO.ordinal();
        // Any other element, or null, gets -1, and onCreateViewHolder answers -1 with a
        // FallbackViewHolder.
        return -1;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChipRowHolder) {
            ChipRowHolder holder1 = (ChipRowHolder) holder;
            // The chip list is rebuilt from scratch on every bind, so items is cleared before it
            // is refilled.
            holder1.filter = (SheetDownloadsHolder) this.downloads.items.get(position);
            holder1.items.clear();
            BrowserActivity activity = holder1.activity;
            SQLiteOpenHelper database = activity.speedrunController.siteRules;
            long user = activity.userId;
            // Counts are limited to the activity's user and to whether a session is active, which
            // is matched against the inco column as 1 or 0.
            int inco = activity.isSessionActive() ? 1 : 0;
            String query = holder1.filter.downloads.query;
            String s = null;
            // A null or blank query leaves s null and selects the unfiltered count; otherwise s,
            // built from the query, is the LIKE argument matched against both name and host.
            if (query != null) {
                if (query.trim().length() != 0)
                    s = V9.k("%", query, "%");
            }
            SQLiteDatabase db = database.getReadableDatabase();
            HashMap map = new HashMap();
            Cursor cursor;
            // Both queries skip rows in DELETED mode and return one row per type with that type's
            // count.
            if (s == null)
                cursor = db.rawQuery("SELECT type, COUNT(type) FROM speedrun WHERE mode != ? AND user = ? AND inco = ? GROUP BY type",
                        AppUtils.toStringArray(Data$Mode.DELETED.ordinal(),
                                user, inco));
            else
                cursor = db.rawQuery("SELECT type, COUNT(type) FROM speedrun WHERE mode != ? AND user = ? AND inco = ? AND (name LIKE ? OR host LIKE ?) GROUP BY type",
                        AppUtils.toStringArray(Data$Mode.DELETED.ordinal(),
                                user, inco, s, s));
            // On an empty result the cursor is already after the last row, so the loop body never
            // runs and the map stays empty.
            cursor.moveToFirst();
            for (; !cursor.isAfterLast(); cursor.moveToNext()) {
                Record$Type type = null;
                // A type string that names no Record$Type constant makes valueOf throw, and that
                // row is skipped.
                try {
                    type = Record$Type.valueOf(cursor.getString(0));
                } catch (Exception ignored) {
                }
                if (type != null)
                    map.put(type, cursor.getInt(1));
            }
            cursor.close();
            // any is the sum of every parsed type's count and becomes the All chip's count; VIDEO
            // 3 and IMAGE 2 give 5.
            int any = 0;
            for (int count : (Collection<Integer>) map.values())
                any += count;
            // Name resources of the filter chips; the first chip counts every type.
            int[] res = new int[]{R.string.filter_all,
                    R.string.filter_torrent,
                    R.string.filter_media,
                    R.string.filter_video,
                    R.string.filter_audio,
                    R.string.filter_image,
                    R.string.filter_android,
                    R.string.filter_document,
                    R.string.filter_archive,
                    R.string.filter_text,
                    R.string.filter_other,
                    R.string.filter_code,
                    R.string.filter_file};
            // Each chip name is matched to its Record$Type, and map.get returns null for a type
            // that has no rows.
            for (int re : res) {
                Record$Type type = null;
                Integer count = 0;
                if (re == R.string.filter_all) {
                    count = any;
                } else if (re == R.string.filter_torrent) {
                    type = Record$Type.TORRENT;
                    count = (Integer) map.get(type);
                } else if (re == R.string.filter_media) {
                    type = Record$Type.MEDIA;
                    count = (Integer) map.get(type);
                } else if (re == R.string.filter_video) {
                    type = Record$Type.VIDEO;
                    count = (Integer) map.get(type);
                } else if (re == R.string.filter_audio) {
                    type = Record$Type.AUDIO;
                    count = (Integer) map.get(type);
                } else if (re == R.string.filter_image) {
                    type = Record$Type.IMAGE;
                    count = (Integer) map.get(type);
                } else if (re == R.string.filter_android) {
                    type = Record$Type.ANDROID;
                    count = (Integer) map.get(type);
                } else if (re == R.string.filter_document) {
                    type = Record$Type.DOCUMENT;
                    count = (Integer) map.get(type);
                } else if (re == R.string.filter_archive) {
                    type = Record$Type.ARCHIVE;
                    count = (Integer) map.get(type);
                } else if (re == R.string.filter_text) {
                    type = Record$Type.TEXT;
                    count = (Integer) map.get(type);
                } else if (re == R.string.filter_code) {
                    type = Record$Type.CODE;
                    count = (Integer) map.get(type);
                } else if (re == R.string.filter_file) {
                    type = Record$Type.FILE;
                    count = (Integer) map.get(type);
                }
                // Chips with a null or zero count are left out. With VIDEO 3 and IMAGE 2, the
                // chips are All 5, Video 3 and Image 2, in the order of res.
                if (count != null && count > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("size", count);
                    bundle.putString("name", activity.getString(re));
                    // The All chip has a null type, so it gets no type key and uses ic_filter_all
                    // instead of a type's icon.
                    if (type != null) {
                        bundle.putString("type", type.name());
                        bundle.putInt("icon", type.icon);
                    } else {
                        bundle.putInt("icon", R.drawable.ic_filter_all);
                    }
                    holder1.items.add(bundle);
                }
            }
            holder1.adapter.notifyDataSetChanged();
        } else if (holder instanceof LabelHolder) {
            LabelHolder holder1 = (LabelHolder) holder;
            String date = (String) this.downloads.items.get(position);
            Long time;
            try {
                // Date keys are parsed as year, month and day; a key that fails to parse leaves
                // time null, and the label falls back to the status_starting string.
                Date parse = new SimpleDateFormat("yyyyMMdd").parse(date);
                time = parse != null ? parse.getTime() : null;
            } catch (Exception ignored) {
                time = null;
            }
            BrowserActivity activity = holder1.activity;
            String formatted = time == null ? activity.getString(R.string.status_starting) :
                    AppUtils.describeDate(activity, time);
            holder1.label.setText(formatted);
        } else if (holder instanceof DownloadHolder) {
            DownloadHolder holder1 = (DownloadHolder) holder;
            int id = (int) this.downloads.items.get(position);
            // Cleared first so a recycled holder never keeps the presenter of its previous task.
            // It stays null when the task is missing or its type is not handled, and then nothing
            // in the block below runs.
            holder1.callbacks = null;
            BrowserActivity activity = holder1.activity;
            holder1.task = activity.speedrunController.siteRules.getTask(id);
            if (holder1.task != null) {
                Executor$Type type = TaskLauncher.resolveType(holder1.task);
                // A task whose executor type cannot be resolved still gets the link presenter if
                // its link passes NetUtils.isLink.
                if (type == null) {
                    if (NetUtils.isLink(holder1.task.getLink()))
                        ((DownloadHolder) holder).callbacks = new DownloadLinkPresenter(holder1);
                } else {
                    switch (type) {
                        case LINK:
                            holder1.callbacks = new DownloadLinkPresenter(holder1);
                            break;
                        case TORRENT:
                            holder1.callbacks = new TorrentItemProcess(holder1);
                            break;
                        default:
                            break;
                    }
                }
            }
            if (holder1.callbacks != null) {
                holder1.callbacks.bind();
                SpeedRunManager speedRunManager = activity.speedrunController;
                // The holder's download id goes out as the task extra of a broadcast whose action
                // is the package name followed by :SpeedRunAntenna.
                int id1 = holder1.getDownloadId();
                Context context = speedRunManager.browser;
                context.sendBroadcast(new Intent(context.getPackageName() +
                        ":SpeedRunAntenna").putExtra("task", id1));
                // When fontScaleLevel equals this row's download id, and that id is not -1, the
                // level is reset to 0. The row then swings sideways over 1500 ms, with the swing
                // shrinking from 25 to 6 pixels before it settles at 0.
                if (activity.fontScaleLevel != null && holder1.getDownloadId() != -1 &&
                        activity.fontScaleLevel == holder1.getDownloadId()) {
                    activity.fontScaleLevel = 0;
                    ObjectAnimator animator = ObjectAnimator.ofFloat(holder1.itemView,
                            "translationX",
                            0.0F, 25.0F, -25.0F, 25.0F, -25.0F, 15.0F, -15.0F, 6.0F, -6.0F, 0.0F);
                    animator.setInterpolator(new DecelerateInterpolator());
                    animator.setDuration(1500);
                    animator.start();
                }
                holder1.refreshSelection();
            }
        } else if (holder instanceof InfoHolder) {
            InfoHolder holder1 = (InfoHolder) holder;
            String s = holder1.sheet.query;
            ImageView icon = holder1.icon;
            TextView name = holder1.name;
            // A null query shows the default-folder icon and label; any non-null value, even an
            // empty one, shows the custom-folder ones.
            if (s == null) {
                icon.setImageResource(R.drawable.ic_folder_default);
                name.setText(R.string.downloads_folder_default);
            } else {
                icon.setImageResource(R.drawable.ic_folder_custom);
                name.setText(R.string.downloads_folder_custom);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType > -1) {
            // values()[viewType].ordinal() equals viewType, so the branches below in effect test
            // viewType itself.
            int ordinal = SheetDownloads.Type.values()[viewType].ordinal();
            if (ordinal == 0)
                return new ChipRowHolder(this.downloads.browser, parent);
            if (ordinal == 1)
                return new LabelHolder(this.downloads.browser, parent);
            if (ordinal == 2)
                return new DownloadHolder(this.downloads.browser, parent, this.downloads);
            if (ordinal == 3)
                return new InfoHolder(this.downloads.browser, parent, this.downloads);
        }
        // Reached for -1 from getItemViewType.
        return new FallbackViewHolder(this.downloads.browser, parent);
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Only ObservableItem holders are told as their rows enter and leave the window.
        if (holder instanceof ObservableItem)
            ((ObservableItem) holder).onAttach();
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof ObservableItem)
            ((ObservableItem) holder).onDetach();
    }

}
