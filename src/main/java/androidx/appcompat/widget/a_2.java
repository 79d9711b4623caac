package androidx.appcompat.widget;

/**
 * A tab's record of blocked requests (DorteraWebView.cacheOptions): g maps each blocked URL to the
 * time it was blocked (the page's script asks about recent ones), a counts them for the current
 * document, and d stays true until the count was reported for that document.
 */
public final class a_2 {

    public Object g;
    public int a;
    public boolean d;
}
