/*
 * Resets a GestureController arrow when its animation ends: the drawable is cleared and the accent
 * color filter is applied again.
 */
package com.dortera.browser.core.surf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class SheetAdapter extends AnimatorListenerAdapter{

     public final int kind;
     public final GestureController gestures;

     public SheetAdapter(GestureController gestures, int kind){
          this.kind = kind;
          this.gestures = gestures;
     }

     @Override
     public final void onAnimationEnd(Animator animator){
          // kind 0 resets the left arrow, and any other kind resets the right arrow.
          switch(kind){
               case 0:{
                    // The superclass call comes first; AnimatorListenerAdapter's own method has an
                    // empty body.
                    super.onAnimationEnd(animator);
                    gestures.leftArrow.setImageDrawable(null);
                    gestures.leftArrow.setColorFilter(gestures.accentColor);
                    break;
               }
               default:{
                    super.onAnimationEnd(animator);
                    gestures.rightArrow.setImageDrawable(null);
                    gestures.rightArrow.setColorFilter(gestures.accentColor);
                    break;
               }
          }
     }
}
