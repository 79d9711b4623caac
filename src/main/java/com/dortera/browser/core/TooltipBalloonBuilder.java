/*
 * Builds a Balloon tooltip for one Assist$Feature and shows it at the anchor view inside the
 * constructor, so creating an instance is what displays the hint. A shared style is applied first
 * (overlay, fade animations, theme colours, dp padding, optional typeface). The feature's ordinal
 * then picks the text, arrow side and overlay shape, and a second switch on the same ordinal picks
 * the placement. Touch, click, dismiss and outside-touch events go to small dispatcher classes
 * that hold this instance, and closeBalloon dismisses the balloon and reports the outcome to the
 * BalloonCallback.
 */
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
import com.dortera.browser.R;
import kotlin.math.MathKt;
import app.bridge2.BridgeHandler;
import app.bridge2.Dispatcher;
import versioning.WrappedDelegate;

import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.OnBalloonClickListener;
import com.skydoves.balloon.OnBalloonDismissListener;
import com.skydoves.balloon.OnBalloonInitializedListener;
import com.skydoves.balloon.OnBalloonOutsideTouchListener;
import com.skydoves.balloon.OnBalloonOverlayClickListener;
import com.skydoves.balloon.overlay.BalloonOverlayOval;
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect;
import com.skydoves.balloon.ArrowOrientationRules;
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.BalloonAlign;
import com.skydoves.balloon.BalloonAnimation;
import com.skydoves.balloon.BalloonHighlightAnimation;
import com.skydoves.balloon.IconGravity;
import com.skydoves.balloon.overlay.BalloonOverlayAnimation;

public final class TooltipBalloonBuilder {
    public final View anchor;
    /**
     * Supplies the activity through its context field, cast to BrowserActivity, and the optional
     * typeface through filterData.
     */
    public final ContentBlocker host;
    public final BalloonCallback listener;
    /**
     * Each of the three detectors gets its own BoundsGestureListener, bound to this builder and to
     * the toolbar view passed to the constructor.
     */
    public final GestureDetector anchorTapDetector;
    public final GestureDetector anchorLongPressDetector;
    public final GestureDetector balloonTapDetector;
    /**
     * Built once in the constructor and, for ordinals 0 to 8, already showing when the constructor
     * returns; RatingEventTask kind 0 dismisses it through this field.
     */
    public final Balloon balloon;

