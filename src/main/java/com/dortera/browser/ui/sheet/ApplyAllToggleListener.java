/*
 * Click handler for a row that holds a checkbox: a click anywhere on the row flips the checkbox,
 * copies its new state into the sheet's name-apply choice and redraws the sheet.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

import com.dortera.browser.R;
import com.dortera.browser.ui.view.Toggle;

public final class ApplyAllToggleListener implements View.OnClickListener {
	public final SpeedRunHolder2 sheet;

	public ApplyAllToggleListener(SpeedRunHolder2 sheet) {
		this.sheet = sheet;
	}

	@Override
	public final void onClick(View view) {
		Toggle checkbox = (Toggle) view.findViewById(R.id.leadingCheckbox);
		checkbox.toggle();
		SheetSpeedRun runner = sheet.run;
		// A checked box maps to ALL_SITES, and an unchecked box sets the choice to null rather
		// than to another Apply value.
		runner.nameApply = checkbox.checked ? SheetSpeedRun.Apply.ALL_SITES : null;
		sheet.refresh();
	}
}
