/*
 * Runs one deferred action chosen by an integer kind, and each branch of run() casts the three
 * stored objects back to the types it needs, so the objects must match the kind or run() throws
 * ClassCastException. Kind 0 applies a loaded logo picture, 1 hands an executor to an EmojiCompat
 * font loader, 2 ends a fragment view transition, 3 passes an event to a named transport backend,
 * 4 logs a personalization assignment once per choice, and 5 measures, animates and shows a
 * balloon popup. Any other kind places the balloon's arrow; kind 5 posts that as kind 6 so it runs
 * after the popup is laid out.
 */
package app.tasks;

import C.U_2;
import C.l_2;

import O.j_2;
import O.m_2;
import O.s_2;

import X0.k_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.PictureDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.Z_2;

import versioning.Create;

import com.dortera.browser.R;
import com.dortera.browser.core.surf.SurfSession;
import com.dortera.browser.ui.sheet.SquircleHolder;
import com.dortera.browser.ui.view.Squircle;
import com.dortera.browser.vpn.BalloonOverlayHolder;
import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.ArrowOrientationRules;
import com.skydoves.balloon.BalloonAlign;
import com.skydoves.balloon.BalloonAnimation;
import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;
import com.skydoves.balloon.overlay.BalloonOverlayAnimation;
import com.skydoves.balloon.radius.RadiusLayout;
import com.skydoves.balloon.vectortext.VectorTextView;

import i3.o_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

import org.json.JSONObject;

