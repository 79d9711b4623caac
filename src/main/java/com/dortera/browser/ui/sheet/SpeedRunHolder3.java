/*
 * Row holder for a SheetSpeedRun's file entry. It registers itself on the sheet as fileDetails and
 * keeps the shown name in step with the sheet's nameItems list. cycleEntry advances originName,
 * derives linkName as a mime type, and updates the title, the cycle button and the sheet's icon.
 * refresh simply delegates to it.
 */
package com.dortera.browser.ui.sheet;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

import web.UriUtils;
import app.lookup.AppLookup;

public final class SpeedRunHolder3 extends RecyclerView.ViewHolder {
    public final View cycleButton;
    public final TextView detailText;
    public final SheetSpeedRun run;
    /** run under the name the rename dialog's callback reads (TabInputCallback 3). */
    public final SheetSpeedRun speedRun;
    public final TextView titleText;

    public SpeedRunHolder3(SheetSpeedRun sheetDownloadInfo, ViewGroup viewGroup) {
        super(ThemeSwitcher.inflate(sheetDownloadInfo.host, R.layout.element_sr_file, viewGroup, false));
        View view = this.itemView;
        this.run = sheetDownloadInfo;
        this.speedRun = sheetDownloadInfo;
        // Assigning this holder as sheet.fileDetails makes its views reachable from the sheet; a
        // holder created later replaces the earlier one there.
        sheetDownloadInfo.fileDetails = this;
        this.titleText = (TextView) view.findViewById(R.id.file_title);
        this.detailText = (TextView) view.findViewById(R.id.file_detail);
        this.cycleButton = view.findViewById(R.id.toggle_choice);
        this.cycleButton.setOnClickListener(new SpeedRunClickListener3(this, 0));
        view.findViewById(R.id.retry_button).setOnClickListener(new SpeedRunClickListener3(this, 1));
    }

    /** After a name was added behind the current one: show it (TabInputCallback 3). */
    public final void refresh() {
        cycleEntry();
    }

    public final void cycleEntry() {
        SheetSpeedRun sheet = this.run;
        // Move on to the next candidate name, wrapping around to the first one
        int size = sheet.nameItems.indexOf(sheet.originName) + 1;
        // indexOf gives -1 when originName is absent, which becomes 0 here. With names [a, b, c],
        // originName b moves to c, while c wraps to a. The list must hold at least one name, since
        // get(0) can be reached.
        if (size <= 0 || size >= sheet.nameItems.size()) {
            size = 0;
        }
        sheet.originName = (String) sheet.nameItems.get(size);
        String value = sheet.originName;
        String string = ((Bundle) sheet.bundleHolder.bundle).getString("mime");
        // A non-playlist name gets a mime guessed from the name, falling back to
        // application/octet-stream. A bundle mime ending in mpegurl is kept as is.
        if (string == null || !string.endsWith("mpegurl")) {
            String guessMimeType = UriUtils.getMimeType(value, null);
            if (guessMimeType == null) {
                guessMimeType = "application/octet-stream";
            }
            sheet.linkName = guessMimeType;
        } else {
            sheet.linkName = string;
        }
        // The cycle button is set to GONE when there is no other name to switch to.
        this.cycleButton.setVisibility(sheet.nameItems.size() <= 1 ? 8 : 0);
        this.titleText.setText(sheet.originName);
        this.titleText.requestLayout();
        sheet.iconView.setImageResource(AppLookup.find(sheet.originName, sheet.linkName).icon);
    }
}
