/*
 * Row view holder for the media sniffer sheet's list. The constructor inflates the row, caches its
 * views and attaches a SniffClickListener with codes 0 to 4 to the row and to its badge, copy,
 * popup and download buttons. bind reads the entry at the given position from the sheet's
 * shownItems and, for a Sniffer$Media entry, fills in icon, title, age label and a colour-split
 * URL. updateMaxLines then chooses one-line or multi-line URL display from the sheet's host filter
 * and its allMedia collection.
 */
package com.dortera.browser.ui.sheet;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.core.media.Sniffer$Media;

import binding.Bindable;

public final class MediaItemHolder extends RecyclerView.ViewHolder implements Bindable {
    /**
     * Set only when bind meets a Sniffer$Media entry; updateMaxLines reads its url, so it must not
     * run before such a bind.
     */
    public Sniffer$Media currentMedia;
    public final View actionView, altActionView;
    /** actionView / altActionView under the names the download hand-off reads (ForwardingCallback): the row's actions and the spinner shown meanwhile. */
    public final View content, placeholder;
    public final TextView durationView;
    public final ImageView icon;
    public final SheetMediaSniffer sniffer;
    public final View streamBadge;
    public final TextView titleView;
    public final TextView urlView;
    public MediaItemHolder(SheetMediaSniffer sheet, ViewGroup parent) {
        super(
                ThemeSwitcher.inflate(sheet.browser, R.layout.element_sniffer_item, parent, false));
        sniffer = sheet;
        icon = itemView.findViewById(R.id.itemicon);
        titleView = itemView.findViewById(R.id.tv_title);
        durationView = itemView.findViewById(R.id.detail_1);
        urlView = itemView.findViewById(R.id.detail_2);
        streamBadge = itemView.findViewById(R.id.badge);
        actionView = itemView.findViewById(R.id.primary_action);
        altActionView = itemView.findViewById(R.id.secondary_action);
        content = actionView;
        placeholder = altActionView;

        itemView.setClipToOutline(true);
        itemView.setOnClickListener(new SniffClickListener(this, 0));
        itemView.findViewById(R.id.badge).setOnClickListener(new SniffClickListener(this, 1));
        itemView.findViewById(R.id.copy_action).setOnClickListener(new SniffClickListener(this, 2));
        itemView.findViewById(R.id.popup_action).setOnClickListener(new SniffClickListener(this, 3));
        itemView.findViewById(R.id.download_action).setOnClickListener(new SniffClickListener(this, 4));
    }

    @Override
    public final void bind(int i) {
        Object item = sniffer.shownItems.get(i);
        // Any other entry leaves the row untouched, including currentMedia from an earlier bind.
        if (item instanceof Sniffer$Media) {
            currentMedia = (Sniffer$Media) item;
            // A mime type starting with image, audio or video, or ending in mpegurl, counts as
            // media; a null mime type never does.
            boolean isMedia = ((currentMedia.mimeType != null && (currentMedia.mimeType.startsWith("image") ||
                    currentMedia.mimeType.startsWith("audio") || currentMedia.mimeType.startsWith("video") ||
                    currentMedia.mimeType.endsWith("mpegurl"))));
            // Segments ("ts") of a media stream get no badge
            streamBadge.setVisibility(isMedia && !"ts".equals(currentMedia.extension) ?
                    View.VISIBLE : View.GONE);

            // mpegurl is tested before the prefixes, so application/vnd.apple.mpegurl gets the
            // stream icon rather than the document icon; a null mime type falls back to the
            // generic file icon.
            icon.setImageResource(currentMedia.mimeType != null ?
                    currentMedia.mimeType.endsWith("mpegurl") ? R.drawable.im_stream :
                            currentMedia.mimeType.startsWith("image") ? R.drawable.im_pic :
                                    currentMedia.mimeType.startsWith("audio") ? R.drawable.frm_note :
                                            currentMedia.mimeType.startsWith("video") ? R.drawable.lay_vid :
                                                    currentMedia.mimeType.startsWith("font") ? R.drawable.welcome_text_border :
                                                            currentMedia.mimeType.startsWith("application") || currentMedia.mimeType.startsWith("text") ? R.drawable.im_doc :
                                                                    R.drawable.im_file
                            : R.drawable.im_file);

            // A null or blank extension shows the literal "URL"; otherwise the extension is
            // upper-cased, so mp4 becomes MP4.
            titleView.setText(currentMedia.extension == null || currentMedia.extension.trim().length() == 0 ?
                    "URL" : currentMedia.extension.toUpperCase());

            // Divides the millisecond difference by 1000; for example 125000 gives age 125, which
            // lands in the minute branch as 125 / 60 = 2.
            int age = (int) ((sniffer.openedAt - currentMedia.timestamp) / 1000);
            String ageLabel;
            // Integer division truncates, so 3599 shows as 59 minutes and 7300 as 2 hours; the
            // count is passed both to pick the plural and as the format argument.
            if (age < 60) {
                ageLabel = sniffer.browser.getResources().
                        getQuantityString(R.plurals.time_second, age, age);
            } else if (age < 3600) {
                ageLabel = sniffer.browser.getResources().
                        getQuantityString(R.plurals.time_minute, age / 60, age / 60);
            } else {
                ageLabel = sniffer.browser.getResources().
                        getQuantityString(R.plurals.time_hour, age / 3600, age / 3600);
            }
            durationView.setText(ageLabel);

            int urlLength = currentMedia.url.length();
            int start, end;

            // With a host filter, the highlight covers its first occurrence in the URL; if it is
            // absent, indexOf gives -1, start fails the check below and no span is set.
            if (sniffer.filterHost != null) {
                start = currentMedia.url.indexOf(sniffer.filterHost);
                end = start + sniffer.filterHost.length();
            } else {
                // hostPattern is a Matcher shared by the sheet; holding its lock keeps reset, find
                // and the group-1 bounds from mixing with another use of the same matcher.
                synchronized (sniffer.hostPattern) {
                    if (sniffer.hostPattern.reset(
                            currentMedia.url).find()) {
                        start = sniffer.hostPattern.start(1);
                        end = sniffer.hostPattern.end(1);
                    } else {
                        start = -1;
                        end = -1;
                    }
                }
            }

            SpannableString spanText = new SpannableString(currentMedia.url);
            // Three spans: text before the host in colorOn, the host in colorOff (or
            // highlightColor while filtering), the rest in colorOn; with no match the URL keeps
            // the view's default colour.
            if (start > -1 && end > -1) {
                spanText.setSpan(
                        new ForegroundColorSpan(sniffer.colorOn),
                        0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanText.setSpan(
                        new ForegroundColorSpan(sniffer.filterHost == null ?
                                sniffer.colorOff : sniffer.highlightColor),
                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spanText.setSpan(
                        new ForegroundColorSpan(sniffer.colorOn),
                        end, urlLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            urlView.setText(spanText, TextView.BufferType.SPANNABLE);

            // Resets the row to show its actions rather than the spinner, so a recycled row does
            // not keep the state of an earlier item.
            actionView.setVisibility(View.VISIBLE);
            altActionView.setVisibility(View.GONE);
            updateMaxLines();
        }
    }

    /**
     * The URL stays on one line only when no host filter is active and allMedia lacks this URL;
     * otherwise it may wrap up to 100 lines.
     */
    public final void updateMaxLines() {
        if (sniffer.filterHost == null &&
                !sniffer.allMedia.contains(currentMedia.url)) {
            urlView.setSingleLine(true);
            urlView.setMaxLines(1);
        } else {
            urlView.setSingleLine(false);
            urlView.setMaxLines(100);
        }
    }
}
