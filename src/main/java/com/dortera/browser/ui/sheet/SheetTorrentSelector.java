/*
 * Bottom sheet for picking which files of a torrent to keep and for opening or sharing them.
 * onCreate reads the bound SheetSource, builds one TorrentFileInfo per file, and loads optional
 * per-file priorities and the selection string. It also renames the torrent's file storage to
 * "files" until onDestroy restores the name. onViewCreated finds the deepest folder that holds
 * only one subfolder and starts browsing there. animateDismiss treats back as "up one folder"
 * first. Closing with unsaved selection changes needs a second back press within 3 s.
 */
package com.dortera.browser.ui.sheet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import versioning.WrappedDelegate;
import paths.PathSource;
import androidx.collection.ArrayMap;
import web.UriUtils;
import app.proxy.NetworkUtils;
import org.libtorrent4j.FileStorage;
import org.libtorrent4j.TorrentInfo;
import app.core.TaggedHolder;
import app.background.AppUtils;

import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.ui.view.SheetList;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import org.libtorrent4j.swig.libtorrent_jni;

public class SheetTorrentSelector extends BaseSheetFragment {

    public BrowserActivity hostActivity;
    /**
     * Folder path currently browsed; animateDismiss trims it one segment at a time.
     */
    public final androidx.databinding.ObservableField pathSelection = new androidx.databinding.ObservableField();
    /**
     * Selection string with one character per file index, where '1' marks a chosen file.
     */
    public final androidx.databinding.ObservableField selection = new androidx.databinding.ObservableField();
    /**
     * Per-file priority keyed by file index; filled only when the source description has exactly
     * one value per file.
     */
    public final androidx.databinding.ObservableArrayMap priorities = new androidx.databinding.ObservableArrayMap();
    public final ArrayList entries = new ArrayList<>();

    public String originalName;
    public String initialValue;
    /**
     * Number of files in the torrent; it sizes the entries and the priority check, and
     * updateSummary compares the chosen count against it.
     */
    public int fileCount;
    public SheetSource dataSource;

    public ImageView checkIcon;
    public TextView summaryText;

    public TorrentInfo torrentHolder;

    public enum Action {
        OPEN, SHARE;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.sheet_torrent_selector;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hostActivity = (BrowserActivity) getActivity();
        dataSource = (SheetSource) boundObject;

        // Without a source nothing is set up, and onViewCreated returns early for the same reason.
        if (dataSource == null) {
            return;
        }

        torrentHolder = dataSource.getIcon();

        fileCount = torrentHolder.numFiles();
        dataSource.store = new WrappedDelegate(26, this);
        
        String description = dataSource.getDescription();

        String[] priors = description == null ? null : description.split(",");

        // A comma list whose length differs from the file count is ignored as a whole. A
        // non-numeric item makes Long.parseLong throw NumberFormatException.
        if (priors != null && priors.length == fileCount) {

            ArrayMap ints = new SheetSpacingDecoration(0);

            for (int i = 0, j = 0, l = priors.length; i < l; i++, j++) {
                String str = priors[i];
                ints.put(j, Long.parseLong(str));
            }

            priorities.putAll((androidx.collection.SimpleArrayMap) ints);
        }

        TorrentInfo torrentHolder = this.torrentHolder;

        FileStorage storage = torrentHolder.files();

        for (int i = 0, l = fileCount; i < l; i++) {

            entries.add(new TorrentFileInfo(storage, i));
        }

        selection.set(dataSource.getKey());

        // String snapshot of the starting selection. animateDismiss, canDismiss and updateSummary
        // compare the live selection against it to detect unsaved changes.
        initialValue = selection.get() + "";
        originalName = storage.name();

        // Renaming the storage changes the root segment of the file paths while the sheet is open;
        // onDestroy puts the saved name back.
        storage.name("files");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The name is restored only if onCreate got far enough to record it.
        if (torrentHolder != null && originalName != null) {
            FileStorage storage = torrentHolder.files();

            storage.name(originalName);
        }

        if (dataSource != null) {
            dataSource.reset();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (dataSource == null) {
            return;
        }

        summaryText = view.findViewById(R.id.text_content);
        checkIcon = view.findViewById(R.id.image_action);

        TextView title = view.findViewById(R.id.selector_title);
        title.setText(dataSource.isEnabled() ? R.string.text_select : R.string.text_save);

        view.findViewById(R.id.button_action).setOnClickListener(new RowClickListener(3, this));

        // From here, later selection changes reach the callback; updateSummary is also called once
        // directly for the initial text.
        selection.addOnPropertyChangedCallback(new androidx.databinding.o_2(9, this));

        updateSummary();

        ArrayList labels = new ArrayList<>();

        ArrayList entries3 = entries;
        for (int i = 0, l = entries3.size(); i < l; i++) {
            TorrentFileInfo next = (TorrentFileInfo) entries3.get(i);
            String substring = next.path.substring(7);
            int indexOf = substring.indexOf("/");
            if (indexOf != -1) {
                substring = substring.substring(0, indexOf);
            }

            if (!labels.contains(substring)) {
                labels.add(substring);
            }
        }

        String path = "";

        // Each pass gathers the next path segment of every entry under the current path. If
        // exactly one distinct segment is found, it is appended and the loop repeats. If two or
        // more segments are found, or a file lies directly at this level, the current path becomes
        // the starting folder. For example, entries whose paths continue only via "/a" and then
        // only via "/b" before splitting lead to a start at "/a/b".
        while (true) {
            ArrayList labels2 = new ArrayList<>();
            int length = path.length();
            String desired = null;

            for (int i=0, l=entries3.size();;i++) {
                if (i >= l) {
                    if (labels2.size() == 1){
                        desired = ( String ) labels2.get(0);
                    }
                    break;
                }
                TorrentFileInfo entry = (TorrentFileInfo) entries3.get(i);
                if (!entry.path.startsWith(path)) {
                    continue;
                }
                String substring2 = entry.path.substring(length + 1);
                int indexOf2 = substring2.indexOf("/");
                if (indexOf2 <= -1) {
                    // A file with no further slash sits directly at this level, so scanning stops
                    // with desired still null and the current path is kept.
                    break;
                }
                String substring3 = substring2.substring(0, indexOf2);
                if (!labels2.contains(substring3)) {
                    labels2.add(substring3);
                }
            }

            // 1. find which path has 1 element
            // 2. if inside that name has 1 element, create the path with that and do the 1 again
            // until there are multiple..

            if (desired != null) {
                path = path + "/" + desired;
            } else {
                pathSelection.set(path);
                break;
            }
        }

        new PathSource(this, (SheetList) view.findViewById(R.id.sheet_media));
        new TaggedHolder(this, (SheetList) view.findViewById(R.id.list));
    }

