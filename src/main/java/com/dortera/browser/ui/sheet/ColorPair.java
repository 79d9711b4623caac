/*
 * Bundles a SheetTheme with a light and a dark color, kept as boxed Integers set once by the
 * constructor.
 */
package com.dortera.browser.ui.sheet;

public final class ColorPair {
    public final SheetTheme theme;
    public final Integer lightColor;
    public final Integer darkColor;

    public ColorPair(SheetTheme sheetTheme, Integer num, Integer num2) {
        this.theme = sheetTheme;
        this.lightColor = num;
        this.darkColor = num2;
    }
}
