/*
 * Holds one segment of an animated value: a start and end value, the frames they span, and
 * optional easing curves, either one interpolator or separate ones for the x and y axes. Frames
 * become 0..1 progress over the owning composition's frame range. Each progress value is worked
 * out on first request and then kept. A keyframe built without a composition reports the full
 * range, 0 to 1.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

import app.values.KeyframeValue;

public class Keyframe {
    public final LottieComposition composition;
    public final Object startValue;
    /**
     * Not final, unlike startValue, so it can be filled in after construction; the same holds for
     * endFrame.
     */
    public Object endValue;
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    public final float startFrame;
    /**
     * Boxed so that null can stand for an open end, which getEndProgress turns into progress 1
     * when a composition is set.
     */
    public Float endFrame;
    public float cachedStartValueFloat = -3987645.8f;
    public float cachedEndValueFloat = -3987645.8f;
    public int cachedStartValueInt = 784923401;
    public int cachedEndValueInt = 784923401;
    /**
     * Float.MIN_VALUE, the smallest positive float, marks a progress not yet worked out; the
     * getters replace it on first use.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;
    public PointF cachedStartPoint = null;
    public PointF cachedEndPoint = null;

    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Sets only the per-axis interpolators and leaves endFrame null, so the keyframe runs to the
     * end of the composition.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    /**
     * Constant keyframe: the same value at both ends, with no composition and no interpolator, so
     * isStatic is true and progress spans 0 to 1.
     */
    public Keyframe(Object value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public Keyframe(KeyframeValue startValue, KeyframeValue endValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public final float getStartProgress() {
        if (this.composition == null) {
            return 0f;
        }
        // Example: with composition frames 0 to 60 and startFrame 15, progress is (15 - 0) / (60 -
        // 0) = 0.25.
        if (this.startProgress == Float.MIN_VALUE) {
            LottieComposition composition = this.composition;
            float f = this.startFrame;
            float f2 = composition.getStartFrame();
            this.startProgress = (f - f2) / (composition.getEndFrame() - f2);
        }
        return this.startProgress;
    }

    public final float getEndProgress() {
        if (this.composition == null) {
            return 1f;
        }
        // Computed once; a later change to endFrame leaves the cached result as it was.
        if (this.endProgress == Float.MIN_VALUE) {
            if (this.endFrame == null) {
                this.endProgress = 1f;
            } else {
                // Adds the span's share of the composition to the start progress: frames 15 to 30
                // in a 0..60 composition give 0.25 + 15 / 60 = 0.5.
                this.endProgress = (float) (getStartProgress() + (double) (this.endFrame - this.startFrame) / (this.composition.getEndFrame() - this.composition.getStartFrame()));
            }
        }
        return this.endProgress;
    }

    /**
     * True when all three interpolators are null, as with the two value-only constructors.
     */
    public final boolean isStatic() {
        return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }
}
