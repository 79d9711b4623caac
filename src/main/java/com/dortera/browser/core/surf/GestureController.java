/*
 * Turns raw touches on the page into one of three gestures, chosen when the finger goes down. A
 * left-edge swipe reveals a back arrow, a right-edge swipe reveals a forward arrow, and a vertical
 * page drag either slides the address bar, footer and navigation bar or opens a pull-down shortcut
 * strip. onTouch takes a snapshot of page and tab state on ACTION_DOWN and moves views by
 * DragTracker deltas on ACTION_MOVE. On ACTION_UP or ACTION_CANCEL it commits navigation, then
 * finishGesture animates the views back to rest. animateToolbar snaps the three bars to a ToggleUI
 * layout, and observable gets a fresh object whenever bar positions settle or change.
 */
package com.dortera.browser.core.surf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ObservableField;
import androidx.databinding.o_2;

import app.background.AppUtils;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.interfaces.ToggleUI;

import listeners.ToolbarAnimationListener;

public final class GestureController {

    public final SurfToolbar host;
    public final View pageView;
    public final View toolbar;
    public final View addressBar;
    public final View navBar;
    public final View footer;
    public final View forwardView;

    public final ImageView leftArrow;
    public final ImageView rightArrow;

    /**
     * Distance the address bar and footer travel when hidden, 50dp in pixels; the nav bar's
     * translation is the address bar's plus this value.
     */
    public final float barHeight;
    public final int dimColor;
    public final int accentColor;

    /**
     * Bounds for the shortcut toolbar's translationY during a pull: it rests at minPullY (-60dp),
     * because finishGesture returns it there, and can be dragged down as far as maxPullY (40dp).
     */
    public final float minPullY;
    public final float maxPullY;
    /**
     * Both back bounds are -50dp and both forward bounds are 50dp. pageView moves between backMinX
     * and forwardMaxX and rests at backMinX. forwardView moves between backMaxX and forwardMinX
     * and rests at forwardMinX.
     */
    public final float backMinX;
    public final float backMaxX;
    public final float forwardMinX;
    public final float forwardMaxX;
    /**
     * Width of each screen-edge strip, 30dp, in which a press starts a back or forward swipe.
     */
    public final float edgeWidth;

    /**
     * Raw screen coordinates of the current press, the origin for the 100px travel thresholds.
     */
    public float downX, downY;

    /**
     * Gesture chosen on ACTION_DOWN; null means the press is ignored. It is not cleared on a lift,
     * only by the next press or by a second pointer.
     */
    public Gesture$GuestureMode activeGesture;

    /**
     * Set to a new Object after the bars move; ObservableField notifies only when the reference
     * changes, so each set fires the callback added in the constructor.
     */
    public final ObservableField observable;

    /**
     * Each tracker stays null until its start condition is met during a move, and all of them are
     * reset on ACTION_DOWN. The BACK gesture drives forwardTracker and NEXT drives backTracker;
     * downTracker moves the bars and pullTracker moves the shortcut toolbar.
     */
    public DragTracker downTracker, forwardTracker, backTracker, pullTracker;
    /**
     * Taken on ACTION_DOWN, so move handling sees the state as it was when the press began, even
     * after views start moving.
     */
    public boolean canGoBack;
    public boolean fullscreen;
    public boolean hideToolbarEnabled;
    public boolean atTop;
    public boolean canScrollUp;
    /**
     * downTime is when the press began; gestureStartTime is updated only when a gesture is chosen
     * on a tab that is not restored.
     */
    public long downTime, gestureStartTime;

    /**
     * Only read here: a value above downTime means a tap was recorded during the current press.
     * That enables the delayed bar drag and blocks the edge swipes and the pull.
     */
    public long lastTapTime;

    /** When the page last hit its top or bottom edge while scrolling. */
    public long lastOverScroll;

