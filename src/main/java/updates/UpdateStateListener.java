package updates;

import androidx.databinding.ObservableInt;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import app.browser.net.RequestBuilder;

/**
 * Publishes the in-app update's install status (InstallStatus constants) in the update helper's
 * headers field.
 */
public final class UpdateStateListener implements InstallStateUpdatedListener {
    public final RequestBuilder helper;

    public UpdateStateListener(RequestBuilder helper) {
        this.helper = helper;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        ((ObservableInt) helper.headers).set(state.installStatus());
    }
}