    public TooltipBalloonBuilder(ContentBlocker controller, BalloonCallback listener, View toolbar, Assist$Feature feature, View anchor) {
        this.anchor = anchor;
        this.host = controller;
        this.listener = listener;
        BrowserActivity activity = (BrowserActivity)controller.context;
        Context context = ((BrowserActivity)controller.context).getApplicationContext();
        Balloon.Builder builder = new Balloon.Builder(context);
        this.anchorTapDetector = new GestureDetector(((BrowserActivity)controller.context).getApplicationContext(), (GestureDetector.OnGestureListener)new BoundsGestureListener(this, toolbar));
        this.anchorLongPressDetector = new GestureDetector(((BrowserActivity)controller.context).getApplicationContext(), (GestureDetector.OnGestureListener)new BoundsGestureListener(this, toolbar));
        this.balloonTapDetector = new GestureDetector(((BrowserActivity)controller.context).getApplicationContext(), (GestureDetector.OnGestureListener)new BoundsGestureListener(this, toolbar));
        // Touches outside do not dismiss it and neither does showing it again, so the balloon
        // stays until a listener or closeBalloon closes it.
        builder.setIsVisibleOverlay(true);
        builder.setOverlayColor(activity.themeHelper.resolveColor(R.color.hint_bubble));
        builder.setDismissWhenShowAgain(false);
        builder.setBalloonOverlayAnimation(BalloonOverlayAnimation.FADE);
        builder.setDismissWhenTouchOutside(false);
        builder.setIsStatusBarVisible(false);
        builder.setBalloonAnimation(BalloonAnimation.FADE);
        if (BalloonAnimation.CIRCULAR == BalloonAnimation.FADE) {
            builder.setIsStatusBarVisible(false);
        }
        builder.setBalloonHighlightAnimation(BalloonHighlightAnimation.SHAKE);
        // Integer.MIN_VALUE is the library's wrap-content size, so the bubble sizes itself to its
        // text.
        builder.setWidth(Integer.MIN_VALUE);
        builder.setHeight(Integer.MIN_VALUE);
        // applyDimension with unit 1 converts dp to pixels using the system display metrics; for
        // example, 10 dp at density 3.0 becomes 30 px of padding.
        builder.setCornerRadius(TypedValue.applyDimension(1, 7, Resources.getSystem().getDisplayMetrics()));
        builder.setAlpha(0.99f);
        builder.setPaddingLeft(MathKt.roundToInt(TypedValue.applyDimension(1, 10, Resources.getSystem().getDisplayMetrics())));
        builder.setPaddingRight(MathKt.roundToInt(TypedValue.applyDimension(1, 10, Resources.getSystem().getDisplayMetrics())));
        builder.setPaddingTop(MathKt.roundToInt(TypedValue.applyDimension(1, 7, Resources.getSystem().getDisplayMetrics())));
        builder.setPaddingBottom(MathKt.roundToInt(TypedValue.applyDimension(1, 7, Resources.getSystem().getDisplayMetrics())));
        // The bubble and arrow share the secondary text colour, while the text takes the theme
        // background colour, inverting the usual contrast.
        builder.setBackgroundColor(activity.themeHelper.resolveColor(R.color.text_secondary));
        builder.setArrowColor(activity.themeHelper.resolveColor(R.color.text_secondary));
        builder.setTextSize(15.0f);
        builder.setTextColor(activity.themeHelper.backgroundColor);
        // The typeface is applied only when filterData is set, and the cast requires it to be a
        // Typeface.
        Object t = controller.filterData;
        if (t != null) {
            builder.setTextTypeface((Typeface)t);
        }
        // Each listener wraps this builder, and the kind number selects its action inside the
        // dispatcher class.
        builder.setOnBalloonInitializedListener((OnBalloonInitializedListener) new ActionDispatcher(17, this));
        builder.setOnBalloonDismissListener((OnBalloonDismissListener) new WrappedDelegate(17, this));
        builder.setOnBalloonTouchListener(new BalloonListener(this, 0));
        builder.setOnBalloonOverlayTouchListener(new BalloonListener(this, 1));
        builder.setDismissWhenShowAgain(false);
        builder.setOnBalloonOutsideTouchListener((OnBalloonOutsideTouchListener) new MultiHandler(16, this));
        builder.setOnBalloonOverlayClickListener((OnBalloonOverlayClickListener) new Dispatcher(18, this));
        builder.setOnBalloonClickListener((OnBalloonClickListener) new BridgeHandler(19, this));
        // Ordinals above 8 hit the default branch, so no text, arrow or overlay shape is set. The
        // placement switch below has no branch for them either, so the balloon is built but never
        // shown.
        switch (feature.ordinal()) {
            default: {
                break;
            }
            case 0: {
                builder.setOverlayPadding(10.0f);
                builder.setOverlayShape(new BalloonOverlayRoundRect(50.0f, 50.0f));
                builder.setIsVisibleOverlay(true);
                builder.setArrowOrientation(ArrowOrientation.TOP);
                builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
                builder.setArrowPosition(0.5f);
                builder.setText(activity.getString(R.string.assist_vpn));
                break;
            }
            case 1: {
                builder.setOverlayPadding(10.0f);
                builder.setOverlayShape(new BalloonOverlayRoundRect(50.0f, 50.0f));
                builder.setIsVisibleOverlay(true);
                builder.setArrowOrientation(ArrowOrientation.TOP);
                builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
                builder.setArrowPosition(0.5f);
                // 8388611 is Gravity.START, so only this feature's text is start-aligned.
                builder.setTextGravity(8388611);
                builder.setText(activity.getString(R.string.assist_iana));
                break;
            }
            case 2: {
                builder.setOverlayPadding(10.0f);
                builder.setOverlayShape(new BalloonOverlayRoundRect(50.0f, 50.0f));
                builder.setIsVisibleOverlay(true);
                builder.setArrowOrientation(ArrowOrientation.BOTTOM);
                builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
                builder.setArrowPosition(0.5f);
                builder.setText(activity.getString(R.string.assist_mini_games));
                break;
            }
            case 3: {
                builder.setOverlayPadding(10.0f);
                builder.setOverlayShape(new BalloonOverlayRoundRect(60.0f, 60.0f));
                builder.setIsVisibleOverlay(true);
                builder.setArrowOrientation(ArrowOrientation.TOP);
                builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
                builder.setArrowPosition(0.5f);
                builder.setText(activity.getString(R.string.assist_bpp_feature));
                break;
            }
            case 4: {
                builder.setOverlayPadding(10.0f);
                builder.setOverlayShape(new BalloonOverlayRoundRect(60.0f, 60.0f));
                builder.setIsVisibleOverlay(true);
                // Features 4 and 5 add a 12 dp right margin.
                builder.setMarginRight(MathKt.roundToInt(TypedValue.applyDimension(1, 12, Resources.getSystem().getDisplayMetrics())));
                builder.setArrowOrientation(ArrowOrientation.BOTTOM);
                builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
                builder.setArrowPosition(0.5f);
                builder.setText(activity.getString(R.string.assist_tab_shortcuts));
                break;
            }
            case 5: {
                // Feature 5 alone uses an oval highlight, with a smaller overlay padding of 8.
                builder.setOverlayPadding(8.0f);
                builder.setOverlayShape(BalloonOverlayOval.INSTANCE);
                builder.setIsVisibleOverlay(true);
                builder.setMarginRight(MathKt.roundToInt(TypedValue.applyDimension(1, 12, Resources.getSystem().getDisplayMetrics())));
                builder.setArrowOrientation(ArrowOrientation.BOTTOM);
                builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
                builder.setArrowPosition(0.5f);
                builder.setText(activity.getString(R.string.assist_bpp_shortcuts));
                break;
            }
            case 6: 
            case 7: 
            case 8: {
                // Features 6 to 8 share one layout and differ only in their message string.
                builder.setOverlayPadding(12.0f);
                builder.setOverlayShape(new BalloonOverlayRoundRect(50.0f, 50.0f));
                builder.setIsVisibleOverlay(true);
                builder.setArrowOrientation(ArrowOrientation.TOP);
                builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
                builder.setArrowPosition(0.5f);
                Integer messageId;
                // The inner default cannot be reached from cases 6 to 8, so messageId is set
                // before intValue is called on it.
                switch (feature.ordinal()) {
                    default: {
                        messageId = null;
                        break;
                    }
                    case 6: {
                        messageId = R.string.assist_plug_dlx;
                        break;
                    }
                    case 7: {
                        messageId = R.string.assist_plug_sniffer;
                        break;
                    }
                    case 8: {
                        messageId = R.string.assist_plug_reader_mode;
                    }
                }
                builder.setText(activity.getString(messageId.intValue()));
            }
        }
        this.balloon = builder.build();
        // Show the balloon at the anchor with the offsets of the feature
        switch (feature.ordinal()) {
            // Feature 2, whose arrow points down, is shown above the anchor with a -28 vertical
            // offset. All the others drop below it; 4 and 5 are shifted left by 100 with no
            // vertical offset.
            case 2: {
                this.balloon.showAlignTop(anchor, 0, -28);
                break;
            }
            case 1: {
                this.balloon.showAsDropDown(anchor, 0, 25);
                break;
            }
            case 0: {
                this.balloon.showAsDropDown(anchor, 0, 20);
                break;
            }
            case 3: 
            case 6: 
            case 7: 
            case 8: {
                this.balloon.showAsDropDown(anchor, -20, 20);
                break;
            }
            case 4: 
            case 5: {
                this.balloon.showAsDropDown(anchor, -100, 0);
            }
        }
        return;
    }

    /**
     * Dismisses first, then makes exactly one callback with toggle: onVisibilityChanged when
     * visibilityChange is true, otherwise onStateChanged.
     */
    public final void closeBalloon(boolean visibilityChange, boolean toggle) {
        this.balloon.dismiss();
        if (visibilityChange) {
            this.listener.onVisibilityChanged(toggle);
            return;
        }
        this.listener.onStateChanged(toggle);
    }

}
