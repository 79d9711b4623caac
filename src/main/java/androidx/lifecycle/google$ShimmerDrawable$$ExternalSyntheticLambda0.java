/*
 * Animator update listener holding one google.ShimmerDrawable; on each animation frame it hands
 * the drawable and ValueAnimator to ShimmerDrawable's static handler method.
 */
package androidx.lifecycle;

import android.animation.ValueAnimator;

public final class google$ShimmerDrawable$$ExternalSyntheticLambda0
implements ValueAnimator.AnimatorUpdateListener {
  public final google.ShimmerDrawable f$0;

  public google$ShimmerDrawable$$ExternalSyntheticLambda0(google.ShimmerDrawable drawable) {
    this.f$0 = drawable;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    google.ShimmerDrawable.$r8$lambda$hMPY_QVYNRAPTsQh8VSXD82FnHI(f$0, valueAnimator);
  }
}
