/*
 * Sets the final visibility for the panel swap that DelayedAction starts after a rating of 1 to 4.
 * Mode 0 makes the faded star bar INVISIBLE, keeping its space, and any other mode leaves the
 * feedback panel VISIBLE.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FadeListener extends AnimatorListenerAdapter {
   public final RatingFragment owner;
   public final int mode;

   public FadeListener(RatingFragment owner, int mode) {
      super();
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      switch (this.mode){
         case 0:
            super.onAnimationEnd(animator);
            this.owner.starBar.setVisibility(View.INVISIBLE);
            break;
         default:
            super.onAnimationEnd(animator);
            this.owner.feedbackView.setVisibility(View.VISIBLE);
            break;
      }
   }
}
