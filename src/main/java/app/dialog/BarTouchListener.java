/*
 * Turns finger movement across the star bar into a live rating. On release it passes a nonzero
 * rating to DelayedAction for submission. Touches count only until the owning RatingFragment sets
 * ratingSubmitted.
 */
package app.dialog;

import android.view.MotionEvent;
import android.view.View;

import app.background.AppUtils;

public final class BarTouchListener implements View.OnTouchListener {
   public final RatingFragment owner;
   /**
    * Bar width in pixels, taken at each touch-down and used for the moves and the release that
    * follow.
    */
   public float barWidth;

   public BarTouchListener(RatingFragment fragment) {
      this.owner = fragment;
   }

   // Maps the touch position along the bar to a rating from 0 to 5.
   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      RatingFragment dialog = this.owner;
      if (!dialog.ratingSubmitted) {
         switch(event.getAction()) {
            // Action codes: 0 down, 1 up, 2 move, 3 cancel.
            case 0:
               this.barWidth = (float)dialog.starBar.getMeasuredWidth();
               break;
            case 1:
            case 3:
               // With width 500, x 230 gives ceil(230 / 100) = 3 stars, and any x below 0 gives 0.
               // A width of 0 makes the division NaN, which the int cast turns into 0.
               dialog.rating.set((int)Math.min(Math.max(0.0D, Math.ceil(Math.min(Math.max(0.0F, event.getX()), this.barWidth) / (this.barWidth / 5.0F))), 5.0D));
               AppUtils.postDelayed2(new DelayedAction(this, 0));
               if (dialog.rating.get() > 0) {
                  dialog.ratingSubmitted = true;
                  dialog.promptView.setVisibility(View.GONE);
                  AppUtils.postDelayed2(new DelayedAction(this, 1), 500);
               }
               break;
            case 2:
               dialog.rating.set((int)Math.min(Math.max(0.0D, Math.ceil(Math.min(Math.max(0.0F, event.getX()), this.barWidth) / (this.barWidth / 5.0F))), 5.0D));
         }
      }

      // Returning true consumes the down event, so the move and up events of the gesture keep
      // reaching this listener.
      return true;
   }
}
