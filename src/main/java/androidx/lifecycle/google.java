/*
 * Holds small UI helpers: a per-activity preference flag, a popup shower that copies the
 * activity's system UI visibility onto the dialog, and two animated drawables. Each drawable
 * starts its own endless ValueAnimator in its constructor. The update listener stores the animated
 * fraction in progress and invalidates the drawable, and draw turns progress into the position of
 * a gradient band.
 */
package androidx.lifecycle;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.view.animation.LinearInterpolator;

/**
 * App UI helpers kept under this library package name (a project class): the scanner and
 * shimmer drawables and the popup dialog's show handler.
 */
public final class google {

    private google() {
    }

    /** Called once a window has marked its leftover incognito downloads as deleted. */
    public static void putBoolean(Activity activity) {
        // getPreferences uses the activity's own preferences file, so the flag is kept per
        // activity class; apply writes it in the background.
        activity.getPreferences(Activity.MODE_PRIVATE).edit().putBoolean("incognito-downloads-cleared", true).apply();
    }

    /** Shows a popup dialog over the activity and keeps it in the activity's immersive state. */
    public static void showPopup(Dialog dialog, Activity activity) {
        // The listener is set before show so it is already in place when the dialog first appears.
        dialog.setOnShowListener(new google$$ExternalSyntheticLambda7(dialog, activity));
        dialog.show();
    }

    /** The popup's window takes the activity window's system UI flags once it is on screen. */
    public static void _lambda$showPopup$6(Dialog dialog, Activity activity, DialogInterface dialogInterface) {
        Window window = dialog.getWindow();
        // A dialog without a window gets nothing, and a finishing activity's flags are not copied.
        if (window != null && !activity.isFinishing()) {
            window.getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
        }
    }

    /** A glowing scan line moving up and down over the bounds (QR scanner). */
    public static final class NeonScannerDrawable extends Drawable {
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F);
        public float progress;

        public NeonScannerDrawable(int color) {
            paint.setColor(color);
            // With REVERSE and INFINITE, the line moves from top to bottom over 2000 ms, back up
            // over the next 2000 ms, and keeps repeating.
            animator.setDuration(2000L);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new google$NeonScannerDrawable$$ExternalSyntheticLambda0(this));
            animator.start();
        }

        public static void $r8$lambda$_UZLIcvUcLbBQWSo_ab8UH7KT0M(NeonScannerDrawable drawable, ValueAnimator animator) {
            drawable.progress = (Float) animator.getAnimatedValue();
            drawable.invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            // For example, top 100, height 400 and progress 0.25 give y = 200, glow max(2, 10) =
            // 10, and a band from 190 to 210; a 40-pixel-high bound gets the 2-pixel minimum glow.
            float y = bounds.top + bounds.height() * progress;
            float glow = Math.max(2F, bounds.height() / 40F);
            int color = paint.getColor();
            // Masking with 0x00FFFFFF keeps the RGB but zeroes alpha, so the band is full color at
            // y and fades to transparent at both edges.
            paint.setShader(new LinearGradient(0, y - glow, 0, y + glow,
                    new int[]{color & 0x00FFFFFF, color, color & 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
            canvas.drawRect(bounds.left, y - glow, bounds.right, y + glow, paint);
            // The shader depends on y, so it is rebuilt every frame and cleared afterwards so the
            // paint does not keep it.
            paint.setShader(null);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // The faded edges leave partly transparent pixels.
            return PixelFormat.TRANSLUCENT;
        }
    }

    /** A light band sweeping across the bounds (loading placeholder). */
    public static final class ShimmerDrawable extends Drawable {
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F);
        public final int baseColor;
        public final int highlightColor;
        public float progress;

        public ShimmerDrawable(int baseColor, int highlightColor) {
            this.baseColor = baseColor;
            this.highlightColor = highlightColor;
            animator.setDuration(1200L);
            // No repeat mode is set, so the default RESTART applies and the sweep starts again
            // from the left every 1200 ms.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new google$ShimmerDrawable$$ExternalSyntheticLambda0(this));
            animator.start();
        }

        public static void $r8$lambda$hMPY_QVYNRAPTsQh8VSXD82FnHI(ShimmerDrawable drawable, ValueAnimator animator) {
            drawable.progress = (Float) animator.getAnimatedValue();
            drawable.invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float width = bounds.width();
            // x runs from left minus width to left plus width. With left 0 and width 300, progress
            // 0 puts the band at -300..0, 0.5 at 0..300 and 1 at 300..600. CLAMP fills the rest of
            // the bounds with baseColor.
            float x = bounds.left - width + 2F * width * progress;
            paint.setShader(new LinearGradient(x, 0, x + width, 0,
                    new int[]{baseColor, highlightColor, baseColor}, null, Shader.TileMode.CLAMP));
            canvas.drawRect(bounds, paint);
            paint.setShader(null);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