    /**
     * Every dp size is converted to pixels once here, so it follows the screen density at
     * construction time.
     */
    public GestureController(SurfToolbar host) {
        this.host = host;
        this.edgeWidth = AppUtils.dpToPx(30.0f, host.browser.getBaseContext());
        this.minPullY = AppUtils.dpToPx(-60.0f, host.browser.getBaseContext());
        this.maxPullY = AppUtils.dpToPx(40.0f, host.browser.getBaseContext());
        this.backMinX = AppUtils.dpToPx(-50.0f, host.browser.getBaseContext());
        this.forwardMaxX = AppUtils.dpToPx(50.0f, host.browser.getBaseContext());
        this.forwardMinX = AppUtils.dpToPx(50.0f, host.browser.getBaseContext());
        this.backMaxX = AppUtils.dpToPx(-50.0f, host.browser.getBaseContext());
        this.pageView = host.rootLayout.findViewById(R.id.addressBarWeb);
        this.leftArrow = host.rootLayout.findViewById(R.id.addressBarWebNavBackImage);
        this.forwardView = host.rootLayout.findViewById(R.id.addressBarWebNav);
        this.rightArrow = host.rootLayout.findViewById(R.id.addressBarWebNavImage);
        this.toolbar = host.rootLayout.findViewById(R.id.menuBookmarks);
        this.accentColor = host.browser.themeHelper.resolveColor(R.color.brand);
        this.dimColor = host.browser.getColor(R.color.lime85);
        this.addressBar = host.rootLayout.findViewById(R.id.addressBarTextBox);
        this.navBar = host.rootLayout.findViewById(R.id.navigationBar);
        this.footer = host.rootLayout.findViewById(R.id.footerBar);
        this.barHeight = AppUtils.dpToPx(50.0f, host.browser.getBaseContext());
        this.observable = new ObservableField();
        this.observable.addOnPropertyChangedCallback(new o_2(2, this));
    }

