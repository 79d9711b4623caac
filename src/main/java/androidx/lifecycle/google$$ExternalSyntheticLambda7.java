/*
 * Show listener that keeps a dialog and an activity, and when the dialog appears passes both, with
 * the shown dialog interface, to google._lambda$showPopup$6.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

public final class google$$ExternalSyntheticLambda7
implements DialogInterface.OnShowListener {
  public final Dialog f$0;
  public final Activity f$1;

  public google$$ExternalSyntheticLambda7(Dialog dialog, Activity activity) {
    this.f$0 = dialog;
    this.f$1 = activity;
  }

  @Override
  public final void onShow(DialogInterface dialogInterface) {
    google._lambda$showPopup$6(f$0, f$1, dialogInterface);
  }
}
