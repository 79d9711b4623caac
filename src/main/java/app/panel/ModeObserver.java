/*
 * Property callback on a group row. Mode 0 updates the row's selection unless its panel is
 * closing; any other mode redraws the activated state.
 */
package app.panel;

import androidx.databinding.Observable;
public final class ModeObserver extends androidx.databinding.Observable.OnPropertyChangedCallback {

   public final int mode;
   public final TabGroupHolder panel;


   public ModeObserver(TabGroupHolder panel, int mode) {
      this.mode = mode;
      this.panel = panel;
   }

   @Override
   public final void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
      switch(this.mode) {
      case 0:
         // Selection changes that arrive while the panel is closing are dropped.
         if(!this.panel.panel.closing) {
            TabGroupHolder holder = this.panel;
            holder.updateSelection();
         }
         break;
      default:
         this.panel.updateActivated();
      }

   }
}
