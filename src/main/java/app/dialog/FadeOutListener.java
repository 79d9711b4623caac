/*
 * Sets the same end states as FadeListener, reached through the ButtonClickListener that runs the
 * prompt-to-thanks swap. Mode 0 makes the faded star bar INVISIBLE, and any other mode makes the
 * feedback panel VISIBLE.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FadeOutListener extends AnimatorListenerAdapter {
   public final ButtonClickListener owner;
   public final int mode;

   public FadeOutListener(ButtonClickListener owner, int mode) {
      super();
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      switch (this.mode){
         case 0:
            super.onAnimationEnd(animator);
            this.owner.owner.starBar.setVisibility(View.INVISIBLE);
            break;
         default:
            super.onAnimationEnd(animator);
            this.owner.owner.feedbackView.setVisibility(View.VISIBLE);
            break;
      }
   }
}
