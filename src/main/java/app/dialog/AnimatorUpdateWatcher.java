/*
 * Passes each ValueAnimator tick to a target chosen by kind. Kind 0 sets a rating fragment's fill
 * bar width, kind 1 applies an alpha to the target's c and d members and invalidates its s, and
 * any other kind stores the animated fraction in the target's m.
 */
package app.dialog;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public final class AnimatorUpdateWatcher implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final Object target;

    public AnimatorUpdateWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (this.kind) {
            case 0: {
                RatingFragment rating = (RatingFragment) this.target;
                ViewGroup.LayoutParams params = rating.fillBar.getLayoutParams();
                // The animator must produce Integer values, because the cast unboxes them; the
                // value is written straight into the bar's layout width.
                params.width = (int) animation.getAnimatedValue();
                rating.fillBar.setLayoutParams(params);
                break;
            }

            case 1: {
                // The animator must produce Float values; an animated value of 0.5f becomes (int)
                // 127.5 = 127, so a 0..1 range covers alpha 0..255.
                int progress = (int) ((float) animation.getAnimatedValue() * 255);
                androidx.recyclerview.widget.s_2 holder = (androidx.recyclerview.widget.s_2) this.target;
                holder.c.setAlpha(progress);
                holder.d.setAlpha(progress);
                holder.s.invalidate();
                break;
            }

            default: {
                // The fraction is the interpolated progress, not the animated value, so it is
                // stored whatever value range the animator was given.
                float fraction = animation.getAnimatedFraction();
                androidx.recyclerview.widget.z_2 animator = (androidx.recyclerview.widget.z_2) this.target;
                animator.m = fraction;
            }
        }
    }
}
