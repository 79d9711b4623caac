package app.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * One listener class serves two animators. Mode 0 owns the rating dialog's close button, and mode
 * 1 owns the s_2 instance.
 */
public final class FadeAnimatorListener extends AnimatorListenerAdapter {
   public final Object target;
   public final int mode;
   public boolean cancelled;

   public FadeAnimatorListener(RatingFragment owner) {
      super();
      this.mode = 0;
      this.target = owner;
   }

   public FadeAnimatorListener(androidx.recyclerview.widget.s_2 owner) {
      super();
      this.mode = 1;
      this.target = owner;
      this.cancelled = false;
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
            // A cancelled progress run must not restore the close button's alpha. The flag is
            // cleared on the next start.
            if (!this.cancelled) {
               RatingFragment dialog = (RatingFragment)this.target;
               dialog.closeButton.setAlpha(1.0F);
            }
            break;
         default:
            // Mode 1 clears the flag only here after a cancel, because its onAnimationStart leaves
            // the flag as it is.
            if (this.cancelled) {
               this.cancelled = false;
            } else {
               androidx.recyclerview.widget.s_2 fastScroller = (androidx.recyclerview.widget.s_2)this.target;
               // A run that ends at value 0 sets A to 0 and calls j(0). Any other end value sets A
               // to 2 and invalidates s.
               if ((float)fastScroller.z.getAnimatedValue() == 0.0F) {
                  fastScroller.A = 0;
                  fastScroller.j(0);
               } else {
                  fastScroller.A = 2;
                  fastScroller.s.invalidate();
               }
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
