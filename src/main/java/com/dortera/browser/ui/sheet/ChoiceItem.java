package com.dortera.browser.ui.sheet;

/**
 * One row of SheetChoice. id is the value kept in SheetChoice.choices and handed to
 * ChoiceHandler.handleResult; icon is a drawable resource or null.
 */
public class ChoiceItem {
    public final Object id;
    public final String title;
    public final String summary;
    public final Integer icon;

    public ChoiceItem(Object id, String title, String summary, Integer icon) {
        this.id = id;
        this.title = title;
        this.summary = summary;
        this.icon = icon;
    }
}
