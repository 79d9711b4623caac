/*
 * Handles a RangePickerDialog's buttons by committing the seek bar's value to the dialog's
 * presenter and closing. When the presenter reports a maximum, a plain tap on the positive button
 * is refused with a vibration, a shake and a message. A long press on that button commits instead.
 */
package app.dialog;

import android.view.View;

import app.background.AppUtils;

import com.dortera.browser.R;

public final class RatingClickListener implements View.OnClickListener, View.OnLongClickListener {
   public final RangePickerDialog owner;

   public RatingClickListener(RangePickerDialog dialog) {
      this.owner = dialog;
   }

   public final void handleClick(View view, boolean longClick) {
      RangePickerDialog dialog = this.owner;
      Integer max = dialog.presenter.getMaxValue();
      boolean apply = false;
      boolean confirm = false;
      boolean selected;
      if (max != null && view.getId() == R.id.dialog_positive && !longClick) {
         selected = true;
      } else {
         selected = false;
      }

      if (selected) {
         AppUtils.vibrate2(dialog.host, 100L);
         AppUtils.shake(view);
         dialog.host.utils.showMessage(max, true);
      } else {
         dialog.applied = true;
         RatingInputSource presenter = dialog.presenter;
         int minValue = dialog.minValue;
         // Seek bar progress counts from 0, so minValue is added back: minValue 10 and progress 5
         // commit 15.
         int value = dialog.seekBar.getProgress() + minValue;
         if (view.getId() == R.id.dialog_positive) {
            confirm = true;
         }

         if (dialog.toggle.checked) {
            apply = true;
         }

         // confirm is true only for the positive button, and apply mirrors the dialog's toggle.
         presenter.commit(value, confirm, apply);
         dialog.dismissDialog(false, false);
      }

   }

   @Override
   public final void onClick(View view) {
      this.handleClick(view, false);
   }

   @Override
   public final boolean onLongClick(View view) {
      this.handleClick(view, true);
      return false;
   }
}
