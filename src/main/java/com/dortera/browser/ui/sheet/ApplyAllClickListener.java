/*
 * Click handler that sets the speed-run sheet's name-apply choice to all sites and then redraws
 * the sheet.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

public final class ApplyAllClickListener implements View.OnClickListener {
	public final SpeedRunHolder2 sheet;

	public ApplyAllClickListener(SpeedRunHolder2 sheet) {
		this.sheet = sheet;
	}

	@Override
	public final void onClick(View view) {
		SpeedRunHolder2 sheet = this.sheet;
		// pulseScale runs on every click, even when ALL_SITES is already the current choice.
		SheetSpeedRun.pulseScale(sheet.run, view);
		sheet.run.nameApply = SheetSpeedRun.Apply.ALL_SITES;
		sheet.refresh();
	}
}
