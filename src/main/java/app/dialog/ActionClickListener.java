/*
 * Routes a click to one of three dialog actions picked by kind. Kind 0 dismisses the owner. Kind 1
 * reports a toggle choice to the ToggleDialog's target. Any other kind commits the SearchDialog's
 * field text to its callback. The last two set their dialog's flag before dismissing it.
 */
package app.dialog;

import android.view.View;

import com.dortera.browser.R;

public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    public final BaseDialogFragment owner;

    public ActionClickListener(BaseDialogFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0 -> owner.dismissDialog(false, false);
            case 1 -> {
                ToggleDialog dialog = (ToggleDialog) owner;
                dialog.handled = true;
                // The save button passes true and any other view passes false.
                dialog.target.onToggled(view.getId() == R.id.saveButton);
                dialog.dismissDialog(false, false);
            }
            default -> {
                SearchDialog dialog = (SearchDialog) owner;
                dialog.skipCommit = true;
                dialog.callback.commitText(
                    dialog.searchField.getEditableText().toString(),
                    view.getId() == R.id.box_input_field_confirm_icon
                );
                dialog.dismissDialog(false, false);
            }
        }
    }
}
