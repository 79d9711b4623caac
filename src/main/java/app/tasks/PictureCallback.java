package app.tasks;

import android.graphics.drawable.PictureDrawable;

/*
 *  Public interface for the SVG
 *  Picture loading callback.
 */
public
interface PictureCallback {
    /**
     * Runs on the UI thread, with null when bytes were missing or not valid SVG.
     */
    void onPictureReady(PictureDrawable p);
}
