/*
 * View holder for the speed run settings row. It registers itself on the sheet and wires the row,
 * the folder button, the wifi row and the three scope controls to their click handlers.
 * refreshToggles redraws the scope controls from the sheet's originApply, and getDirectoryLabel
 * turns the saved directory option into the text to show.
 */
package com.dortera.browser.ui.sheet;

import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import args.ArgsHolder;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Toggle;

public final class SheetSpeedRunHolder extends RecyclerView.ViewHolder {

    public final SheetSpeedRun run;
    public final TextView label;

    public SheetSpeedRunHolder(SheetSpeedRun sheet, ViewGroup parent) {
        super(ThemeSwitcher.inflate(sheet.host, R.layout.element_sr_conf, parent, false));
        View rootView = this.itemView;
        this.run = sheet;
        // The sheet keeps this holder, so a holder created later replaces the earlier one.
        this.run.adapterSpeedRun = this;

        label = rootView.findViewById(R.id.speedrun_dir_label);
        rootView.setClipToOutline(true);

        Object origin = ((Bundle) sheet.bundleHolder.extras).get("origin");

        // The scope section is shown only when the extras carry an origin string.
        rootView.findViewById(R.id.speedrun_for).setVisibility(
                (origin instanceof String) ? View.VISIBLE : View.GONE
        );

        rootView.setOnClickListener(new SheetSpeedRunClick(this, 0));
        this.itemView.findViewById(R.id.directory_select_btn)
                .setOnClickListener(new SheetSpeedRunClick(this, 1));

        // Action 2 has no case of its own in SheetSpeedRunClick, so it takes the wifi toggle
        // branch.
        this.itemView.findViewById(R.id.wifi).setOnClickListener(
                new SheetSpeedRunClick(this, 2)
        );

        rootView.findViewById(R.id.speedrun_apply).setOnClickListener(new SheetSpeedRunAllSitesClick(this));
        rootView.findViewById(R.id.speedrun_this_origin).setOnClickListener(new SheetSpeedRunAllClick(this));
        rootView.findViewById(R.id.speedrun_this_page).setOnClickListener(new SheetSpeedRunThisSiteClick(this));
    }

    public void refreshToggles() {

        View rootView = this.itemView;

        Toggle toggle = rootView.findViewById(R.id.apply_sites);

        View toggleText = rootView.findViewById(R.id.sites_toggle);
        TextView allButton = rootView.findViewById(R.id.speedrun_this_origin);
        TextView pageButton = rootView.findViewById(R.id.speedrun_this_page);

        // A non-null scope checks the toggle, shows the choices and dims the unselected choice to
        // half opacity. A null scope unchecks the toggle and hides the choices.
        if (run.originApply != null) {

            toggle.setChecked(true);

            toggleText.setVisibility(View.VISIBLE);

            allButton.setAlpha(run.originApply == SheetSpeedRun.Apply.ALL_SITES ? 1f : 0.5f);
            pageButton.setAlpha(run.originApply == SheetSpeedRun.Apply.THIS_SITE ? 1f : 0.5f);

            return;
        }

        toggle.setChecked(false);
        toggleText.setVisibility(View.GONE);
    }

    // Shows a readable path for a document tree URI, or "Downloads" otherwise.
    public String getDirectoryLabel() {

        String directory = ((Bundle) ((ArgsHolder) run.bundleHolder.options).bundle).getString("directory");
        String label = null;

        if (directory != null) {

            // Only content URIs are turned into a label; any other string, such as a plain path,
            // falls back to Downloads.
            if (directory.startsWith("content://")) {

                Uri parse = Uri.parse(directory);
                if (DocumentsContract.isDocumentUri(run.host.getApplicationContext(), parse)) {
                    directory = DocumentsContract.getDocumentId(parse);
                } else {
                    // A content URI that is not a document URI gets no label, so it also ends as
                    // Downloads.
                    directory = null;
                }

                if (directory != null) {

                    // The SD card pattern is tried before the primary one, and a document id that
                    // matches neither is shown as it is. Example: if primaryMatcher matches with
                    // group 1 equal to Music, the label is /Phone/Music.
                    if (run.originMatcher.reset(directory).matches()) {
                        directory = "/SD Card/" + run.originMatcher.group(1);
                    } else if (run.primaryMatcher.reset(directory).matches()) {
                        directory = "/Phone/" + run.primaryMatcher.group(1);
                    }

                }

                label = directory;
            }
        }

        if (label == null) {
            label = "Downloads";
        }

        return label;
    }

}
