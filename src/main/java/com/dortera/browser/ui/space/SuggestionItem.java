package com.dortera.browser.ui.space;

/**
 * A search suggestion from the engine's suggest service (BackgroundTask kind 6): the suggested
 * text, an optional title and subtitle (HTML), an optional icon (data: URI or URL), and whether it
 * is shown with the star icon instead of the history icon.
 */
public final class SuggestionItem {
    public final String text;
    public final String title;
    public final String subtitle;
    public final String imageUrl;
    public final boolean isFavorite;

    public SuggestionItem(String text, String title, String subtitle, String imageUrl, boolean isFavorite) {
        this.text = text;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.isFavorite = isFavorite;
    }
}
