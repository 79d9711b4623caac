/*
 * Base for listeners that a ToggleDialog binds; ToggleDialog.onCreate sets the dialog field. The
 * two type checks adjust the dialog: download info hides cancel, and location permission callbacks
 * still get refusals during a state save.
 */
package app.dialog;

import app.downloads.DownloadInfoAction;

import com.dortera.browser.core.surf.LocationPermissionCallback;

public abstract class ToggleListener {
    public ToggleDialog dialog;

    public abstract void onBound();

    public abstract void onToggled(boolean enabled);

    public boolean isOptionsTarget() {
        return this instanceof DownloadInfoAction;
    }

    public boolean isSurf() {
        return this instanceof LocationPermissionCallback;
    }
}
