/*
 * Serves two dialogs from one fragment class, chosen by the kind given to the constructor. Kind 0
 * shows an open-in-external-app prompt from a ResolveRequest bound in onCreate, with icon, label
 * and a message built from the request's URL and the app label; any other kind shows a query field
 * that watches its text and, when arguments exist, posts a delayed task. The content field is
 * shared: it holds the ResolveRequest for kind 0 and the query EditText for other kinds.
 */
package app.dialog;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.bridge.TaskRunner;
import androidx.core.content.ContextCompat;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.core.surf.ResolveRequest;

public final class MultiModeDialog extends BaseDialogFragment {
    /**
     * 0 selects the external-app layout, and every other value selects the query layout.
     */
    public final int kind;
    /**
     * For kind 0 this is set in onCreate before onViewCreated casts it; for other kinds it is set
     * in onViewCreated.
     */
    public Object content;

    public MultiModeDialog(int type) {
        this.kind = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        switch (this.kind) {
            case 0:
                return ThemeSwitcher.inflateWith((BrowserActivity) this.getActivity(), inflater, R.layout.dialog_external, parent);
            default:
                return ThemeSwitcher.inflateWith((BrowserActivity) this.getActivity(), inflater, R.layout.dialog_qrcode, parent);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        switch (this.kind) {
            case 0:
                super.onViewCreated(view, state);

                ImageView icon = view.findViewById(R.id.iconView);
                TextView title = view.findViewById(R.id.fieldTitle);
                TextView message = view.findViewById(R.id.resolveMessage);

                // Resolve icon
                ResolveRequest request = (ResolveRequest) content;
                // Only the first resolved activity is shown, so resolveInfos must contain at least
                // one entry or get(0) throws.
                ResolveInfo info = (ResolveInfo) request.resolveInfos.get(0);
                Drawable drawable = info.loadIcon(request.packageManager);

                // A missing icon falls back to a globe drawable loaded through the application
                // context of the requesting tab.
                if (drawable == null) {
                    drawable = ContextCompat.getDrawable(
                            request.owner.tab.getContext().getApplicationContext(),
                            R.drawable.baseline_public_24
                    );
                }

                icon.setImageDrawable(drawable);

                // Resolve app name
                ResolveRequest request2 = (ResolveRequest) content;
                ResolveInfo info2 = (ResolveInfo) request2.resolveInfos.get(0);
                CharSequence appLabel = info2.loadLabel(request2.packageManager);

                // A null label is replaced with the fixed text "External App", and the same
                // fallback is used again for the message.
                if (appLabel == null) {
                    appLabel = "External App";
                }

                title.setText(appLabel);

                Context context = this.host;
                Object[] formatArgs = new Object[2];

                // Host URL
                ResolveRequest request3 = (ResolveRequest) content;
                formatArgs[0] = request3.owner.url;

                // App label again
                ResolveRequest request4 = (ResolveRequest) content;
                ResolveInfo info3 = (ResolveInfo) request4.resolveInfos.get(0);
                CharSequence label3 = info3.loadLabel(request4.packageManager);

                if (label3 == null) {
                    label3 = "External App";
                }

                formatArgs[1] = label3;
                // resolve_desc is formatted with the page URL first and the app label second.
                message.setText(context.getString(R.string.resolve_desc, formatArgs));
                view.findViewById(R.id.saveButton).setOnClickListener(new ClickDispatcher(3, this));
                return;
            default:
                // rootView is assigned before the base call in this branch, while kind 0 leaves it
                // to the base class.
                rootView = view;
                super.onViewCreated(view, state);
                Bundle arguments = getArguments();
                ImageView clearView = view.findViewById(R.id.clearButton);
                content = (EditText)view.findViewById(R.id.queryField);
                ((EditText)content).addTextChangedListener(new TextChangeWatcher(this, clearView));
                if (arguments != null) {
                    ((EditText) this.content).postDelayed(new TaskRunner(4, this, arguments, false), 250L);
                }
                return;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only a kind of exactly 1 reapplies the text; other non-zero kinds also have a query
        // field but only call the base handler.
        switch (kind) {
            case 1:
                // Kind 1 calls only the base handler, which marks the call done. Setting the query
                // text to itself reapplies the current text.
                super.onConfigurationChanged(newConfig);
                final EditText nameView = (EditText) content;
                nameView.setText(nameView.getText());
                break;

            default:
                super.onConfigurationChanged(newConfig);
                break;
        }
    }

    @Override
    public void onCreate(Bundle state) {
        switch (kind) {
            case 0:
                super.onCreate(state);
                // The cast fixes content as a ResolveRequest, which the kind 0 view code reads
                // three more times.
                content = (ResolveRequest) findBoundObject();
                break;

            default:
                super.onCreate(state);
                break;
        }
    }
}
