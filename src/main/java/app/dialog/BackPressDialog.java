/*
 * Dialog whose back press is routed by kind: 0 calls cancel on the owner as a BaseDialogFragment,
 * and any other kind animates a BaseSheetFragment's dismissal. The owner's type must match its
 * kind, or the cast throws.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.DialogFragment;

import com.dortera.browser.core.BaseSheetFragment;

public final class BackPressDialog extends Dialog {

    public final int kind;
    public final DialogFragment owner;

    public BackPressDialog(DialogFragment fragment, Context context, int style, int mode) {
        super(context, style);
        kind = mode;
        owner = fragment;
    }

    @Override
    public void onBackPressed() {
        switch (kind) {
            case 0 -> ((BaseDialogFragment) owner).cancel();
            default -> ((BaseSheetFragment) owner).animateDismiss();
        }
    }
}
