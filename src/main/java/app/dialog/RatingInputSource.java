/*
 * Supplies a RangePickerDialog's value text and commit step. The default null maximum lets the
 * positive button commit without being refused.
 */
package app.dialog;

public abstract class RatingInputSource {
   public RangePickerDialog owner;

   public abstract void commit(int value, boolean confirm, boolean apply);

   public Integer getMaxValue() {
      return null;
   }

   public String getLabel() {
      return null;
   }

   public abstract void reset();

   public abstract String formatValue(int value);
}
