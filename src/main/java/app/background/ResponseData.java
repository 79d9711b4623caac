package app.background;

import android.app.Activity;
import android.view.Window;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.browser.net.RequestBuilder;

import com.dortera.browser.core.util.Screen$Orientation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.Locale;

/**
 * Two small jobs of the window under one name, picked by the constructor:
 * <ul>
 * <li>{@code ResponseData()}: the window's fullscreen and orientation state (BrowserActivity's
 * backHandler); {@link #activity} is the window, {@link #state} the requested orientation it
 * locked, -1 while none is locked.</li>
 * <li>{@code ResponseData(updateType, helper, false)}: the answer to an in-app update query; when
 * an update of that type (0 flexible, 1 immediate) is available it starts the Play update flow
 * through the helper's launcher.</li>
 * </ul>
 */
public final class ResponseData implements OnSuccessListener<AppUpdateInfo> {
    public int state = -1;
    public Object activity;
    public int type;
    public Object content;
    public boolean fullscreen;

    public ResponseData() {
    }

    public ResponseData(String content) {
        this.content = content;
    }

    public ResponseData(int updateType, RequestBuilder helper, boolean unused) {
        this.type = updateType;
        this.content = helper;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    /** Hides the status and navigation bars (they come back with a swipe), or shows them again. */
    public void setFullscreen(boolean on) {
        fullscreen = on;
        Window window = ((Activity) activity).getWindow();
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        if (on) {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.systemBars());
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars());
        }
    }

    /** Locks the window to a named orientation ("landscape", "portrait-primary", ...). */
    public void lockOrientation(String name) {
        Screen$Orientation orientation =
                Screen$Orientation.valueOf(name.toUpperCase(Locale.ROOT).replace('-', '_'));
        state = Screen$Orientation.getOrientation(orientation);
        ((Activity) activity).setRequestedOrientation(state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(AppUpdateInfo info) {
        RequestBuilder helper = (RequestBuilder) content;
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(type)) {
            ((AppUpdateManager) helper.responseBody).startUpdateFlowForResult(info,
                    (ActivityResultLauncher<IntentSenderRequest>) helper.requestUrl,
                    AppUpdateOptions.defaultOptions(type));
        }
    }

    /** isFullscreen / setFullscreen under the names the exit-fullscreen button uses. */
    public boolean isActive() {
        return isFullscreen();
    }

    public void setActive(boolean on) {
        setFullscreen(on);
    }
}
