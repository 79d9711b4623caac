package com.dortera.browser.ui.sheet;

import android.view.View;

/** A row with a favicon and a badge; SheetTask kind 2 hides the badge. */
public class BadgeRowHolder {
    public View favicon;
    public View badge;
}
