/*
 * Keeps a label in step with a RangePickerDialog's seek bar. It shows the presenter's text for the
 * progress plus the dialog's minValue, so with minValue 1 a bar at 0 shows the text for 1.
 */
package app.dialog;

import android.widget.SeekBar;
import android.widget.TextView;

public final class RatingSeekListener implements SeekBar.OnSeekBarChangeListener {
   public final RangePickerDialog owner;
   public final TextView label;

   public RatingSeekListener(RangePickerDialog owner, TextView label) {
      this.owner = owner;
      this.label = label;
   }

   @Override
   public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
      RangePickerDialog dialog = this.owner;
      TextView tv = this.label;
      tv.setText(dialog.presenter.formatValue(progress + dialog.minValue));
   }

   @Override
   public final void onStartTrackingTouch(SeekBar bar) {
   }

   @Override
   public final void onStopTrackingTouch(SeekBar bar) {
   }
}
