/*
 * A dialog fragment with a search input field that works through a SearchPanel. In onCreate the
 * panel is fetched with findBoundObject and given a reference back to the dialog. Once the themed
 * layout is inflated, the fragment wires a text watcher and the click listeners, then calls
 * onDialogReady; onDialogOpened follows 100 ms after each resume. On dismiss, the field's text is
 * passed to commitText unless skipCommit is set.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.core.surf.PromptCallback;
import com.dortera.browser.ui.view.Toggle;

public final class SearchDialog extends BaseDialogFragment {

    public SearchPanel callback;

    /**
     * When a caller sets this to true, onDismiss does not commit the text.
     */
    public boolean skipCommit;

    public EditText searchField;
    public Toggle toggle;

    public static SearchDialog newInstance(boolean todo) {
        Bundle bundle = new Bundle();
        SearchDialog dialog = new SearchDialog();

        // The flag is stored in the fragment arguments under "lazy", so it is kept when the
        // fragment is recreated.
        bundle.putBoolean("lazy", todo);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to succeed here, because onViewCreated, onResume and onDismiss all use
        // callback without checking for null.
        callback = (SearchPanel) findBoundObject();
        if (callback != null) callback.dialog = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return ThemeSwitcher.inflateWith(
                (BrowserActivity) getActivity(), inflater, R.layout.dialog_prompt, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchField = view.findViewById(R.id.search_field);
        toggle = view.findViewById(R.id.swtich_search_mode);

        searchField.addTextChangedListener(new SearchTextWatcher(this, 0));

        view.findViewById(R.id.box_input_field_cancel_icon).setOnClickListener(new ClickDispatcher(5, this));
        // onDialogReady is called only after searchField and toggle are assigned, so the panel can
        // already reach those views.
        callback.onDialogReady();

        // The confirm icon and box_input_v_spl share this one listener instance.
        View.OnClickListener listener = new ActionClickListener(this, 2);
        view.findViewById(R.id.box_input_field_confirm_icon).setOnClickListener(listener);
        view.findViewById(R.id.box_input_v_spl).setOnClickListener(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting with a 100 ms delay makes onDialogOpened run on a later pass of the main loop,
        // after onResume has returned.
        rootView.postDelayed(callback::onDialogOpened, 100);
    }

    public void setTextResource(int res, int id) {
        setTextFor(res, getString(id));
    }

    /**
     * Writes text into the TextView with id res. For two ids it first toggles related controls,
     * and in those cases non-null text is cast to String, so it must not be some other
     * CharSequence.
     */
    public void setTextFor(int res, CharSequence text) {
        // A non-empty hint shows the cancel icon; null or "" hides it.
        if (res == R.id.search_field_hint) {
            rootView.findViewById(R.id.box_input_field_cancel_icon).setVisibility(
                    text != null && ((String)text).length() > 0 ? View.VISIBLE : View.GONE
            );
        }
        // Non-empty text swaps the listening mic icon for the speaking one, and empty or null text
        // swaps them back.
        if (res == R.id.box_input_vp_tv_lt) {
            if (text != null && ((String)text).length() > 0) {
                rootView.findViewById(R.id.ic_mic_listen_button).setVisibility(View.GONE);
                rootView.findViewById(R.id.ic_mic_speak_button).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.ic_mic_listen_button).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.ic_mic_speak_button).setVisibility(View.GONE);
            }
        }

        ((TextView) rootView.findViewById(res))
                .setText(text, TextView.BufferType.SPANNABLE);
    }

    /**
     * With isSelect true, all the text is selected first so that typing replaces it. The field
     * gets focus before the keyboard request because showSoftInput acts on the focused view.
     */
    public void showKeyboard(boolean isSelect) {
        if (isSelect) searchField.selectAll();
        searchField.requestFocus();
        ((InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE)
        ).showSoftInput(searchField, 0);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Calling getClass() acts as a null check: it throws NullPointerException if no callback
        // was bound.
        callback.getClass();
        boolean olt = callback instanceof PromptCallback;
        // The text is committed when the callback is a PromptCallback or the fragment state is not
        // yet saved, and only when skipCommit is false. The current field text and false are
        // passed as the arguments.
        if (olt || !isStateSaved()) {
            if (!skipCommit) {
                callback.commitText(searchField.getEditableText().toString(), false);
            }
        }
    }

    /** showKeyboard under the name the group-name panel calls it by. */
    public void setActive(boolean isSelect) {
        showKeyboard(isSelect);
    }
}
