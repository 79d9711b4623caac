package com.google.android.gms.measurement.internal;

import com.dortera.browser.ui.sheet.ProfileSheet;
import com.dortera.browser.ui.sheet.SheetBPP_Prompt;

/**
 * The app's delayed step after a profile prompt succeeded (a project class under this library
 * name; kind 2): the prompt closes, and an open profile list reloads and scrolls to the profile
 * (id -1 = no profile to show).
 */
public final class u_2 implements Runnable {
    public final Object g;
    public final long d;
    public final int kind;

    public u_2(Object g, long d, int kind) {
        this.g = g;
        this.d = d;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                SheetBPP_Prompt prompt = (SheetBPP_Prompt) g;
                prompt.animateOut();
                ProfileSheet profiles = prompt.host.bottomSheet;
                if (profiles != null) {
                    profiles.reload(d > -1 ? Long.valueOf(d) : null);
                }
                break;
            }
            default:
                break;
        }
    }
}
