/*
 * One RecyclerView adapter serves many bottom sheets. The constructor's viewType names the mode,
 * and each override switches on it to cast source and then count, classify, create and bind rows
 * from that sheet's list. onCreateViewHolder gives each holder the same source object, and
 * onBindViewHolder reads that object's list at the bound position. For modes 3 and 6,
 * getItemViewType also splits rows into kinds, and onCreateViewHolder maps each kind to a
 * different holder. Torrent-file rows (mode 10) subscribe to the selector's priority map only
 * while they are attached.
 */
package com.dortera.browser.ui.sheet;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge2.BridgeHandler;
import app.core.TaggedHolder;
import app.tasks.ImageTask;
import app.tasks.PictureCache;
import com.dortera.browser.R;
import paths.PathSource;
import binding.Bindable;
import app.browser.store.StoredItem;
import app.download.StreamInfo;
import app.background.AppUtils;
import app.lookup.AppLookup;
import holder.FallbackViewHolder;
import web.UriUtils;

import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.core.surf.SurfSession;
import com.dortera.browser.ui.view.Toggle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;

public final class SheetListAdapter extends RecyclerView.Adapter {
    /**
     * Mode selector; it must match the concrete type of source, or the casts below throw
     * ClassCastException.
     */
    public final int viewType;
    /**
     * Sheet or holder whose list backs the rows. Its type depends on viewType, and mode 10 expects
     * a TaggedHolder whose second element is the row list.
     */
    public final Object source;

    public SheetListAdapter(int viewType, Object source){
        this.viewType = viewType;
        this.source = source;
    }

    @Override
    public final int getItemCount() {
        // Each mode returns the size of the same list that onBindViewHolder indexes, so the count
        // and the bound rows stay aligned. Unlisted modes treat source as a PathSource.
        return switch (viewType) {
            case 7 -> ((CertificateHolder) source).certificates.size();
            case 3 -> ((ProfileSheet) source).items.size();
            case 8 -> ((PermissionGroupHolder) source).permissions.size();
            case 5 -> ((SheetVPNConfig2) source).apps.size();
            case 10 -> ((ArrayList) ((TaggedHolder) source).second).size();
            case 6 -> ((SheetSettings) source).visibleItems.size();
            case 9 -> ((SheetTheme) source).colorTypes.size();
            case 0 -> ((SheetBPP_Options) source).actions.size();
            case 4 -> throw new NullPointerException();
            case 1 -> ((SheetBPP_Passconf) source).types.size();
            case 2 -> ((SheetBPP) source).bppPaths.size();
            default -> ((PathSource) source).items.size();
        };
    }

