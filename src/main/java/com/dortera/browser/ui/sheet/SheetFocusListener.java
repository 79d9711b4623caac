/*
 * Focus listener shared by six sheet fragments, with kind choosing the class the fragment is cast
 * to. The mapping is 0 bookmarks, 1 downloads, 2 history, 3 media sniffer, 4 pages, and any other
 * value settings. When focus is gained, each branch starts the same 200 ms accelerate-decelerate
 * animation on the sheet view. When focus is lost nothing happens, so the raised position stays
 * until other code moves the sheet.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dortera.browser.core.BaseSheetFragment;

public final class SheetFocusListener implements View.OnFocusChangeListener 
{
    public final int kind;
    public final BaseSheetFragment sheet;

    public SheetFocusListener(BaseSheetFragment fragment, int index) 
    {
        this.kind = index;
        this.sheet = fragment;
    }

    @Override 
    public final void onFocusChange(View v, boolean hasFocus) 
    {
        // On focus the sheet slides up by its own height.
        switch (this.kind) 
        {
            case 0:
                if (hasFocus) 
                {
                    // The kind must match the fragment's real class, or this cast throws
                    // ClassCastException as soon as focus arrives.
                    SheetBookmarks s = (SheetBookmarks) this.sheet;
                    // The height is read at focus time, so a sheet 600 px tall ends at
                    // translationY -600 wherever it started.
                    s.sheet.animate().translationY(-s.sheet.getHeight()).setDuration(200L).setInterpolator(new AccelerateDecelerateInterpolator()).start();
                }
                break;
            case 1:
                if (hasFocus) 
                {
                    SheetDownloads s = (SheetDownloads) this.sheet;
                    s.sheet.animate().translationY(-s.sheet.getHeight()).setDuration(200L).setInterpolator(new AccelerateDecelerateInterpolator()).start();
                }
                break;
            case 2:
                if (hasFocus) 
                {
                    SheetHistory s = (SheetHistory) this.sheet;
                    s.sheet.animate().translationY(-s.sheet.getHeight()).setDuration(200L).setInterpolator(new AccelerateDecelerateInterpolator()).start();
                }
                break;
            case 3:
                if (hasFocus) 
                {
                    SheetMediaSniffer s = (SheetMediaSniffer) this.sheet;
                    s.sheet.animate().translationY(-s.sheet.getHeight()).setDuration(200L).setInterpolator(new AccelerateDecelerateInterpolator()).start();
                }
                break;
            case 4:
                if (hasFocus) 
                {
                    SheetPages s = (SheetPages) this.sheet;
                    s.sheet.animate().translationY(-s.sheet.getHeight()).setDuration(200L).setInterpolator(new AccelerateDecelerateInterpolator()).start();
                }
                break;
            // Settings is the catch-all branch, so any kind below 0 or above 4 is treated as a
            // settings sheet.
            default:
                if (hasFocus) 
                {
                    SheetSettings s = (SheetSettings) this.sheet;
                    s.sheet.animate().translationY(-s.sheet.getHeight()).setDuration(200L).setInterpolator(new AccelerateDecelerateInterpolator()).start();
                }
                break;
        }
    }
}
