/*
 * Animator update listener that keeps one google.NeonScannerDrawable and forwards each animation
 * frame's ValueAnimator, together with that drawable, to the drawable class's static handler
 * method.
 */
package androidx.lifecycle;

import android.animation.ValueAnimator;

public final class google$NeonScannerDrawable$$ExternalSyntheticLambda0
implements ValueAnimator.AnimatorUpdateListener {
  public final google.NeonScannerDrawable f$0;

  public google$NeonScannerDrawable$$ExternalSyntheticLambda0(google.NeonScannerDrawable drawable) {
    this.f$0 = drawable;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    google.NeonScannerDrawable.$r8$lambda$_UZLIcvUcLbBQWSo_ab8UH7KT0M(f$0, valueAnimator);
  }
}