    @Override
    public int getItemViewType(int position) {
        return switch(viewType) {
            // Profile rows: StoredItem entries become kind 2 (BrowserRowHolder), the literal
            // "head" entry becomes kind 1 (the header holder), and anything else becomes kind 0,
            // which gets an empty placeholder view.
            case 3 -> {
                Object id = ((ProfileSheet) source).items.get(position);

                if(id instanceof StoredItem) {
                    yield 2;
                } else if("head".equals(id)) {
                    yield 1;
                } else {
                    yield 0;
                }
            }
            // Settings rows carry their kind in the bundle's "type" string. A missing key reads as
            // "none" and falls to -1, which onCreateViewHolder serves with the empty element_none
            // view.
            case 6 -> {
                SheetSettings gsp = (SheetSettings) source;
                Bundle data = gsp.visibleItems.get(position);

                yield switch (data.getString("type", "none")) {
                    case "item" -> 1;
                    case "head" -> 0;
                    default -> -1;
                };
            }
            // Every other mode uses a single row kind.
            default -> super.getItemViewType(position);
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 3 -> {
                // The header holder counts StoredItem entries. With fewer than two, the header is
                // hidden and the footer is shown. Otherwise the header is shown and the footer
                // appears only while the sheet is loading. For example, three entries with loading
                // false give a visible header and a gone footer.
                if(holder instanceof SheetVPNConfigRowsHolder rh) {
                    int browsers = 0;

                    for(Object id : rh.owner.items) {
                        if(id instanceof StoredItem) {
                            browsers ++;
                        }
                    }

                    if(browsers < 2) {
                        rh.headerView.setVisibility(View.GONE);
                        rh.footerView.setVisibility(View.VISIBLE);
                    } else {
                        rh.headerView.setVisibility(View.VISIBLE);
                        rh.footerView.setVisibility(rh.owner.loading?
                                View.VISIBLE : View.GONE);
                    }
                } else if(holder instanceof BrowserRowHolder rc) {
                    rc.browser = (StoredItem) rc.sheet.items.get(position);
                    // 4 and 0 are View.INVISIBLE and View.VISIBLE, so the divider of the entry
                    // with id 0 keeps its space but is not drawn.
                    rc.divider.setVisibility(rc.browser.id == 0L? 4 : 0);

                    // Only the profile whose id equals the host's userId gets the highlighted
                    // background.
                    rc.itemView.setBackgroundResource((rc.browser.id ==
                            rc.sheet.host.userId)? R.drawable.bg_profile_current :
                            R.drawable.bg_profile);

                    rc.icon.setTag(R.id.tag_image_key, rc.browser.id);
                    byte[] bytes = rc.browser.icon;

                    // The icon bytes go to PictureCache with a BridgeHandler wrapping this holder.
                    // Title and size are filled right after, without waiting for the picture.
                    PictureCache.load(new BridgeHandler(24, rc),
                            rc.sheet.host, bytes);

                    rc.title.setText(rc.browser.title);
                    rc.bindSize();

                    // A profile with a live entry in BrowserProfiles.sessions shows the open-now
                    // text; any other shows its age, formatted from the stored time.
                    String subtext = !BrowserProfiles.sessions.containsKey(
                            rc.browser.id)? ProfileSheet.formatAge(
                            rc.sheet, rc.browser.time) :
                            rc.sheet.getString(R.string.bpp_open_now);

                    rc.dateText.setText(subtext);
                }
            }
            case 9 -> ((ThemeViewHolder) holder).bind(position);
            case 2 -> {
                SquircleHolder sh = (SquircleHolder) holder;
                String path = (String) sh.owner.bppPaths.get(position);

                // The logo is cleared and re-tagged with the new path before loading, so a
                // recycled holder does not keep the previous row's picture meanwhile.
                sh.logoView.setImage(null);
                sh.logoView.setTag(R.id.tag_image_key, path);

                PictureCache cache = sh.owner.host.pictureCache;
                SurfSession surface = new SurfSession(7, sh, path);

                // Remote sources are fetched on a background task
                if(path != null && UriUtils.isRemote(path)) {
                    new ImageTask(0, cache, surface, path).start();
                } else {
                    // Local or absent paths are decoded directly through the cache; a null path is
                    // passed as an empty string rather than null.
                    cache.decodeAndShow(null, path == null? "" :
                            path, surface);
                }
            }
            case 0 -> {
                OptionViewHolder oh = (OptionViewHolder) holder;

                oh.item = (OptionItem) oh.owner.actions.get(position);
                oh.icon.setImageResource(oh.item.iconRes);
                oh.label.setText(oh.item.labelRes);

                // The remove action is drawn at half opacity while the entry's profile has an open
                // session; every other action stays fully opaque.
                oh.itemView.setAlpha(oh.item.action == SheetBPP_Options.Action.DANGER_REMOVE &&
                        BrowserProfiles.sessions.containsKey(oh.owner.entry.getId())?
                        0.5f : 1f);
            }
            case 1 -> {
                PassconfItemHolder ph = (PassconfItemHolder) holder;
                // The type is stored on the holder, and its ordinal drives the switch below. The
                // cases therefore follow the declaration order of SheetBPP_Passconf.Type, and
                // reordering the constants changes which text each row shows.
                int ordinal = (ph.type = (SheetBPP_Passconf.Type) ph.owner.types.get(position))
                        .ordinal();

                TextView title = ph.titleView;
                TextView subtitle = ph.subtitleView;
                AppCompatImageView icon = ph.iconView;
                Toggle toggle = ph.toggle;

                switch(ordinal) {
                    case 0 -> {
                        title.setText(R.string.bpp_delete_passcode_title);
                        // Uses the item's url when it has one, otherwise the generic summary
                        // string.
                        subtitle.setText(ph.owner.item.url != null?
                                ph.owner.item.url :
                                ph.owner.getString(R.string.bpp_delete_passcode_summary));

                        icon.setImageResource(R.drawable.ic_person);
                        icon.setVisibility(View.VISIBLE);
                        toggle.setVisibility(View.GONE);
                    }
                    case 1 -> {
                        title.setText(R.string.bpp_hint_title);
                        subtitle.setText(R.string.bpp_hint_summary);

                        icon.setVisibility(View.GONE);
                        toggle.setVisibility(View.VISIBLE);
                        // Toggle state mirrors the item's pinned flag.
                        toggle.setChecked(ph.owner.item.pinned);
                    }
                    case 2 -> {
                        title.setText(R.string.bpp_lock_title);
                        subtitle.setText(R.string.bpp_lock_summary);

                        icon.setImageResource(R.drawable.ic_delete);
                        icon.setVisibility(View.VISIBLE);
                        toggle.setVisibility(View.GONE);
                    }
                }
            }
            case 4 -> throw new NullPointerException();
            case 5 -> {
                ThemeHolder ah = (ThemeHolder) holder;

                // The stream entry is kept on the holder together with its parsed attribute map in
                // cache.
                ah.item = (StreamInfo) ((SheetVPNConfig2) source).apps.get(position);

                ArrayMap map;
                // Attributes are parsed from the line after its first 18 characters. Any
                // exception, including one from a line shorter than that, leaves an empty map, so
                // the row still binds with no chips.
                try {
                    map = StreamInfo.parseAttributes(ah.item.line.substring(18));
                } catch (Exception e) {
                    map = new ArrayMap<>();
                }
                ah.cache = map;

                // Files are numbered from 1 using the holder's adapter position, so position 0
                // reads "File #1".
                ah.nameText.setText("File #" + (ah.getBindingAdapterPosition() + 1));

                List<String> chips = new ArrayList<>();
                String res = (String) ah.cache.get("RESOLUTION");

                // Each attribute that is present and non-empty adds one chip, in the order
                // resolution, bandwidth, frame rate, codecs. Resolution is lower-cased.
                if(res != null && !res.isEmpty()) {
                    chips.add(res.toLowerCase());
                }

                String bw = (String) ah.cache.get("BANDWIDTH");

                if(bw != null && !bw.isEmpty()) {
                    // Bandwidth is formatted with base 1000 and then turned into a bit-rate label
                    // by swapping B for b and appending ps, so a formatted "5 MB" would read "5
                    // Mbps". A value that does not parse as a long adds no chip.
                    try {
                        String fs = AppUtils.formatFileSize(1000, Long.parseLong(bw));
                        chips.add(fs.replace("B", "b") + "ps");
                    } catch (Exception ignored) {}
                }

                String fps = (String) ah.cache.get("FRAME-RATE");

                if(fps != null && !fps.isEmpty()) {
                    try {
                        // The frame rate is truncated, not rounded: "29.97" becomes "29f/s"; a
                        // non-numeric value adds no chip.
                        int v = (int) Float.parseFloat(fps);
                        chips.add(v + "f/s");
                    } catch (Exception ignored) {}
                }

                String codecs = (String) ah.cache.get("CODECS");

                if(codecs != null && !codecs.isEmpty()) {
                    // Each comma-separated codec keeps only the part before its first dot and is
                    // upper-cased, so "avc1.64001f,mp4a.40.2" yields AVC1 and MP4A. A dot at index
                    // 0 leaves the codec whole.
                    for(String codec : codecs.split("\\,")) {
                        int i = codec.indexOf(".");
                        if(i > 0){
                            codec = codec.substring(0, i);
                        }
                        chips.add(codec.toUpperCase());
                    }
                }

                // Chips are joined with the numeric HTML entity for a bullet, which Html.fromHtml
                // renders as the separator character. An empty chip list gives empty text.
                String joined = TextUtils.join(" &#8226; ", chips);
                Matcher matcher = AppUtils.matcher;
                Spanned spanned = Html.fromHtml(joined, Html.FROM_HTML_MODE_COMPACT);
                ah.countText.setText(spanned);
            }
            case 6 -> {
                // Settings holders that implement Bindable fill themselves; others, such as the
                // placeholder, stay as created.
                if(holder instanceof Bindable bindable) {
                    bindable.bind(position);
                }
            }
            case 10 -> {
                TorrentFileHolder fh = (TorrentFileHolder) holder;
                // The row entry comes from the TaggedHolder's second list; a null entry leaves the
                // row's views as they were.
                fh.selection = (TorrentFileEntry) ((ArrayList) fh.torrentSelector.second).get(position);

                if(fh.selection != null) {
                    ImageView icon = fh.icon;

                    // Entries with selected true get an icon looked up from the file name and its
                    // MIME type, which defaults to application/octet-stream. Other entries use the
                    // generic file icon.
                    if(fh.selection.selected) {
                        String name = fh.selection.name;
                        String mime = UriUtils.getMimeType(name,
                                "application/octet-stream");
                        Objects.requireNonNull(mime);
                        int res = AppLookup.find(name, mime).icon;
                        icon.setImageResource(res);
                    } else {
                        icon.setImageResource(R.drawable.ic_file);
                    }

                    fh.nameView.setText(fh.selection.name);

                    boolean selected = fh.selection.selected;
                    SheetTorrentSelector selector = (SheetTorrentSelector) fh.torrentSelector.first;
                    TextView size = fh.sizeView;

                    ImageView check = fh.checkIcon;
                    Toggle toggle = fh.toggle;

                    // Entries with selected false summarize the files in indexes, summing sizes
                    // for those whose character in the selection string is '1'. For indexes [2, 5,
                    // 7] with '1' at 2 and 7, count is 2 of 3 and the some-selected plural is
                    // used. When all are selected, the all-selected plural is used instead. Both
                    // are formatted with base 1024.
                    if(!selected) {
                        ArrayList indexes = fh.selection.indexes;
                        char[] selChars = selector.getSelectionChars();

                        long selectedSize = 0, count = 0;

                        for(Object item : indexes) {
                            Integer index = (Integer) item;
                            if(selChars[index] == '1') {
                                selectedSize += ((TorrentFileInfo) selector
                                        .entries.get(index)).size;
                                count ++;
                            }
                        }
                        size.setText(count == indexes.size() ?
                                selector.host.getResources()
                                        .getQuantityString(R.plurals.files_selected_all,
                                                indexes.size(), AppUtils.formatFileSize(1024,
                                                selectedSize), indexes.size()) :
                                selector.host.getResources()
                                        .getQuantityString(R.plurals.files_selected_some,
                                                indexes.size(), AppUtils.formatFileSize(1024,
                                                        selectedSize), count, indexes.size()));

                        check.setVisibility(View.GONE);

                        {
                            // The toggle is hidden only when every listed file is selected and
                            // each one's priorities value equals its size. Otherwise it is shown,
                            // checked if any selected file differs. For three files with two
                            // selected and one of those equal, it is visible and checked.
                            char[] selectionChars = selector.getSelectionChars();
                            int selectedCount = 0, equalCount = 0,
                                    unselectedCount = 0;

                            for(Object item : fh.selection.indexes) {
                                Integer index = (Integer) item;
                                if(selectionChars[index] == '1') {
                                    selectedCount ++;
                                    if(Objects.equals(selector
                                            .priorities.get(index), ((TorrentFileInfo) selector
                                            .entries.get(index)).size)) {
                                        equalCount ++;
                                    }
                                } else {
                                    unselectedCount ++;
                                }
                            }

                            if(selectedCount == equalCount &&
                                    unselectedCount == 0){
                                toggle.setVisibility(View.GONE);
                            } else {
                                toggle.setVisibility(View.VISIBLE);
                                toggle.setChecked(selectedCount > equalCount);
                            }
                        }
                    } else {
                        // For a single file, a priorities value that is non-null, non-zero and
                        // different from the file size is shown as progress against the total.
                        // Otherwise only the total size is shown.
                        Long s = (Long) selector.priorities.get(fh.getFileIndex());

                        if(s != null && !s.equals(0L) && !s.equals(
                                fh.selection.size)) {
                            size.setText(selector.host
                                            .getString(R.string.progress_of_total, AppUtils.formatFileSize(1024,
                                                    s), AppUtils.formatFileSize(1024,
                                                            fh.selection.size)));
                        } else {
                            size.setText(AppUtils.formatFileSize(1024, fh.selection.size));
                        }

                        // A file marked '1' in initialValue whose priorities value equals its size
                        // gets a fixed check icon instead of a toggle. Any other file gets a
                        // toggle checked from its current selection character.
                        char[] rc = selector.initialValue.toCharArray();
                        boolean present = Character.valueOf(rc[fh.getFileIndex()])
                                .equals('1');
                        Long xs = fh.selection.size;
                        Integer index = fh.getFileIndex();
                        Long r = (Long) selector.priorities.get(index);

                        if(present && xs.equals(r)) {
                            toggle.setVisibility(View.GONE);
                            check.setVisibility(View.VISIBLE);
                            check.setImageResource(R.drawable.ic_share);
                        } else {
                            toggle.setVisibility(View.VISIBLE);
                            check.setVisibility(View.GONE);

                            char chr = selector.getSelectionChars()
                                    [fh.getFileIndex()];

                            toggle.setChecked(Character.valueOf(chr).equals('1'));
                        }
                    }
                }
            }
            case 7 -> ((CertDetailHolder)holder).bind(position);
            case 8 -> ((PermissionHolder)holder).bind(position);
            default -> {
                // Default mode renders a path breadcrumb from a PathSource.
                SheetEntryHolder eh = (SheetEntryHolder) holder;
                eh.path = (String) eh.owner.items.get(position);

                // All three views are made visible first, because a recycled holder may carry
                // views hidden at another position.
                eh.icon.setVisibility(View.VISIBLE);
                eh.titleView.setVisibility(View.VISIBLE);
                eh.actionIcon.setVisibility(View.VISIBLE);

                if(position != 0) {
                    eh.icon.setVisibility(View.GONE);
                }

                if(position == eh.owner.items.size() - 1) {
                    eh.actionIcon.setVisibility(View.GONE);
                }

                // The first row shows the fixed files title. The others show the text after the
                // last slash, so "a/b/c" gives "c". A path with no slash shows whole, since
                // lastIndexOf returns -1.
                if(position == 0) {
                    eh.titleView.setText(R.string.torrent_files_title);
                } else {
                    eh.titleView.setText(eh.path.substring(eh.path
                            .lastIndexOf("/") + 1));
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        // Switches on the adapter's mode, this.viewType. The parameter viewType is the row kind
        // from getItemViewType and is used only by modes 6 and 3.
        return switch (this.viewType) {
            case 7 -> new CertDetailHolder(
                    (CertificateHolder) this.source, parent);
            case 8 -> new PermissionHolder(
                    (PermissionGroupHolder) this.source, parent);
            case 10 -> new TorrentFileHolder(
                    (TaggedHolder) this.source, parent);
            // Settings: kind 0 gives the header row, kind 1 gives a setting row, and anything else
            // gives the element_none placeholder.
            case 6 -> viewType == 0 ? new SheetRow(
                    (SheetSettings) this.source, parent) : viewType == 1 ?
                    new SettingViewHolder((SheetSettings) this.source, parent) :
                            new FallbackViewHolder(ThemeSwitcher.inflate(
                                    ((SheetSettings) this.source).host, R.layout.element_none,
                                    parent, false));
            // Profiles: kind 1 gives the header holder, kind 2 gives a browser row, and kind 0
            // gives the placeholder.
            case 3 -> viewType == 1? new SheetVPNConfigRowsHolder(
                    ((ProfileSheet) this.source), parent) : viewType == 2 ?
                    new BrowserRowHolder((ProfileSheet) this.source, parent) :
                            new FallbackViewHolder(ThemeSwitcher.inflate(
                                    ((ProfileSheet) this.source).host, R.layout.element_none,
                                    parent, false));
            case 9 -> new ThemeViewHolder(
                    (SheetTheme) this.source, parent);
            case 2 -> new SquircleHolder(
                    (SheetBPP) this.source, parent);
            case 0 -> new OptionViewHolder((SheetBPP_Options)
                    this.source, parent);
            case 4 -> new DownloadHolder((((HorizontalHolder) this
                    .source).owner), parent);
            case 5 ->new ThemeHolder((SheetVPNConfig2)
                    this.source, parent);
            case 1 -> new PassconfItemHolder((SheetBPP_Passconf)
                    this.source, parent);
            default -> new SheetEntryHolder((PathSource)
                    this.source, parent);
        };
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Torrent rows listen to the selector's priorities map only while attached, so live
        // updates reach visible rows.
        switch(this.viewType) {
            case 10 -> {
                TorrentFileHolder th = (TorrentFileHolder) holder;
                ((SheetTorrentSelector) th.torrentSelector.first).priorities.addOnMapChangedCallback(th.progressCallback);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Removing the same callback on detach keeps a recycled or offscreen holder from staying
        // registered; the add and remove must stay paired.
        switch(this.viewType) {
            case 10 -> {
                TorrentFileHolder th = (TorrentFileHolder) holder;
                ((SheetTorrentSelector) th.torrentSelector.first).priorities.removeOnMapChangedCallback(th.progressCallback);
            }
        }
    }
}
