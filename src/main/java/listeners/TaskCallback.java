package listeners;

import androidx.databinding.ObservableField;

import com.google.android.gms.tasks.OnSuccessListener;

import app.browser.net.RequestBuilder;

/**
 * Task answers of the window helpers, by kind. Kind 9: the in-app update info of an update
 * helper (RequestBuilder mode 5) is published in its context field.
 */
public final class TaskCallback implements OnSuccessListener<Object> {
    public final int kind;
    public final Object target;

    public TaskCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 9:
                ((ObservableField) ((RequestBuilder) target).context).set(result);
                return;
            default:
        }
    }
}