/**
 * Runs one of several deferred actions; {@link #kind} selects the action and
 * {@link #first}, {@link #second} and {@link #third} hold its inputs.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch of run(): 0 through 5 have their own cases, and every other value,
     * including the 6 posted by the kind 5 branch, falls to the default arrow-placement branch.
     */
    public final int kind;
    /**
     * Inputs for the chosen kind; their types are fixed only by the casts in the matching run()
     * branch.
     */
    public final Object first, second, third;

    /**
     * General constructor that stores all four arguments unchanged, used for kinds that have no
     * typed constructor, such as the kind 6 task posted from kind 5.
     */
    public DispatchTask(final int kind,
                        final Object first,
                        final Object second,
                        final Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Builds a kind 0 task with the session as first, the picture as second and the icon bytes as
     * third, which is the order the kind 0 branch reads them back in.
     */
    public DispatchTask(final SurfSession session,
                        final PictureDrawable drawable,
                        final byte[] icon,
                        final String key) {
        kind = 0;
        this.first = session;
        this.second = drawable;
        this.third = icon;
    }

    /**
     * Builds a kind 3 task with the dispatcher, the event and the transport in first, second and
     * third.
     */
    public DispatchTask(final c1.b_2 dispatcher,
                        final Y0.i_2 event,
                        final C.h_2 config,
                        final Y0.h_2 transport) {
        kind = 3;
        this.first = dispatcher;
        this.second = event;
        this.third = transport;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Applies the picture only while the logo view still carries the session's target as
            // its image-key tag, so a result for a key the view no longer shows is dropped and the
            // logo is cleared instead.
            case 0 -> {
                final SurfSession session = (SurfSession) first;
                final SquircleHolder holder = (SquircleHolder) session.owner;
                final Squircle logo = holder.logoView;
                if (((String) session.target).equals(logo.getTag(R.id.tag_image_key))) {
                    // The bytes are stored on the holder only together with a matching picture, so
                    // the holder's bytes and the shown picture come from the same load.
                    holder.iconBytes = (byte[]) third;
                    logo.setPicture((PictureDrawable) second);
                } else {
                    logo.setPicture(null);
                }
            }

            case 1 -> {
                final N0.d_2 bridge = (N0.d_2) first;
                final o4.g resolver = (o4.g) second;
                final ThreadPoolExecutor executor = (ThreadPoolExecutor) third;
                // Any failure here, including a missing font provider, is reported through
                // resolver.t and shuts the executor down, so a failed start does not leave the
                // pool running with nothing submitted.
                try {
                    final O.g provider = o1.b_2.l((Context) bridge.d);
                    if (provider == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    final s_2 loader = (s_2) provider.b;
                    // The executor field is written under the loader's lock object r, so the write
                    // happens while holding the same monitor as other code that synchronizes on r.
                    synchronized (loader.r) {
                        loader.y = executor;
                    }
                    ((j_2) provider.b).g(new m_2(resolver, executor));
                } catch (Throwable error) {
                    resolver.t(error);
                    executor.shutdown();
                }
            }

            case 2 -> {
                final ViewGroup container = (ViewGroup) first;
                final View view = (View) second;
                final androidx.fragment.app.d_2 fragment = (androidx.fragment.app.d_2) third;
                // The container's transition for the view is ended before the fragment is passed
                // on through c, so the view's transition is already finished when that call runs.
                container.endViewTransition(view);
                ((Z_2) fragment.c.d).c(fragment);
            }

            case 3 -> {
                final c1.b_2 dispatcher = (c1.b_2) first;
                final Y0.i_2 event = (Y0.i_2) second;
                final Y0.h_2 transport = (Y0.h_2) third;
                final String transportName = event.a;
                final Logger logger = c1.b_2.f;
                Y0.h_2 transportEvent;
                try {
                    // The backend is looked up by the event's transport name; an unknown name is
                    // only logged, and the event is not scheduled.
                    Z0.f_2 eventTransport = dispatcher.c.a(transportName);
                    if(eventTransport == null) {
                        String log = "Transport backend '" +
                                transportName +
                                "' is not registered";
                        logger.warning(log);
                        // the error is created but neither thrown nor delivered
                        new IllegalArgumentException(log);
                    } else {
                        // The transport is converted by the backend, and the result is scheduled
                        // as a c1.a_2 runnable through dispatcher.e rather than being run in this
                        // thread.
                        transportEvent = ((W0.c_2) eventTransport).a(transport);
                        ((e1.i_2) dispatcher.e).m(new c1.a_2(0, dispatcher, event, transportEvent));
                    }
                } catch (Exception e) {
                    // Any exception during lookup, conversion or scheduling is logged with its
                    // message and swallowed, so run() returns normally and the event is lost.
                    logger.warning("Error scheduling event " + e.getMessage());
                }
            }

            case 4 -> {
                final c2.j_2 service = (c2.j_2) first;
                final String modelKey = (String) second;
                final d2.c_2 config = (d2.c_2) third;
                final J1.b_2 analytics =
                        (J1.b_2) ((V1.a_2) service.a.primary).get();
                // Nothing is logged without an analytics instance, or when either JSON object in
                // the config is empty, since there would be no assignment or arm value to report.
                if (analytics == null) return;
                JSONObject choices;
                if (config.e.length() < 1 ||
                        (choices = config.b).length() < 1) {
                    return;
                }
                JSONObject selection = config.e.optJSONObject(modelKey);
                if(selection == null) return;

                final String choiceId = selection.optString("choiceId");
                // optString yields an empty string for a missing choiceId, so a selection without
                // one ends the branch here.
                if (choiceId.isEmpty()) return;

                final Map assignedChoices = (Map) service.a.secondary;
                // The shared map remembers the last choice logged per model key; for example, if
                // it already maps the key to "c7" and choiceId is "c7", nothing is logged, while a
                // different choice replaces the entry and is logged. Reading and writing under the
                // map's monitor keeps two tasks for the same choice from both logging it.
                synchronized (assignedChoices) {
                    if (choiceId.equals(assignedChoices.get(modelKey))) return;
                    assignedChoices.put(modelKey, choiceId);
                }

                Bundle parameters = l_2.g("arm_key", modelKey);
                parameters.putString("arm_value", choices.optString(modelKey));
                parameters.putString("personalization_id", selection.optString("personalizationId"));
                // A selection without armIndex is logged as -1.
                parameters.putInt("arm_index", selection.optInt("armIndex", -1));
                parameters.putString("group", selection.optString("group"));
                final J1.c_2 connector = (J1.c_2) analytics;
                connector.a(parameters, "personalization_assignment");

                // A new Bundle is used for the second event, so the _fpc event carries only _fpid
                // and none of the assignment parameters.
                parameters = new Bundle();
                parameters.putString("_fpid", choiceId);
                connector.a(parameters, "_fpc");
            }

            case 5 -> {
                final i3.j_2 d = (i3.j_2) first;
                final View anchorView = (View) second;
                final boolean show = d.c(anchorView);
                // The whole show path is skipped when d.c rejects the anchor view.
                if (!show) return;

                final i3.h_2 settings = d.d;
                d.A = true;
                final o_2 list = (o_2) third;

                // When settings.R is not -1, a runnable from d.H is posted on the handler from d.D
                // with a delay of R milliseconds.
                if (settings.R != -1) {
                    ((Handler) ((v3.c_2) d.D).getValue())
                            .postDelayed((i3.c_2) ((v3.c_2) d.H).getValue(), settings.R);
                }
                final k_2 views = d.g_2;
                final FrameLayout root = (FrameLayout) views.a;
                final ImageView icon = (ImageView) views.g;
                final VectorTextView text = (VectorTextView) views.y;
                final RadiusLayout radius = (RadiusLayout) views.r;
                d.m(text, radius);

                final int screenWidth =
                        new Point(Resources.getSystem().getDisplayMetrics().widthPixels,
                                Resources.getSystem().getDisplayMetrics().heightPixels).x;
                final int width;
                // An explicit width in settings.a gives an EXACTLY spec, otherwise settings.b
                // gives an AT_MOST spec, both capped at the screen width; for example, a unset, b
                // = 2000 and a 1080-pixel screen give AT_MOST 1080.
                if (settings.a != Integer.MIN_VALUE) {
                    width = View.MeasureSpec.makeMeasureSpec(settings.a <= screenWidth
                            ? settings.a : screenWidth, View.MeasureSpec.EXACTLY);
                } else {
                    width = View.MeasureSpec.makeMeasureSpec(settings.b <= screenWidth
                            ? settings.b : screenWidth, View.MeasureSpec.AT_MOST);
                }

                final int screenHeight =
                        new Point(Resources.getSystem().getDisplayMetrics().widthPixels,
                                Resources.getSystem().getDisplayMetrics().heightPixels).y;
                final int height;
                // An explicit height in settings.c is used exactly and is not capped; otherwise
                // the root may take up to the full screen height.
                if (settings.c != Integer.MIN_VALUE) {
                    height = View.MeasureSpec.makeMeasureSpec(settings.c,
                            View.MeasureSpec.EXACTLY);
                } else {
                    height = View.MeasureSpec.makeMeasureSpec(screenHeight,
                            View.MeasureSpec.AT_MOST);
                }

                // The root is measured before the popup size is set, since d.x takes its width and
                // height from k() and j() right after this call.
                root.measure(width, height);
                d.x.setWidth(d.k());
                d.x.setHeight(d.j());
                text.setLayoutParams(
                        new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));

                icon.setLayoutParams(
                        new FrameLayout.LayoutParams(settings.b(), settings.a()));
                icon.setAlpha(settings.A);
                icon.setPadding(0, 0, 0, 0);
                // The icon tint uses settings.j when it is set and falls back to settings.s
                // otherwise.
                if (settings.j != Integer.MIN_VALUE) {
                    icon.setImageTintList(ColorStateList.valueOf(settings.j));
                } else {
                    icon.setImageTintList(ColorStateList.valueOf(settings.s));
                }
                icon.setOutlineProvider(ViewOutlineProvider.BOUNDS);
                // Arrow placement needs the laid-out position of the body and the popup, so it is
                // posted to the body view as a kind 6 task and runs later in the default branch.
                radius.post(new DispatchTask(6, d, anchorView, icon));
                d.l();
                final PopupWindow window = d.y;
                final int popupAnimationRes = settings.T;
                // With settings.U unset, the overlay window's animation is picked from the overlay
                // animation in settings.W, where mapped case 1 fades and the rest use the normal
                // style; otherwise the resource in settings.T is applied directly.
                if (settings.U == Integer.MIN_VALUE) {
                    final BalloonOverlayAnimation overlayAnimation = settings.W;
                    switch (i3.i_2.$SwitchMap$com$skydoves$balloon$overlay$BalloonOverlayAnimation[overlayAnimation.ordinal()]) {
                        case 1 -> window.setAnimationStyle(R.style.Balloon_Fade_Anim);
                        default -> window.setAnimationStyle(R.style.Balloon_Normal_Anim);
                    }
                } else {
                    window.setAnimationStyle(popupAnimationRes);
                }

                // The overlay window is shown only when settings.C is set, at gravity settings.G
                // with no offset.
                if (settings.C) {
                    final List<View> views_ = list.b;
                    final BalloonOverlayHolder overlayHolder = d.r;
                    // With extra views in list.b, the anchor is appended last to a copy of that
                    // list, so the overlay receives every view at once instead of only the anchor.
                    if (views_.isEmpty()) {
                        ((BalloonAnchorOverlayView) overlayHolder.overlayView).setAnchorView(anchorView);
                    } else {
                        final List<View> anchorViewList = new ArrayList<>(views_.size() + 1);
                        anchorViewList.addAll(views_);
                        anchorViewList.add(anchorView);
                        ((BalloonAnchorOverlayView) overlayHolder.overlayView).setAnchorViewList(anchorViewList);
                    }
                    window.showAtLocation(anchorView, settings.G, 0, 0);
                }

                // Without an explicit animation resource in settings.T, the popup's style is
                // chosen from settings.V, and any unmapped value throws M1.l_2.
                if (popupAnimationRes == Integer.MIN_VALUE) {
                    final BalloonAnimation animation = settings.V;
                    switch (i3.i_2.$SwitchMap$com$skydoves$balloon$BalloonAnimation[animation.ordinal()]) {
                        case 1 -> d.x.setAnimationStyle(R.style.Balloon_Elastic_Anim);
                        // This case hides the content view and posts a k3.a_2 runnable built with
                        // settings.X for it, while the popup itself uses the dispose style.
                        case 2 -> {
                            View contentView = d.x.getContentView();
                            contentView.setVisibility(View.INVISIBLE);
                            contentView.post(new k3.a_2(contentView, settings.X));
                            d.x.setAnimationStyle(R.style.Balloon_Normal_Dispose_Anim);
                        }
                        case 3 -> d.x.setAnimationStyle(R.style.Balloon_Fade_Anim);
                        case 4 -> d.x.setAnimationStyle(R.style.Balloon_Overshoot_Anim);
                        case 5 -> d.x.setAnimationStyle(R.style.Balloon_None_Anim);
                        default -> throw new M1.l_2();
                    }
                } else {
                    d.x.setAnimationStyle(popupAnimationRes);
                }

                final i3.d_2 measureBalloon = new i3.d_2(d, 1);
                ((FrameLayout) views.d).post(measureBalloon);
                // Placement case 1 uses list.d and list.e as the final offsets; cases 2 and 3
                // place the popup from the measured view in list.a and the alignment in list.c,
                // and any other placement throws.
                final int placement =
                        i3.i_2.$SwitchMap$com$skydoves$balloon$PlacementType[list.f.ordinal()];
                final int offsetY = list.e;
                final int offsetX = list.d;
                final int x;
                final int y;
                switch (placement) {
                    case 1 -> {
                        x = offsetX;
                        y = offsetY;
                    }

                    default -> {
                        // Each horizontal result is multiplied by settings.b0, so a value of -1
                        // mirrors x, while y is never multiplied.
                        final int alignStatus = settings.b0;
                        final BalloonAlign align = list.c;
                        final View view = list.a;
                        switch (placement) {
                            case 2 -> {
                                final int viewWidthOffset = o4.g.B(view.getMeasuredWidth() * 0.5f);
                                final int viewHeightOffset = o4.g.B(view.getMeasuredHeight() * 0.5f);
                                final int balloonWidthOffset = o4.g.B(d.k() * 0.5f);
                                final int balloonHeightOffset = o4.g.B(d.j() * 0.5f);
                                switch (i3.i_2.$SwitchMap$com$skydoves$balloon$BalloonAlign[align.ordinal()]) {
                                    case 1 -> {
                                        // For example, with a view 100 pixels high, j() returning
                                        // 60 and offsetY 0, y = -(100 + 60) + 0 = -160.
                                        x = (viewWidthOffset - balloonWidthOffset + offsetX) * alignStatus;
                                        final int balloonHeight = d.j();
                                        y = -(view.getMeasuredHeight() + balloonHeight) + offsetY;
                                    }

                                    case 2 -> {
                                        x = (viewWidthOffset - balloonWidthOffset + offsetX) * alignStatus;
                                        y = offsetY;
                                    }

                                    case 3 -> {
                                        // For example, with k() returning 120, offsetX 10 and
                                        // settings.b0 equal to 1, x = (-120 + 10) * 1 = -110.
                                        x = (-d.k() + offsetX) * alignStatus;
                                        y = -(balloonHeightOffset + viewHeightOffset) + offsetY;
                                    }

                                    case 4 -> {
                                        x = (view.getMeasuredWidth() + offsetX) * alignStatus;
                                        y = -(balloonHeightOffset + viewHeightOffset) + offsetY;
                                    }

                                    default -> throw new M1.l_2();
                                }
                            }

                            // This placement starts from the view's vertical middle, so every y
                            // here subtracts half the view height, where placement 2 uses the full
                            // height or none.
                            case 3 -> {
                                final int viewWidthOffset = o4.g.B(view.getMeasuredWidth() * 0.5f);
                                final int viewHeightOffset = o4.g.B(view.getMeasuredHeight() * 0.5f);
                                final int balloonWidthOffset = o4.g.B(d.k() * 0.5f);
                                final int balloonHeightOffset = o4.g.B(d.j() * 0.5f);
                                switch (i3.i_2.$SwitchMap$com$skydoves$balloon$BalloonAlign[align.ordinal()]) {
                                    case 1 -> {
                                        x = (viewWidthOffset - balloonWidthOffset + offsetX) * alignStatus;
                                        y = -(d.j() + viewHeightOffset) + offsetY;
                                    }

                                    case 2 -> {
                                        x = (viewWidthOffset - balloonWidthOffset + offsetX) * alignStatus;
                                        y = -viewHeightOffset + offsetY;
                                    }

                                    case 3 -> {
                                        x = (viewWidthOffset - d.k() + offsetX) * alignStatus;
                                        y = -balloonHeightOffset - viewHeightOffset + offsetY;
                                    }

                                    case 4 -> {
                                        x = (viewWidthOffset + offsetX) * alignStatus;
                                        y = -balloonHeightOffset - viewHeightOffset + offsetY;
                                    }

                                    default -> throw new M1.l_2();
                                }
                            }

                            default -> throw new M1.l_2();
                        }
                    }
                }
                // The anchor's translation is added, so a view shifted by translationX 5 moves the
                // popup 5 pixels as well; casting to int drops any fraction.
                d.x.showAsDropDown(anchorView, x + (int) anchorView.getTranslationX(),
                        y + (int) anchorView.getTranslationY());
            }

            default -> {
                final i3.j_2 d = (i3.j_2) first;
                final Create wrapped = d.C_3;
                final k_2 views = d.g_2;
                // The ready callback fires before the arrow is placed, and only when a wrapper is
                // attached.
                if (wrapped != null) {
                    final com.dortera.browser.core.TooltipBalloonBuilder builder =
                            (com.dortera.browser.core.TooltipBalloonBuilder) wrapped.owner;
                    builder.listener.onBalloonReady(builder.balloon);
                }
                final i3.h_2 settings = d.d;
                final View anchor = (View) second;
                final ImageView shadow = (ImageView) third;

                // Unless the rule is ALIGN_FIXED, the arrow side is flipped when the balloon's
                // screen position crosses the anchor's visible rect, for example a TOP arrow whose
                // balloon y lies above the anchor's bottom becomes BOTTOM, and l() then runs with
                // the new orientation.
                if (settings.p != ArrowOrientationRules.ALIGN_FIXED) {
                    final Rect rect = new Rect();
                    anchor.getGlobalVisibleRect(rect);
                    final int[] balloonPos = {0, 0};
                    d.x.getContentView().getLocationOnScreen(balloonPos);
                    final int returnX = balloonPos[0];
                    final int returnY = balloonPos[1];

                    if (settings.q == ArrowOrientation.TOP
                            && returnY < rect.bottom) {
                        settings.c(ArrowOrientation.BOTTOM);
                    } else if (settings.q == ArrowOrientation.BOTTOM
                            && returnY > rect.top) {
                        settings.c(ArrowOrientation.TOP);
                    }
                    if (settings.q == ArrowOrientation.START
                            && returnX < rect.right) {
                        settings.c(ArrowOrientation.END);
                    } else if (settings.q == ArrowOrientation.END
                            && returnX > rect.left) {
                        settings.c(ArrowOrientation.START);
                    }
                    d.l();
                }

                final ImageView arrow = (ImageView) views.g;
                ArrowOrientation orientation = settings.q;
                // START and END swap places when a0 is set
                if (settings.a0) {
                    switch (orientation) {
                        case START -> orientation = ArrowOrientation.END;
                        case END -> orientation = ArrowOrientation.START;
                        default -> { }
                    }
                }
                final RadiusLayout radius = (RadiusLayout) views.r;

                // Each case rotates the arrow toward one side of the body and overlaps it by one
                // pixel, where the +1 or -1 is applied, so no gap shows between arrow and body; an
                // unmapped orientation throws M1.l_2.
                switch (i3.i_2.$SwitchMap$com$skydoves$balloon$ArrowOrientation[orientation.ordinal()]) {
                    case 1 -> {
                        arrow.setRotation(180f);
                        arrow.setX(d.h(anchor));
                        // The arrow sits on the body's bottom edge, starting at y + height - 1,
                        // with its x from d.h for the anchor.
                        arrow.setY(radius.getY() + radius.getHeight() - 1);
                        final WeakHashMap<?, ?> viewMap = U_2.a;
                        arrow.setElevation(0f);
                        arrow.getX();
                        radius.getHeight();
                        arrow.setForeground(null);
                    }

                    case 2 -> {
                        arrow.setRotation(0f);
                        arrow.setX(d.h(anchor));
                        // The arrow sits above the body, moved up by settings.a() and then back
                        // down one pixel into the body.
                        arrow.setY(radius.getY() - settings.a() + 1);
                        arrow.getX();
                        arrow.setForeground(null);
                    }

                    case 3 -> {
                        arrow.setRotation(-90f);
                        // The arrow sits left of the body, moved left by settings.b() and then
                        // back right one pixel, with its y from d.i.
                        arrow.setX(radius.getX() - settings.b() + 1);
                        arrow.setY(d.i(anchor));
                        arrow.getY();
                        arrow.setForeground(null);
                    }

                    case 4 -> {
                        arrow.setRotation(90f);
                        // The arrow starts one pixel inside the body's right edge.
                        arrow.setX(radius.getX() + radius.getWidth() - 1);
                        arrow.setY(d.i(anchor));
                        radius.getWidth();
                        arrow.getY();
                        arrow.setForeground(null);
                    }

                    default -> throw new M1.l_2();
                }

                // The shadow image is shown only when settings.i is set and is GONE otherwise, so
                // it takes no layout space.
                shadow.setVisibility(settings.i ? View.VISIBLE : View.GONE);
            }
        }
    }
}