    public final boolean onTouch(View webView, MotionEvent event) {
        // Returning false lets the web view still handle every press and most moves; only moves
        // that drive an edge swipe or the pull strip return true and are consumed.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new press drops the previous gesture and every tracker before anything else is
                // checked.
                this.activeGesture = null;
                this.pullTracker = null;
                this.downTracker = null;
                this.forwardTracker = null;
                this.backTracker = null;
                // Multi-touch presses get no gesture; the break falls through to the final return
                // false.
                if (event.getPointerCount() > 1) {
                    break;
                }
                DorteraWebView webView2 = this.host.tab;
                if (webView2 == null) {
                    return false;
                }
                BrowserActivity activity = this.host.browser;
                // Read once per press: later moves use these values even if fullscreen, the
                // hide-toolbar flag or the page's scroll state changes mid-gesture.
                this.fullscreen = activity.backHandler.isFullscreen();
                this.hideToolbarEnabled = Boolean.TRUE.equals(activity.observableFlags.get());
                // True when the nav bar sits at 0, the position animateToolbar(HIDE) gives it.
                this.atTop = this.navBar.getTranslationY() == (0.0f);
                this.canScrollUp = webView.canScrollVertically(Gesture$Direction.UP.code);
                this.downX = event.getRawX();
                this.downY = event.getRawY();
                this.downTime = System.currentTimeMillis();
                if (this.downX < this.edgeWidth) {
                    // Left strip: BACK is chosen when the tab can go back or has a fromCode value.
                    // Without back history a lock icon is shown, and lifting past the threshold
                    // closes the tab instead of going back.
                    this.canGoBack = webView2.canGoBack();
                    if (webView2.fromCode != null || this.canGoBack) {
                        this.activeGesture = Gesture$GuestureMode.BACK;
                    }
                    if (this.canGoBack) {
                        // Layout direction 1 is right-to-left, in which the back and forward icons
                        // are swapped.
                        this.leftArrow.setImageResource(this.host.rootLayout.getLayoutDirection() != 1 ? R.drawable.ic_back : R.drawable.ic_forward);
                    } else {
                        this.leftArrow.setImageResource(R.drawable.ic_lock);
                    }
                } else if (this.downX > webView.getMeasuredWidth() - this.edgeWidth) {
                    // Right strip: only a tab with forward history gets the NEXT gesture, though
                    // the arrow icon is set either way.
                    if (webView2.canGoForward()) {
                        this.activeGesture = Gesture$GuestureMode.NEXT;
                    }
                    this.rightArrow.setImageResource(this.host.rootLayout.getLayoutDirection() != 1 ? R.drawable.ic_forward : R.drawable.ic_back);
                } else {
                    String url = webView2.getUrl();
                    // Any other press starts a page gesture, unless the URL is under the excluded
                    // prefix; then no gesture is chosen and the press is left to the page.
                    if (!(url != null && url.startsWith("https://m.youtube.com/shorts/"))) {
                        this.activeGesture = Gesture$GuestureMode.PAGE;
                    }
                }
                // gestureStartTime feeds the pull check's one-second window; on a restored tab it
                // keeps its old value.
                if (this.activeGesture != null && !webView2.restored) {
                    this.gestureStartTime = System.currentTimeMillis();
                    System.currentTimeMillis();
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                // A second finger during a move cancels the gesture with the shorter 250ms return
                // animation and leaves later events to the page.
                if (this.activeGesture != null) {
                    if (event.getPointerCount() > 1) {
                        finishGesture(this.activeGesture, false);
                        this.activeGesture = null;
                    }
                }
                Gesture$GuestureMode currentGesture = this.activeGesture;
                if (currentGesture == null) {
                    return false;
                }
                switch (currentGesture) {
                    case NEXT:
                        // The forward swipe starts only after the finger moves more than 100px
                        // left of the press point with no tap during this press; until then, moves
                        // fall through to return false.
                        if (this.backTracker == null && this.lastTapTime < this.downTime && event.getRawX() - this.downX < -100.0f) {
                            this.backTracker = new DragTracker(event.getRawX());
                        }
                        if (this.backTracker != null) {
                            // Travel is damped by 1.25, so a 100px finger move shifts forwardView
                            // 80px, clamped to backMaxX..forwardMinX. Between the clamps the arrow
                            // dims on the same AppUtils.percent test against forwardMinX that
                            // ACTION_UP uses to go forward.
                            float percent = this.forwardView.getTranslationX() + this.backTracker.advance(event.getRawX()) / 1.25f;
                            if (percent > this.forwardMinX) {
                                this.forwardView.setTranslationX(this.forwardMinX);
                                this.rightArrow.setColorFilter(this.accentColor);
                                return true;
                            }
                            if (percent < this.backMaxX) {
                                this.forwardView.setTranslationX(this.backMaxX);
                                this.rightArrow.setColorFilter(this.dimColor);
                                return true;
                            }
                            this.forwardView.setTranslationX(percent);
                            this.rightArrow.setColorFilter(AppUtils.percent((int) percent, (int) this.forwardMinX) < -80 ? this.dimColor : this.accentColor);
                            return true;
                        }
                        break;
                    case BACK:
                        // Mirror of NEXT: starts after more than 100px of rightward travel with no
                        // tap during this press.
                        if (this.forwardTracker == null && this.lastTapTime < this.downTime && event.getRawX() - this.downX > 100.0f) {
                            this.forwardTracker = new DragTracker(event.getRawX());
                        }
                        if (this.forwardTracker != null) {
                            // pageView moves by the finger travel divided by 1.25, clamped to
                            // backMinX..forwardMaxX. Between the clamps the arrow dims once
                            // AppUtils.percent against forwardMaxX exceeds 80, the same test
                            // ACTION_UP uses to go back or close the tab.
                            float percent = this.pageView.getTranslationX() + this.forwardTracker.advance(event.getRawX()) / 1.25f;
                            if (percent < this.backMinX) {
                                this.pageView.setTranslationX(this.backMinX);
                                this.leftArrow.setColorFilter(this.accentColor);
                                return true;
                            }
                            if (percent > this.forwardMaxX) {
                                this.pageView.setTranslationX(this.forwardMaxX);
                                this.leftArrow.setColorFilter(this.dimColor);
                                return true;
                            }
                            this.pageView.setTranslationX(percent);
                            this.leftArrow.setColorFilter(AppUtils.percent((int) percent, (int) this.forwardMaxX) > 80 ? this.dimColor : this.accentColor);
                            return true;
                        }
                        break;
                    case PAGE:
                        boolean started = false;
                        // Bar dragging is off in fullscreen and when the hide-toolbar flag was set
                        // at press time.
                        if (!this.fullscreen && !this.hideToolbarEnabled) {
                            // Late drag: if a tap came during this press, the bars follow only
                            // after more than 100px of vertical travel and more than 300ms since
                            // the press.
                            if (this.downTracker == null && this.lastTapTime > this.downTime) {
                                if (Math.abs(event.getRawY() - this.downY) > 100.0f && System.currentTimeMillis() - this.downTime > 300) {
                                    this.downTracker = new DragTracker(event.getRawY());
                                    started = true;
                                }
                            }
                            // Otherwise the bars follow at once when they were hidden at press
                            // time (nav bar at 0) and the page could not scroll up.
                            if (this.downTracker == null && this.atTop) {
                                if (!this.canScrollUp) {
                                    this.downTracker = new DragTracker(event.getRawY());
                                    started = true;
                                }
                            }
                        }
                        // When a drag has just started on a page whose height differs from the
                        // root's and that can scroll down, the nav bar is stretched to the full
                        // root height before the bars move.
                        if (started && webView.getMeasuredHeight() != this.host.rootLayout.getMeasuredHeight() && webView.canScrollVertically(Gesture$Direction.DOWN.code)) {
                            ViewGroup.LayoutParams params = this.navBar.getLayoutParams();
                            params.height = this.host.rootLayout.getMeasuredHeight();
                            this.navBar.setLayoutParams(params);
                        }
                        // The pull strip and the bar drag exclude each other: a downTracker
                        // started above, even on this same event, keeps the pull from starting.
                        if (this.downTracker == null && this.pullTracker == null && !this.canScrollUp) {
                            long now = System.currentTimeMillis();
                            // The pull bar opens after 100px of downward travel when the page
                            // cannot scroll up and no tap came within the last second. For
                            // DorteraWebView, the gesture must also have started within the last
                            // second.
                            if (this.lastTapTime < this.downTime && this.lastTapTime < now - 1000 && event.getRawY() - this.downY > 100.0f && (!(webView instanceof DorteraWebView) || this.gestureStartTime > System.currentTimeMillis() - 1000)) {
                                this.pullTracker = new DragTracker(event.getRawY());
                                ShortcutBar pull = this.host.promptCallback;
                                float x = event.getRawX();
                                // Horizontal tracker for choosing a strip item; it starts at the
                                // finger's current X, so only later sideways moves count.
                                pull.selected = new DragTracker(x);
                                pull.items.clear();
                                BrowserActivity browser = pull.view.browser;
                                // Three items, in order: add or remove a bookmark (depending on
                                // whether findBookmarkId finds the tab's URL), then reload, then
                                // enter or exit fullscreen.
                                pull.items.add(pull.view.tab != null && browser.bookmarksStore.findBookmarkId(pull.view.tab.getUrl()) != -1 ? Pull$Type.BOOKMARK_DEL : Pull$Type.BOOKMARK_ADD);
                                pull.items.add(Pull$Type.RELOAD);
                                pull.items.add(browser.backHandler.isFullscreen() ? Pull$Type.FS_EXIT : Pull$Type.FS_OPEN);
                                // hoverIndex holds the item count and is the exclusive upper bound
                                // for hovered indexes. touchY is the strip's full width, items
                                // plus padding on both sides, and touchX starts at its middle.
                                // With 3 items, itemSize 100 and itemPadding 20, touchY is 340 and
                                // touchX is 170.
                                pull.hoverIndex = pull.items.size();
                                pull.lastUpdate = System.currentTimeMillis();
                                pull.touchY = (int) (pull.hoverIndex * pull.itemSize + pull.itemPadding * 2.0f);
                                pull.touchX = pull.touchY / 2;
                                // No item is hovered until the finger moves sideways after the
                                // delay below.
                                pull.visibility.set(null);
                                pull.adapter.notifyDataSetChanged();
                            }
                        }
                        if (this.downTracker != null) {
                            // The bars move one to one with the finger: the address bar within
                            // -barHeight..0, the footer the opposite way within 0..barHeight, and
                            // the nav bar stays barHeight below the address bar. With barHeight
                            // 150px and a 40px upward drag from rest, the address bar ends at -40,
                            // the footer at 40 and the nav bar at 110.
                            float drag = this.downTracker.advance(event.getRawY());
                            this.addressBar.setTranslationY(Math.max(-this.barHeight, Math.min(this.addressBar.getTranslationY() + drag, 0.0f)));
                            this.footer.setTranslationY(Math.min(this.barHeight, Math.max(this.footer.getTranslationY() - drag, 0.0f)));
                            this.navBar.setTranslationY(this.addressBar.getTranslationY() + this.barHeight);
                            this.observable.set(new Object());
                        }
                        if (this.pullTracker != null) {
                            ShortcutBar pull = this.host.promptCallback;
                            float delta = event.getRawX();
                            // The sideways delta is consumed on every move, scaled by 0.9 and
                            // truncated to int. For the first 250ms after the strip opened it is
                            // discarded, and lastUpdate is not refreshed here, so after that every
                            // move passes.
                            int scrollAmount = (int) (pull.selected.advance(delta) * 0.9f);
                            if (System.currentTimeMillis() - pull.lastUpdate >= 250) {
                                // touchX is a virtual finger position across the strip, clamped to
                                // 0..touchY.
                                pull.touchX = Math.min(Math.max(0, pull.touchX += scrollAmount), pull.touchY);
                                // In the left padding only leftward or zero movement scrolls the
                                // list, and past the last item only rightward; neither case
                                // changes the hovered item.
                                if (pull.touchX < pull.itemPadding) {
                                    if (!(scrollAmount > 0)) {
                                        pull.recycler.scrollBy(scrollAmount, 0);
                                    }
                                } else if (pull.touchX > pull.itemPadding + (pull.hoverIndex * pull.itemSize)) {
                                    if (!(scrollAmount < 0)) {
                                        pull.recycler.scrollBy(scrollAmount, 0);
                                    }
                                } else {
                                    int viewWidth = pull.recycler.getMeasuredWidth();
                                    // Hovered index from the finger position, clamped to the item
                                    // range: with the numbers above, touchX 170 gives (170 - 20) /
                                    // 100 = 1, the reload item.
                                    int hoveredItemIndex = Math.max(Math.min((pull.touchX - pull.itemPadding) / pull.itemSize, pull.hoverIndex - 1), 0);
                                    pull.visibility.set(pull.items.get(hoveredItemIndex));
                                    // The list is not scrolled when the finger is in the first
                                    // half-view and moving right, or in the last half-view and
                                    // moving left.
                                    if (!((pull.touchX < viewWidth / 2 && scrollAmount > 0) || (pull.touchX > pull.touchY - viewWidth / 2 && scrollAmount < 0))) {
                                        pull.recycler.scrollBy(scrollAmount, 0);
                                    }
                                }
                            }
                            // Vertical travel is amplified by 1/0.75, so a 90px move shifts the
                            // toolbar 120px, then clamped to minPullY..maxPullY.
                            float pullCurrent = this.toolbar.getTranslationY() + this.pullTracker.advance(event.getRawY()) / 0.75f;
                            float newTranslation = Math.min(Math.max(pullCurrent, this.minPullY), this.maxPullY);
                            int percentValue = AppUtils.percent((int) newTranslation, (int) this.maxPullY);
                            // dragState turns true once AppUtils.percent of the position against
                            // maxPullY exceeds 70.
                            pull.dragState.set(percentValue > 70);
                            this.toolbar.setTranslationY(newTranslation);
                            // Alpha comes from that percent plus 100, clamped to 0..170, taken by
                            // AppUtils.percent against 170 and divided by 100.
                            percentValue += 100;
                            this.toolbar.setAlpha(AppUtils.percent(Math.min(Math.max(percentValue, 0), 170), 170L) / 100.0f);
                            return true;
                        }
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Same second-finger cancel as in a move, so the finishGesture below runs only for
                // a single-finger lift.
                if (this.activeGesture != null) {
                    if (event.getPointerCount() > 1) {
                        finishGesture(this.activeGesture, false);
                        this.activeGesture = null;
                    }
                }
                Gesture$GuestureMode gesture = this.activeGesture;
                if (gesture == null) {
                    return false;
                }
                DorteraWebView tab = this.host.tab;
                switch (gesture) {
                    case BACK:
                        // Commits only if pageView travelled past the dimming threshold; without
                        // back history the gesture came from a fromCode tab, which is closed
                        // instead.
                        if (tab != null && AppUtils.percent((int) this.pageView.getTranslationX(), (int) this.forwardMaxX) > 80) {
                            if (this.canGoBack) {
                                tab.goBack();
                            } else {
                                this.host.browser.tabController.tabLookup.close(tab.getPageCode(), true);
                            }
                        }
                        break;
                    case NEXT:
                        // Goes forward only past the threshold that dimmed the right arrow.
                        if (tab != null && AppUtils.percent((int) this.forwardView.getTranslationX(), (int) this.forwardMinX) < -80) {
                            tab.goForward();
                        }
                        break;
                    case PAGE:
                        // A toolbar pulled below its rest position posts SurfAnimator mode 0.
                        if (this.toolbar.getTranslationY() > this.minPullY) {
                            AppUtils.postDelayed2(new SurfAnimator(0, this));
                        }
                        // A quick downward flick (under 300ms) outside fullscreen brings back bars
                        // that are partly or fully hidden.
                        if (!this.fullscreen && this.addressBar.getTranslationY() < 0.0f && event.getRawY() - this.downY > 0.0f && System.currentTimeMillis() - this.downTime < 300) {
                            animateToolbar(ToggleUI.SHOW);
                        }
                }
                // Runs for every single-finger lift, a plain tap included, so moved views return
                // to rest with the 300ms duration.
                finishGesture(gesture, true);
        }
        return false;
    }

    /**
     * isUp picks 300ms after a lift and 250ms after a second-finger cancel; each branch animates
     * only when its view is off its rest position.
     */
    public final void finishGesture(Gesture$GuestureMode gesture, boolean isUp) {
        switch (gesture) {
            case BACK:
                if (this.pageView.getTranslationX() > this.backMinX) {
                    this.pageView.animate().translationX(this.backMinX).setDuration(isUp ? 300 : 250).setListener(new SheetAdapter(this, 0)).start();
                }
                break;
            case NEXT:
                if (this.forwardView.getTranslationX() < this.forwardMinX) {
                    this.forwardView.animate().translationX(forwardMinX).setDuration(isUp ? 300 : 250).setListener(new SheetAdapter(this, 1)).start();
                }
                break;
            case PAGE:
                if (this.toolbar.getTranslationY() > this.minPullY) {
                    this.toolbar.animate().translationY(this.minPullY).setDuration(isUp ? 300 : 250).start();
                }
                // When the bars were left fully shown or fully hidden, no animation is needed. The
                // nav bar's height becomes the space between the bars when they are shown, or the
                // whole root height when they are hidden, and listeners are notified.
                float transtionY = this.addressBar.getTranslationY();
                if (transtionY == (0.0f) || this.addressBar.getTranslationY() == -this.barHeight) {
                    ViewGroup.LayoutParams layoutParams = this.navBar.getLayoutParams();
                    int height = transtionY == 0.0f ? this.host.rootLayout.getMeasuredHeight() - (this.addressBar.getMeasuredHeight() + this.footer.getMeasuredHeight()) : this.host.rootLayout.getMeasuredHeight();
                    // Layout params are reassigned only when the height differs, which avoids a
                    // needless relayout.
                    if (layoutParams.height != height) {
                        layoutParams.height = height;
                        this.navBar.setLayoutParams(layoutParams);
                    }
                    this.observable.set(new Object());
                    return;
                }
                // Partly moved bars snap by how much of the address bar is still visible (its
                // height plus its negative translation), measured by AppUtils.percent against the
                // footer's height: over 50 shows them, anything else hides them.
                animateToolbar(AppUtils.percent(this.addressBar.getMeasuredHeight() + (int) this.addressBar.getTranslationY(), this.footer.getMeasuredHeight()) > 50.0f ? ToggleUI.SHOW : ToggleUI.HIDE);
                break;
        }
    }

    /**
     * Target translations per state: HIDE moves the address bar up and the footer down by
     * barHeight, with the nav bar at 0. SHOW puts both bars at rest with the nav bar at barHeight.
     * MAIN keeps the address bar but hides the footer, with the nav bar at barHeight. In HIDE and
     * SHOW the nav bar stays barHeight below the address bar, as during a drag.
     */
    public final void animateToolbar(ToggleUI visibility) {
        float addressBarTranslationY = 0.0f;
        float footerTranslationY = 0.0f;
        float navigationBarTranslationY = 0.0f;
        switch (visibility) {
            case HIDE:
                addressBarTranslationY = -this.barHeight;
                footerTranslationY = this.barHeight;
                break;
            case SHOW:
                addressBarTranslationY = 0.0f;
                navigationBarTranslationY = this.barHeight;
                break;
            case MAIN:
                footerTranslationY = this.barHeight;
                navigationBarTranslationY = this.barHeight;
        }
        this.addressBar.animate().translationY(addressBarTranslationY).setDuration(250).start();
        this.footer.animate().translationY(footerTranslationY).setDuration(250).start();
        // Only the nav bar animation gets the ToolbarAnimationListener; all three run for 250ms,
        // so they finish together.
        this.navBar.animate().translationY(navigationBarTranslationY).setDuration(250).setListener(new ToolbarAnimationListener(this, visibility)).start();
    }

}