    @Override
    public final void animateDismiss() {
        // Back goes up one folder first. For example, "/a/b" has its last slash at index 2, so it
        // becomes "/a". For "/a" the slash is at index 0, so there is no parent and back falls
        // through to the close handling.
        String value = (String) pathSelection.get();
        String path = null;
        if (value != null) {
            int size = value.lastIndexOf("/");
            if (size > 0) {
                path = value.substring(0, size);
            }
        }

        if (path != null) {
            pathSelection.set(path);
            return;
        }

        // After a selection change the first back press only shows a toast and stamps the time. A
        // second press within 3000 ms closes the sheet.
        if (!Objects.equals(initialValue, selection.get())) {
            if (lastBackTime > System.currentTimeMillis() - 3000L) {
                animateOut();
                return;
            }
            lastBackTime = System.currentTimeMillis();
            hostActivity.utils.toast(R.string.text_tap2, true);
            return;
        }
        animateOut();
    }

    @Override
    public final boolean canDismiss() {
        // Dismissal is allowed only when the selection is unchanged. Otherwise the phone vibrates
        // for 50 ms and the action button is nudged to point to it.
        boolean equals = Objects.equals(initialValue, selection.get());
        if (!equals) {
            AppUtils.vibrate2(hostActivity, 50L);
            AppUtils.nudge(rootView.findViewById(R.id.button_action));
        }
        return equals;
    }

    public long lastBackTime = 0;

    public final char[] getSelectionChars() {
        return ((String) selection.get()).toCharArray();
    }

    /**
     * Adds up the sizes and the count of entries whose selection character is '1'. For example,
     * with selection "101" over 3 files, count is 2 and the "some" text is used; all 3 chosen
     * gives the "all" text. Both plurals use fileCount as the quantity. The icon shows close while
     * the selection is unchanged and a check mark once it differs.
     */
    public final void updateSummary() {
        char[] getSelectionChars = getSelectionChars();
        long count = 0;
        long size = 0;
        ArrayList entries2 = entries;
        for (int i = 0, l = entries2.size(); i < l; i++) {
            TorrentFileInfo entry = (TorrentFileInfo) entries2.get(i);
            if (getSelectionChars[entry.index] == '1') {
                size += entry.size;
                count += 1;
            }
        }
        if (count == fileCount) {
            summaryText
                    .setText(hostActivity.getResources().getQuantityString(R.plurals.torrent_selected_all, fileCount,
                            AppUtils.formatSize(1024, size), Integer.valueOf(fileCount)));
        } else {
            summaryText
                    .setText(hostActivity.getResources().getQuantityString(R.plurals.torrent_selected_some, fileCount,
                            AppUtils.formatSize(1024, size), Long.valueOf(count), Integer.valueOf(fileCount)));
        }
        checkIcon.setImageResource(Objects.equals(initialValue, selection.get()) ? R.drawable.baseline_close_32 : R.drawable.baseline_check_24);
    }

    /**
     * Builds the on-disk path from the source subtitle, a separator and the file's path in the
     * torrent. Any exception leaves file null, which is reported like a missing file. The MIME
     * type comes from the file name and falls back to application/octet-stream. SHARE passes a
     * NetworkUtils instance and OPEN passes null. A non-null Integer result is shown as a toast.
     */
    public static void openFile(SheetTorrentSelector selector, int i, Action action) {
        String folderName;
        File file = null;
        try {
            FileStorage storage = selector.torrentHolder.files();

            folderName = selector.dataSource.getSubtitle()
                    + File.separator
                    + storage.filePath(i);

            file = new File(folderName);
        } catch (Exception unused) {
        }
        if (file == null || !file.exists()) {
            selector.hostActivity.utils.toast(R.string.file_not_found, true);
            return;
        }
        Context applicationContext = selector.hostActivity.getApplicationContext();
        String absolutePath = file.getAbsolutePath();
        String f2 = UriUtils.getMimeType(file.getName(), "application/octet-stream");
        Integer j = com.google.android.gms.internal.appset.d_2.F(applicationContext,
                com.google.android.gms.internal.appset.d_2.r(applicationContext, absolutePath), f2,
                action == Action.SHARE ? new NetworkUtils() : null);
        if (j != null) {
            selector.hostActivity.utils.toast(j, true);
        }
    }
}
