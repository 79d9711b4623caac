/*
 * Handles the enter key of a name field in DialEditDialog. It looks the typed name up in the
 * dialog's current group, then shows and scrolls to the entry if found, or shows a toast message
 * if not. It then posts a DeferredAction of kind 0, which either presses next_action or refocuses
 * the input.
 */
package app.dialog;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.dortera.browser.R;

/**
 * Handles the enter key in the search field: jumps to the matching entry or shows a message.
 */
public final class EditorKeyListener implements View.OnKeyListener
{
    public final DialEditDialog owner;
    public final EditText input;
    public final View anchor;

    public EditorKeyListener(final DialEditDialog owner, final EditText input, final View anchor) {
        this.owner = owner;
        this.input = input;
        this.anchor = anchor;
    }
    @Override
    public final boolean onKey(final View view, final int n, final KeyEvent keyEvent) {
        // 0 is KeyEvent.ACTION_DOWN and 66 is KEYCODE_ENTER, so only the enter press is consumed.
        // Its release and every other key return false.
        if (keyEvent.getAction() == 0 && n == 66) {
            final EditText input = this.input;
            final String value = input.getText().toString();
            boolean b = false;
            if (value.length() <= 0) {
                this.owner.host.utils.toastResource(R.string.bookmark_name_required, true);
            }
            else {
                // find returns -1 when groupId has no entry with this name, otherwise the entry's
                // id. indexOf then maps that id to a row in items, and an id not among the rows
                // only skips the scroll.
                final int find = this.owner.host.bookmarksStore.find(this.owner.groupId, value);
                if (find > -1) {
                    this.owner.showGroup(this.owner.groupId);
                    final int index = this.owner.items.indexOf(find);
                    if (index > -1) {
                        this.owner.itemList.scrollToPosition(index);
                    }
                    b = true;
                }
                else {
                    this.owner.host.utils.toastResource(R.string.action_failed, true);
                }
            }
            // The follow-up runs 50 ms later, with b true only when an entry was found.
            input.postDelayed(new DeferredAction(0, this, b), 50L);
            return true;
        }
        return false;
    }
}
