/*
 * Watches the close-button countdown animator and raises the button to full opacity when the
 * countdown ends normally. Start clears the cancelled flag and cancel sets it. Android calls
 * onAnimationEnd after onAnimationCancel as well, so the flag is what stops a cancelled countdown
 * from enabling the button. Full opacity is the value ButtonClickListener checks before closing.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class FadeAnimatorListener extends AnimatorListenerAdapter {
   public final Object target;
   public final int mode;
   /**
    * True between a cancel and the end callback that follows it.
    */
   public boolean cancelled;

   public FadeAnimatorListener(RatingFragment owner) {
      super();
      this.mode = 0;
      this.target = owner;
   }


   @Override
   public final void onAnimationCancel(Animator owner) {
      switch (this.mode) {
         case 0:
            super.onAnimationCancel(owner);
            this.cancelled = true;
            break;
         default:
            this.cancelled = true;
      }
   }

   @Override
   public final void onAnimationEnd(Animator owner) {
      switch (this.mode) {
         case 0:
            super.onAnimationEnd(owner);
            if (!this.cancelled) {
               RatingFragment dialog = (RatingFragment)this.target;
               dialog.closeButton.setAlpha(1.0F);
            }
            break;
         default:
            // Mode 1 clears the flag only here after a cancel, because its onAnimationStart leaves
            // the flag as it is.
            // (mode 1 was recyclerview's FastScroller, a library internal nothing here creates)
            if (this.cancelled) {
               this.cancelled = false;
            }
      }
   }

   @Override
   public void onAnimationStart(Animator owner) {
      switch (this.mode) {
         case 0:
            super.onAnimationStart(owner);
            this.cancelled = false;
            break;
         default:
            super.onAnimationStart(owner);
      }
   }
}
