package app.dialog;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * The kind value picks the branch, and target must be the matching type, or the cast throws
 * ClassCastException.
 */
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
                // The animated value must be an Integer, so this needs an int animator.
                params.width = (int) animation.getAnimatedValue();
                rating.fillBar.setLayoutParams(params);
                break;
            }

            // Kinds 1 (recyclerview FastScroller fade) and 2 (ItemTouchHelper recover animation)
            // were recyclerview library internals; nothing in the app creates them.
            default:
                break;
        }
    }
}
