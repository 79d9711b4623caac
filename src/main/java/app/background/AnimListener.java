/*
 * Routes animator callbacks through one listener class: kind picks the behaviour and target
 * carries the object it acts on, cast to the type that kind expects. Kind 0 backs PropertyAnim. It
 * makes the AnimatedVisibility owner's view visible when a run starts, and applies the owner's
 * stored visibility when a run ends while the owner is animating. Most other kinds finish a fade
 * by setting a view to GONE, dismissing a sheet or detaching an overlay. Kind 10 starts a fade-in
 * whose kind 9 listener wraps it, and any unlisted kind calls onComplete on a CompletionListener.
 * Every end case except kind 1 calls the adapter's method first.
 */
package app.background;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.appcompat.widget.LinearLayoutCompat;

import events.CompletionListener;
import app.dialog.ClickAction;
import app.runner.TaskRunnable;
import com.dortera.browser.R;
import com.dortera.browser.core.BaseFragment;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.surf.DelayedPostAnimatorListener;
import com.dortera.browser.core.surf.NavBarController;
import com.dortera.browser.core.surf.ShortcutTouchHandler;
import com.dortera.browser.core.surf.SurfAnimator;
import com.dortera.browser.core.surf.SurfBanner;
import com.dortera.browser.core.surf.ViewHideRunnable;
import com.dortera.browser.ui.panel.PanelDragCallback;
import com.dortera.browser.ui.sheet.SheetHistory;
import com.dortera.browser.ui.sheet.SheetTask;

public final class AnimListener extends AnimatorListenerAdapter {
  /**
   * Fixed at construction; a target whose runtime type does not match the cast for this kind fails
   * with ClassCastException only when the callback fires.
   */
  public final int kind;
  public final Object target;

  public AnimListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    switch (this.kind) {
      case 1:
        {
          // appcompat ActionBarOverlayLayout's hide/show animator (library internal; nothing in
          // the app creates kind 1).
          break;
        }
      default:
        super.onAnimationCancel(animation);
    }
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    switch (this.kind) {
      case 0:
        {
          super.onAnimationEnd(animation);
          // Animator.cancel() also delivers onAnimationEnd; hide() clears animating before
          // cancelling, so this check keeps cancelled runs from writing the stored visibility
          // back.
          AnimatedVisibility owner = ((PropertyAnim) this.target).owner;
          if (owner.animating) {
            ((LinearLayoutCompat) owner.view).setVisibility(owner.visibility);
          }
          break;
        }
      case 1:
        {
          // appcompat ActionBarOverlayLayout internal, see onAnimationCancel.
          break;
        }
      case 2:
        {
          super.onAnimationEnd(animation);
          BaseFragment fragment = (BaseFragment) this.target;
          ((ViewGroup) fragment.overlayView.getParent()).removeView(fragment.overlayView);
          fragment.removePanel();
          break;
        }
      case 3:
        super.onAnimationEnd(animation);
        ((BaseSheetFragment) ((TaskRunnable) this.target).payload).getClass();
        break;
      case 4:
        super.onAnimationEnd(animation);
        ((BaseSheetFragment) this.target).dismiss();
        break;
      case 5:
        {
          super.onAnimationEnd(animation);
          SurfAnimator anim = (SurfAnimator) this.target;
          ((DelayedPostAnimatorListener) anim.target).view.setVisibility(8);
          ((DelayedPostAnimatorListener) anim.target).view.clearAnimation();
          break;
        }
      case 6:
        super.onAnimationEnd(animation);
        ((SurfBanner) this.target).root.setVisibility(8);
        break;
      case 7:
        super.onAnimationEnd(animation);
        ((NavBarController) this.target).hintView.setVisibility(8);
        break;
      case 8:
        {
          super.onAnimationEnd(animation);
          NavBarController nav = ((ViewHideRunnable) this.target).page;
          // Scrolling to 0 and clearing items before notifyDataSetChanged leaves the list empty
          // and at the top when the panel is shown again.
          nav.panel.setVisibility(8);
          nav.recycler.scrollToPosition(0);
          nav.items.clear();
          nav.adapter.notifyDataSetChanged();
          break;
        }
      case 9:
        {
          super.onAnimationEnd(animation);
          // target here is the kind 10 listener that created this one, and its own target is the
          // ShortcutTouchHandler, so the shake and the 50 ms vibration follow the hint's fade-in.
          AnimListener listener = (AnimListener) this.target;
          AppUtils.shake(((ShortcutTouchHandler) listener.target).owner.hintView);
          AppUtils.vibrate2(((ShortcutTouchHandler) listener.target).owner.toolbar.browser, 50L);
          break;
        }
      case 10:
        {
          super.onAnimationEnd(animation);
          ShortcutTouchHandler handler = (ShortcutTouchHandler) this.target;
          if (handler.lastEvent != null) {
            NavBarController nav = handler.owner;
            // Show the hint only until it has been marked as seen
            if (nav.toolbar.browser.analyticsClient.eventHelper.getStamp("shorts-slide") == null) {
              // Alpha starts at 0 before VISIBLE so the hint does not flash fully opaque before
              // the 150 ms fade begins.
              nav.hintView.setAlpha(0f);
              nav.hintView.setVisibility(0);
              nav
                  .hintView
                  .animate()
                  .alpha(1f)
                  .setDuration(150L)
                  .setListener(new AnimListener(9, this))
                  .start();
              ((TextView) nav.toolbar.rootLayout.findViewById(R.id.surf_shorts_title))
                  .setText(R.string.surf_short_last);
            }
          }
          break;
        }
      case 11:
        super.onAnimationEnd(animation);
        ((PanelDragCallback) this.target).tabs.shortcutBar.setVisibility(8);
        animation.cancel();
        break;
      case 12:
        {
          super.onAnimationEnd(animation);
          ClickAction action = (ClickAction) this.target;
          ((View) action.other).setVisibility(8);
          ((SheetHistory) action.owner)
              .browser
              .analyticsClient
              .eventHelper
              .setEntry("incognito-history", true);
          break;
        }
      case 13:
        super.onAnimationEnd(animation);
        // With no delay arguments postDelayed2 posts the task to the main looper at once.
        AppUtils.postDelayed2(
            new SheetTask(
                11,
                this));
        break;
      // Any kind not handled above, including values past 13, expects a CompletionListener target.
      default:
        super.onAnimationEnd(animation);
        ((CompletionListener) this.target).onComplete();
        break;
    }
  }

  @Override
  public void onAnimationStart(Animator animation) {
    switch (this.kind) {
      case 0:
        super.onAnimationStart(animation);
        ((LinearLayoutCompat) ((PropertyAnim) this.target).owner.view).setVisibility(0);
        break;
      default:
        super.onAnimationStart(animation);
    }
  }
}
