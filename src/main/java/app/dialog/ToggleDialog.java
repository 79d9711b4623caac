/*
 * Shows a confirm dialog driven by a bound ToggleListener. onCreate binds the listener and links
 * it back to this dialog, so once onViewCreated has wired the buttons and called onBound, the
 * listener can fill texts through setTextRes and setTextView. Cancel and save share one
 * ActionClickListener, and the options button goes through ClickDispatcher kind 2. On dismissal
 * without handled set, the listener receives onToggled(false).
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Toggle;

public final class ToggleDialog extends BaseDialogFragment {
    /**
     * Stays false until set from outside this class; while false, onDismiss reports a refusal.
     */
    public boolean handled;
    public Toggle toggle;
    public ToggleListener target;

    public static ToggleDialog newInstance(boolean lazy) {
        Bundle bundle = new Bundle();
        ToggleDialog dialog = new ToggleDialog();
        dialog.handled = false;
        bundle.putBoolean("lazy", lazy);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return ThemeSwitcher.inflateWith((BrowserActivity) this.getActivity(), inflater, R.layout.dialog_confirm, parent);
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);

        ActionClickListener action = new ActionClickListener(this, 1);
        this.toggle = this.rootView.findViewById(R.id.toggleButton);
        this.rootView.findViewById(R.id.optionsButton).setOnClickListener(new ClickDispatcher(2, this));
        this.rootView.findViewById(R.id.cancelButton).setOnClickListener(action);
        this.rootView.findViewById(R.id.saveButton).setOnClickListener(action);

        // Listeners that are DownloadInfoAction instances get no cancel button.
        if (this.target.isOptionsTarget()) {
            this.rootView.findViewById(R.id.cancelButton).setVisibility(View.GONE);
        }

        // Called last so the listener sees every view already found and wired.
        this.target.onBound();
    }

    public final void setTextRes(int id, int res) {
        this.setTextView(id, this.getText(res));
    }

    public final void setTextView(int id, CharSequence text) {
        // The options button shows only for non-empty option text; null or "" hides it.
        if (id == R.id.OptionTextView) {
            View optionsButton = this.rootView.findViewById(R.id.optionsButton);
            int visible = text != null && text.length() > 0 ? View.VISIBLE : View.GONE;
            optionsButton.setVisibility(visible);
        }

        TextView textView = this.rootView.findViewById(id);
        // SPANNABLE lets spans on the shown text be changed after it is set.
        textView.setText(text, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        boolean surf = this.target.isSurf();
        ToggleListener listener = this.target;
        // Location permission listeners get onToggled(false) even during a state save; others only
        // when state is not saved.
        if ((surf || !this.isStateSaved()) && !this.handled) {
            listener.onToggled(false);
        }
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        target = this.findBoundObject();
        ToggleListener target = this.target;
        if (target != null) {
            // The back reference lets the listener reach this dialog's text setters from onBound.
            target.dialog = this;
        }
    }
}
