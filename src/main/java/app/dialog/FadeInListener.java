/*
 * Sets the final visibility for ButtonClickListener's return-to-stars transition. Mode 0 makes the
 * star bar VISIBLE after it slides in, and any other mode makes the faded feedback panel
 * INVISIBLE, so it keeps its layout space.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FadeInListener extends AnimatorListenerAdapter {
   public final ButtonClickListener owner;
   public final int mode;

   public FadeInListener(ButtonClickListener owner, int mode) {
      super();
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      switch (this.mode){
         case 0:
            super.onAnimationEnd(animator);
            this.owner.owner.starBar.setVisibility(View.VISIBLE);
            break;
         default:
            super.onAnimationEnd(animator);
            this.owner.owner.feedbackView.setVisibility(View.INVISIBLE);
            break;
      }
   }
}
