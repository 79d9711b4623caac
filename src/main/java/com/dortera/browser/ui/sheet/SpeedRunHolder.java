/*
 * Builds the two-button row of the speed-run sheet from the same element_sr_acts layout as the
 * torrent row. Button one gets SpeedRunClickListener2 action 0, which closes the sheet, and button
 * two gets action 1, which starts the run.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

public final class SpeedRunHolder extends
        RecyclerView.ViewHolder {

    public final SheetSpeedRun run;

    public SpeedRunHolder(SheetSpeedRun run,
                          ViewGroup parent) {
        super(ThemeSwitcher
                .inflate(run.host,
                        R.layout.element_sr_acts,
                        parent,
                        false));
        this.run = run;
        View two1 = itemView;
        View buttonOne = two1.findViewById(R.id.buttonOne);
        View buttonTwo = two1.findViewById(R.id.buttonTwo);
        // Clipping keeps each button's contents inside its rounded outline.
        buttonOne.setClipToOutline(true);
        buttonTwo.setClipToOutline(true);
        buttonOne.setOnClickListener(new SpeedRunClickListener2(this,0));
        buttonTwo.setOnClickListener(new SpeedRunClickListener2(this,1));
    }
}
