/*
 * Asks the user for HTTP authentication credentials and answers the bound HttpAuthHelper. The save
 * button uses ClickAction kind 0, which forwards the two fields and marks the dialog handled, and
 * cancel goes through ClickDispatcher kind 4. If the dialog closes without being handled and not
 * during a state save, proceedAuth receives nulls as the answer.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.core.surf.HttpAuthHelper;

public final class LoginDialog extends BaseDialogFragment {
    public HttpAuthHelper callback;
    public boolean handled;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return ThemeSwitcher.inflateWith((BrowserActivity) this.getActivity(), inflater, R.layout.dialog_http_auth, parent);
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);

        TextView titleText = view.findViewById(R.id.msg_text);
        EditText username = view.findViewById(R.id.usernameField);
        EditText password = view.findViewById(R.id.passwordField);

        // Without an arguments bundle the title names "This website"; otherwise it uses the "host"
        // string from the arguments.
        String host = getArguments() == null ? "This website" : getArguments().getString("host");
        titleText.setText(getString(R.string.dialog_login_title, host));

        view.findViewById(R.id.cancelButton).setOnClickListener(new ClickDispatcher(4, this));
        view.findViewById(R.id.saveButton).setOnClickListener(new ClickAction(0, this, username, password));

    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // The helper must be bound before the view exists, since the save and dismiss paths both
        // call it.
        this.callback = this.findBoundObject();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // A dismissal caused by saving state is skipped so the request is not answered with nulls
        // while the fragment is only being recreated.
        if (!this.isStateSaved() && !this.handled) {
            this.callback.proceedAuth(null, null);
        }

    }
}
