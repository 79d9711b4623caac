/*
 * Drives a text-input prompt sheet that creates or renames a browser entry, or creates or updates
 * a hint. onCreate reads the prompt Type from the bound SheetItemBinder. scheduleDismiss then
 * fetches the stored item (except when creating), picks the title, hint and message strings for
 * that kind, prefills the input, loads the icon and attaches the yes and no handlers. showSuccess
 * swaps the progress view for the done check and posts a follow-up carrying the id one second
 * later.
 */
package com.dortera.browser.ui.sheet;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.background.AppUtils;
import app.bridge2.Dispatcher;
import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.ui.view.Squircle;
import app.dialog.ClickDispatcher;
import app.dialog.ActionClickListener2;
import app.tasks.PictureCache;
import app.browser.store.StoredItem;

public class SheetBPP_Prompt extends BaseSheetFragment {
    /**
     * Null when no binder was bound; the switch in scheduleDismiss throws NullPointerException on
     * a null kind, so it must be set by then.
     */
    public Type kind;

    public SheetItemBinder args;
    public StoredItem item;

    @Override
    public final int getLayoutId() {
        return R.layout.sheet_bpp_prompt;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        args = (SheetItemBinder)boundObject;
        if(args != null)
            kind = args.getType();
    }

    @Override
    public final boolean isAdjustResize() {
        return true;
    }

    @Override
    public final void scheduleDismiss() {
        super.scheduleDismiss();

        // Creating has no existing entry to look up; every other kind needs item for the prefill
        // or the icon below.
        if(kind != Type.BWSR_CREATE)
            item = host.browsersDb.getDial(args.getId());

        View prog_parent = rootView.findViewById(R.id.p_layout);
        prog_parent.setVisibility(View.VISIBLE);

        View ok = rootView.findViewById(R.id.done_check);
        ok.setVisibility(View.GONE);

        TextView title = rootView.findViewById(R.id.title);
        Squircle icon = rootView.findViewById(R.id.icon);

        AppCompatEditText et = rootView.findViewById(R.id.edit_input);
        View yes = rootView.findViewById(R.id.yes_button);
        View no = rootView.findViewById(R.id.no_button);

        TextView message = rootView.findViewById(R.id.message);

        // Zero marks a string as not chosen; each of the four kinds sets all three, so the guards
        // below only keep the layout's own text for a kind without a case.
        int title_id = 0;
        int hint_id = 0;
        int msg_id = 0;

        switch(kind) {
            case BWSR_CREATE:
                title_id = R.string.bpp_prompt_create_title;
                hint_id = R.string.bpp_prompt_create_hint;
                msg_id = R.string.bpp_prompt_create_message;
            break;

            case BWSR_RENAME:
                 msg_id = R.string.bpp_prompt_rename_message;
                 title_id = R.string.bpp_prompt_rename_title;
                 hint_id = R.string.bpp_prompt_rename_hint;
                 // Rename starts from the entry's current title, while HINT_UPDATE below prefills
                 // from item.url instead.
                 et.setText(item.title);
            break;

            case HINT_CREATE:
                title_id = R.string.bpp_prompt_hint_create_title;
                hint_id = R.string.bpp_prompt_hint_create_hint;
                msg_id = R.string.bpp_prompt_create_message;
            break;

            case HINT_UPDATE:
                title_id = R.string.bpp_prompt_hint_update_title;
                hint_id = R.string.bpp_prompt_hint_update_hint;
                msg_id = R.string.bpp_prompt_hint_update;
                et.setText(item.url);
            break;
        }

        if(title_id != 0)
            title.setText(title_id);

        if(hint_id != 0)
            et.setHint(hint_id);

        if(msg_id != 0)
            message.setText(msg_id);

        // A new entry has no stored item yet, so for BWSR_CREATE the icon is hidden and no picture
        // is loaded.
        icon.setVisibility(kind == Type.BWSR_CREATE ? View.GONE : View.VISIBLE);

        if(kind != Type.BWSR_CREATE)
            PictureCache.load(
            new Dispatcher(25, icon), host, item.icon);

        yes.setClipToOutline(true);
        no.setClipToOutline(true);

        yes.setOnClickListener(
            new ClickDispatcher(23, this));

        no.setOnClickListener(
            new ActionClickListener2(6, this, et));

        AppUtils.postDelayed2(
            new SheetTask(1, this), 150);
    }

    public final void showSuccess(long id) {
        // Closes the keyboard opened for the input before the done check is shown.
        hideKeyboard(rootView.findViewById(R.id.edit_input));

        rootView.findViewById(R.id.p_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.done_check).setVisibility(View.VISIBLE);

        // new Handler() binds to the calling thread's Looper, so showSuccess must run on a thread
        // that has one; the follow-up then runs there after 1000 ms with the given id.
        new Handler().postDelayed(
            new com.google.android.gms.measurement.internal.u_2(this, id, 2), 1000);
    }

    public enum Type {
        BWSR_CREATE,
        BWSR_RENAME,
        HINT_CREATE,
        HINT_UPDATE
    }
}
