package com.dortera.browser.ui.sheet;

/**
 * One action row of SheetBPP_Options: the action and its icon and label resources.
 */
public final class OptionItem {
    public final SheetBPP_Options.Action action;
    public final int iconRes;
    public final int labelRes;

    public OptionItem(SheetBPP_Options.Action action, int iconRes, int labelRes) {
        this.action = action;
        this.iconRes = iconRes;
        this.labelRes = labelRes;
    }
}
