package com.google.android.gms.internal.ads;

import com.dortera.browser.core.surf.SurfToolbar;

/**
 * The window's bridge to the feature tips (SurfToolbar.navigationBridge): a is set once the tip
 * for the search results page was handled, d is the SurfToolbar and g the tip on screen, which a
 * new page dismisses.
 */
public final class a7 {

    public boolean a;
    public final Object d;
    public Object g;

    public a7(SurfToolbar toolbar) {
        this.d = toolbar;
    }

    /** The voice input state of a Listen view: a = listening, g = the view, d = its SpeechResultCallback. */
    public a7(Object g, Object d) {
        this.g = g;
        this.d = d;
    }
}
