/*
 * Row of the speed-run sheet with a switch for whether an apply scope is set and a chooser between
 * all sites and this site. Taps go to three listeners; ApplyThisSiteListener, for one, sets
 * run.nameApply and calls refresh, which redraws the row from that shared field.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Toggle;

public final class SpeedRunHolder2 extends RecyclerView.ViewHolder {
    public final SheetSpeedRun run;

    public SpeedRunHolder2(SheetSpeedRun run, ViewGroup parent) {
        super(ThemeSwitcher.inflate(run.host,
                R.layout.element_sr_dont,
                parent, false));
        View view = this.itemView;
        this.run = run;
        view.setClipToOutline(true);
        // The whole row and each of the two scope labels get their own listener.
        view.setOnClickListener(new ApplyAllToggleListener(this));
        view.findViewById(R.id.scope_all_sites).setOnClickListener(new ApplyAllClickListener(this));
        view.findViewById(R.id.scope_this_site).setOnClickListener(new ApplyThisSiteListener(this));
    }

    /**
     * A null nameApply means no scope, so the switch is off and the chooser is hidden. Otherwise
     * the switch is on and the chooser shown, with the chosen label at full alpha and the other at
     * half; THIS_SITE gives all sites 0.5 and this site 1.
     */
    public final void refresh() {
        View view = this.itemView;
        Toggle toggle = view.findViewById(R.id.toggle_choice);
        View choose = view.findViewById(R.id.choose);
        TextView allTv = view.findViewById(R.id.scope_all_sites);
        TextView thisSiteTv = view.findViewById(R.id.scope_this_site);
        if (this.run.nameApply != null) {
            toggle.setChecked(true);
            choose.setVisibility(View.VISIBLE);
            allTv.setAlpha(this.run.nameApply == SheetSpeedRun.Apply.ALL_SITES ? 1F : .5F);
            thisSiteTv.setAlpha(this.run.nameApply == SheetSpeedRun.Apply.THIS_SITE ? 1F : .5F);
        } else {
            toggle.setChecked(false);
            choose.setVisibility(View.GONE);
        }
    }
}
