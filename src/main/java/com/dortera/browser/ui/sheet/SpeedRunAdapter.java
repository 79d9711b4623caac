/*
 * Adapts SheetSpeedRun's typeItems list to a RecyclerView. Each entry is a SheetSpeedRun.Type
 * whose ordinal serves as the view type, and onCreateViewHolder turns that ordinal back into a
 * holder class. Binding fills the file row's detail line from the sheet's bundle (mime and
 * content-length), sets the settings row's wifi toggle and directory label, and refreshes the
 * SpeedRunHolder2 row. Holders reach shared state through the SheetSpeedRun they were built with.
 */
package com.dortera.browser.ui.sheet;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import args.ArgsHolder;
import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Toggle;
import holder.FallbackViewHolder;
import app.background.AppUtils;

public final class SpeedRunAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final SheetSpeedRun run;

    public SpeedRunAdapter(SheetSpeedRun sheetDownloadInfo) {
        this.run = sheetDownloadInfo;
    }

    @Override
    public final int getItemCount() {
        return this.run.typeItems.size();
    }

    @Override
    public final int getItemViewType(int i) {
        return ((SheetSpeedRun.Type) this.run.typeItems.get(i)).ordinal();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int i) {
        if (recyclerViewHolder instanceof SpeedRunHolder3) {
            SpeedRunHolder3 fileHolder = (SpeedRunHolder3) recyclerViewHolder;
            // cycleEntry runs on every bind of the file row, so a bind also moves originName to
            // the next candidate and updates title, mime and icon.
            fileHolder.cycleEntry();
            SheetSpeedRun sheet = fileHolder.run;
            String string = ((Bundle) sheet.bundleHolder.bundle).getString("mime");
            // A mime ending in mpegurl means several files, so the size line becomes
            // speedrun_multiple_files. A missing mime counts as a single file.
            boolean singleFile = string == null || !string.endsWith("mpegurl");
            long fileLength = ((Bundle) sheet.bundleHolder.bundle).getLong("content-length", -1L);
            if (!singleFile) {
                fileHolder.detailText.setText(R.string.speedrun_multiple_files);
                return;
            }
            // content-length defaults to -1 when absent, so both a missing and a zero length show
            // the unknown-size text. For example, 2048 goes through formatFileSize into
            // speedrun_file_size.
            if (fileLength > 0) {
                fileHolder.detailText.setText(sheet.getString(R.string.speedrun_file_size, AppUtils.formatFileSize(1024, fileLength)));
                return;
            } else {
                fileHolder.detailText.setText(R.string.speedrun_file_size_unknown);
                return;
            }
        }
        if (recyclerViewHolder instanceof SheetSpeedRunHolder) {
            SheetSpeedRunHolder settingsHolder = (SheetSpeedRunHolder) recyclerViewHolder;
            ((Toggle) settingsHolder.itemView.findViewById(R.id.sr_wifi_toggle)).setChecked(((Bundle) ((ArgsHolder) settingsHolder.run.bundleHolder.holder).bundle).getBoolean("wifi", false));
            settingsHolder.label.setText(settingsHolder.getDirectoryLabel());
            settingsHolder.refreshToggles();
            return;
        }
        if (recyclerViewHolder instanceof SpeedRunHolder2) {
            ((SpeedRunHolder2) recyclerViewHolder).refresh();
        } else {
            boolean z = recyclerViewHolder instanceof SpeedRunHolder;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int ordinal = SheetSpeedRun.Type.values()[i].ordinal();
        SheetSpeedRun sheet = this.run;
        // Ordinal 0 builds SpeedRunHolder3, 1 SheetSpeedRunHolder, 2 SpeedRunHolder2 and 3
        // SpeedRunHolder. Any later ordinal gets an empty element_none row.
        return ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? ordinal != 3 ? new FallbackViewHolder(ThemeSwitcher.inflate(sheet.host, R.layout.element_none, viewGroup, false)) : new SpeedRunHolder(sheet, viewGroup) : new SpeedRunHolder2(sheet, viewGroup) : new SheetSpeedRunHolder(sheet, viewGroup) : new SpeedRunHolder3(sheet, viewGroup);
    }
}
