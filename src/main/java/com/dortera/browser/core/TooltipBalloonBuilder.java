package com.dortera.browser.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.View;

import app.bridge.MultiHandler;
import app.webkit.compat.ActionDispatcher;
import o4.FlagResolver;
import app.bridge2.BridgeHandler;
import app.bridge2.Dispatcher;
import app.tasks.DispatchTask;
import versioning.WrappedDelegate;

import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.ArrowOrientationRules;
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.BalloonAlign;
import com.skydoves.balloon.BalloonAnimation;
import com.skydoves.balloon.BalloonHighlightAnimation;
import com.skydoves.balloon.IconGravity;
import com.skydoves.balloon.overlay.BalloonOverlayAnimation;

/**
 * Builds and shows one tooltip balloon for a feature next to an anchor. Creating an instance
 * displays it.
 */
public final class TooltipBalloonBuilder {
    public final View anchor;
    public final ContentBlocker host;
    public final BalloonCallback listener;
    public final GestureDetector anchorTapDetector;
    public final GestureDetector anchorLongPressDetector;
    public final GestureDetector balloonTapDetector;
    public final i3.j_2 balloon;

    public TooltipBalloonBuilder(ContentBlocker controller, BalloonCallback listener, View toolbar, Assist$Feature feature, View anchor) {
        this.anchor = anchor;
        this.host = controller;
        this.listener = listener;
        BrowserActivity activity = (BrowserActivity)controller.context;
        Context context = ((BrowserActivity)controller.context).getApplicationContext();
        i3.h_2 builder = new i3.h_2();
        builder.a = Integer.MIN_VALUE;
        // Width starts as the full screen width in pixels, taken from system display metrics
        // rather than the activity's.
        Point point = new Point(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);
        builder.b = point.x;
        builder.c = Integer.MIN_VALUE;
        builder.i = true;
        builder.j = Integer.MIN_VALUE;
        // Unit 1 converts dp to pixels: 12 dp at density 2.0 is 24 px before FlagResolver.B.
        float dps12 = TypedValue.applyDimension(1, 12, Resources.getSystem().getDisplayMetrics());
        builder.k = FlagResolver.B(dps12);
        builder.l = Integer.MIN_VALUE;
        builder.m = Integer.MIN_VALUE;
        builder.n = 0.5f;
        builder.o = ArrowPositionRules.ALIGN_BALLOON;
        builder.p = ArrowOrientationRules.ALIGN_ANCHOR;
        builder.q = ArrowOrientation.BOTTOM;
        builder.r = 2.5f;
        builder.s = -16777216;
        builder.t = TypedValue.applyDimension(1, 5, Resources.getSystem().getDisplayMetrics());
        builder.u = "";
        builder.v = -1;
        builder.w = 12.0f;
        builder.y = 17;
        builder.z = IconGravity.START;
        FlagResolver.B(TypedValue.applyDimension(1, 28, Resources.getSystem().getDisplayMetrics()));
        FlagResolver.B(TypedValue.applyDimension(1, 28, Resources.getSystem().getDisplayMetrics()));
        FlagResolver.B(TypedValue.applyDimension(1, 8, Resources.getSystem().getDisplayMetrics()));
        builder.A = 1.0f;
        builder.B = TypedValue.applyDimension(1, 2, Resources.getSystem().getDisplayMetrics());
        builder.E = new i3.l_2();
        builder.F = m3.b_2.a;
        builder.G = 17;
        builder.O = true;
        builder.P = true;
        builder.Q = true;
        builder.R = -1L;
        builder.T = Integer.MIN_VALUE;
        builder.U = Integer.MIN_VALUE;
        builder.V = BalloonAnimation.FADE;
        builder.W = BalloonOverlayAnimation.FADE;
        builder.X = 500L;
        builder.Y = BalloonHighlightAnimation.NONE;
        builder.Z = Integer.MIN_VALUE;
        // b0 is -1 for right-to-left layouts and 1 otherwise.
        builder.a0 = context.getResources().getConfiguration().getLayoutDirection() == 1;
        builder.b0 = builder.a0 ? -1 : 1;
        builder.c0 = true;
        builder.d0 = true;
        builder.e0 = true;
        builder.f0 = true;
        // Three separate detectors, each with its own listener over the toolbar.
        this.anchorTapDetector = new GestureDetector(((BrowserActivity)controller.context).getApplicationContext(), (GestureDetector.OnGestureListener)new BoundsGestureListener(this, toolbar));
        this.anchorLongPressDetector = new GestureDetector(((BrowserActivity)controller.context).getApplicationContext(), (GestureDetector.OnGestureListener)new BoundsGestureListener(this, toolbar));
        this.balloonTapDetector = new GestureDetector(((BrowserActivity)controller.context).getApplicationContext(), (GestureDetector.OnGestureListener)new BoundsGestureListener(this, toolbar));
        // The assignments from here override the defaults above, e.g. t goes from 5 dp to 7 dp, w
        // from 12 to 15 and A from 1.0 to 0.99. Moving the defaults below would undo these
        // overrides.
        builder.C = true;
        builder.D = activity.themeHelper.resolveColor(2131034185);
        builder.Q = false;
        builder.W = BalloonOverlayAnimation.FADE;
        builder.O = false;
        builder.c0 = false;
        builder.V = BalloonAnimation.FADE;
        if (BalloonAnimation.CIRCULAR == BalloonAnimation.FADE) {
            builder.c0 = false;
        }
        builder.Y = BalloonHighlightAnimation.SHAKE;
        builder.a = FlagResolver.B(TypedValue.applyDimension(1, Integer.MIN_VALUE, Resources.getSystem().getDisplayMetrics()));
        builder.c = FlagResolver.B(TypedValue.applyDimension(1, Integer.MIN_VALUE, Resources.getSystem().getDisplayMetrics()));
        builder.t = TypedValue.applyDimension(1, 7, Resources.getSystem().getDisplayMetrics());
        builder.A = 0.99f;
        builder.d = FlagResolver.B(TypedValue.applyDimension(1, 10, Resources.getSystem().getDisplayMetrics()));
        builder.f = FlagResolver.B(TypedValue.applyDimension(1, 10, Resources.getSystem().getDisplayMetrics()));
        builder.e = FlagResolver.B(TypedValue.applyDimension(1, 7, Resources.getSystem().getDisplayMetrics()));
        builder.g_2 = FlagResolver.B(TypedValue.applyDimension(1, 7, Resources.getSystem().getDisplayMetrics()));
        builder.s = activity.themeHelper.resolveColor(2131034233);
        builder.j = activity.themeHelper.resolveColor(2131034233);
        builder.w = 15.0f;
        builder.v = activity.themeHelper.backgroundColor;
        // The typeface is applied only when filterData is set, and the value must be a Typeface.
        Object t = controller.filterData;
        if (t != null) {
            builder.x = (Typeface)t;
        }
        builder.J = new ActionDispatcher(17, this);
        builder.I = new WrappedDelegate(17, this);
        builder.L = new BalloonListener(this, 0);
        builder.M = new BalloonListener(this, 1);
        builder.Q = false;
        builder.K = new MultiHandler(16, this);
        builder.N = new Dispatcher(18, this);
        builder.H = new BridgeHandler(19, this);
        // Per-feature settings come after the shared setup so they take precedence. They depend on
        // the enum order, so reordering Assist$Feature changes which tooltip each feature gets.
        switch (feature.ordinal()) {
            // Ordinals outside 0 to 8 get only the shared setup, with no text, and the switch
            // after the build does not show them.
            default: {
                break;
            }
            case 0: {
                builder.f(10.0f);
                builder.F = new m3.a_2(50.0f);
                builder.e();
                builder.c(ArrowOrientation.TOP);
                builder.d(ArrowPositionRules.ALIGN_ANCHOR);
                builder.n = 0.5f;
                builder.g(activity.getString(2131689517));
                break;
            }
            case 1: {
                builder.f(10.0f);
                builder.F = new m3.a_2(50.0f);
                builder.e();
                builder.c(ArrowOrientation.TOP);
                builder.d(ArrowPositionRules.ALIGN_ANCHOR);
                builder.n = 0.5f;
                // 8388611 is Gravity.START, used only for feature 1.
                builder.y = 8388611;
                builder.g(activity.getString(2131689513));
                break;
            }
            case 2: {
                builder.f(10.0f);
                builder.F = new m3.a_2(50.0f);
                builder.e();
                builder.c(ArrowOrientation.BOTTOM);
                builder.d(ArrowPositionRules.ALIGN_ANCHOR);
                builder.n = 0.5f;
                builder.g(activity.getString(2131689514));
                break;
            }
            case 3: {
                builder.f(10.0f);
                builder.F = new m3.a_2(60.0f);
                builder.e();
                builder.c(ArrowOrientation.TOP);
                builder.d(ArrowPositionRules.ALIGN_ANCHOR);
                builder.n = 0.5f;
                builder.g(activity.getString(2131689511));
                break;
            }
            case 4: {
                builder.f(10.0f);
                builder.F = new m3.a_2(60.0f);
                builder.e();
                // The extra 12 dp value h is set only for features 4 and 5.
                builder.h = FlagResolver.B(TypedValue.applyDimension(1, 12, Resources.getSystem().getDisplayMetrics()));
                builder.c(ArrowOrientation.BOTTOM);
                builder.d(ArrowPositionRules.ALIGN_ANCHOR);
                builder.n = 0.5f;
                builder.g(activity.getString(2131689516));
                break;
            }
            case 5: {
                builder.f(8.0f);
                builder.F = new m3.c_2();
                builder.e();
                builder.h = FlagResolver.B(TypedValue.applyDimension(1, 12, Resources.getSystem().getDisplayMetrics()));
                builder.c(ArrowOrientation.BOTTOM);
                builder.d(ArrowPositionRules.ALIGN_ANCHOR);
                builder.n = 0.5f;
                builder.g(activity.getString(2131689512));
                break;
            }
            case 6: 
            case 7: 
            case 8: {
                builder.f(12.0f);
                builder.F = new m3.a_2(50.0f);
                builder.e();
                builder.c(ArrowOrientation.TOP);
                builder.d(ArrowPositionRules.ALIGN_ANCHOR);
                builder.n = 0.5f;
                // Only ordinals 6 to 8 reach here, so messageId is never null at intValue.
                Integer messageId;
                switch (feature.ordinal()) {
                    default: {
                        messageId = null;
                        break;
                    }
                    case 6: {
                        messageId = 2131690025;
                        break;
                    }
                    case 7: {
                        messageId = 2131690029;
                        break;
                    }
                    case 8: {
                        messageId = 2131690028;
                    }
                }
                builder.g(activity.getString(messageId.intValue()));
            }
        }
        // Built only after every builder field has been set.
        this.balloon = new i3.j_2(context, builder);
        // Show the balloon at the anchor with the offsets of the feature
        switch (feature.ordinal()) {
            // Feature 2 aligns to the top of the anchor with offsets 0 and -28. It is posted to
            // the target only when c(target) returns true.
            case 2: {
                i3.o_2 placement = new i3.o_2(anchor, BalloonAlign.TOP, 0, -28);
                View target = placement.a;
                if (!this.balloon.c(target)) break;
                target.post(new DispatchTask(5, this.balloon, target, placement));
                break;
            }
            case 1: {
                this.balloon.n(anchor, 0, 25);
                break;
            }
            case 0: {
                this.balloon.n(anchor, 0, 20);
                break;
            }
            case 3: 
            case 6: 
            case 7: 
            case 8: {
                this.balloon.n(anchor, -20, 20);
                break;
            }
            case 4: 
            case 5: {
                this.balloon.n(anchor, -100, 0);
            }
        }
        return;
    }

    /**
     * Dismisses first, then notifies exactly one callback: onVisibilityChanged when
     * visibilityChange is set, otherwise onStateChanged, both with toggle.
     */
    public final void closeBalloon(boolean visibilityChange, boolean toggle) {
        this.balloon.g();
        if (visibilityChange) {
            this.listener.onVisibilityChanged(toggle);
            return;
        }
        this.listener.onStateChanged(toggle);
    }

}
