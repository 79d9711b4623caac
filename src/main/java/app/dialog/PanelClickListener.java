/*
 * Click handler for a DialEditDialog. Kind 0 hides the keyboard, switches to mode 1 views and
 * shows the group tagged on groupView. Kind 1 shows a message, and any other kind acts as a back
 * step.
 */
package app.dialog;

import android.view.View;

import com.dortera.browser.R;

public final class PanelClickListener implements View.OnClickListener {

    public final int kind;
    public final DialEditDialog owner;

    public PanelClickListener(DialEditDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0 -> {
                DialEditDialog dialog = owner;
                dialog.hideKeyboard();
                dialog.updateModeViews(1);
                dialog.showGroup((Integer) dialog.groupView.getTag(R.id.tag_group_id));
            }
            case 1 -> owner.host.utils.showMessage(R.string.del_icon, true);
            default -> {
                DialEditDialog dialog = owner;
                // In mode 1 the back step reports Integer.MIN_VALUE to the callback and closes.
                // Otherwise, a hidden secondary panel applies MIN_VALUE as the group, and a
                // visible one returns to mode 0 views.
                if (dialog.mode == 1) {
                    dialog.callback.select(Integer.MIN_VALUE);
                    dialog.dismissed = true;
                    dialog.dismissDialog(false, false);
                } else if (dialog.secondaryPanel.getVisibility() != View.VISIBLE) {
                    dialog.applyGroup(Integer.MIN_VALUE);
                } else {
                    dialog.updateModeViews(0);
                }
            }
        }
    }
}
