/*
 * Holds animated visibility state for one LinearLayoutCompat, or, through the boolean constructor,
 * a list of listeners that it notifies. In the view form, show() and hide() cancel every tracked
 * PropertyAnim, call onTransitionStart and then onShown or onHidden. The animating flag tells
 * AnimListener's kind 0 whether to apply visibility when a run ends. In the list form, view holds
 * the listeners, visibility counts them, and animators holds the FF given to notifyStart until
 * notifyFinish sets it to null.
 */
package app.background;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.gms.internal.ads.FF;
import com.google.android.gms.internal.ads.OD;
import com.google.android.gms.internal.ads.UJ;
import com.google.android.gms.internal.ads.hr;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public abstract class AnimatedVisibility implements OD {
  /**
   * Cast to LinearLayoutCompat or ArrayList depending on the constructor used; calling a method of
   * the other form throws ClassCastException.
   */
  public final Object view;
  public int visibility;
  public boolean animating;
  public Object animators;

  public AnimatedVisibility(int visibility, LinearLayoutCompat view) {
    this.view = view;
    this.visibility = visibility;
    this.animators = new HashSet();
  }

  public AnimatedVisibility(boolean animating) {
    this.animating = animating;
    this.view = new ArrayList(1);
  }

  @Override
  public void a(UJ listener) {
    listener.getClass();
    ArrayList listeners = (ArrayList) this.view;
    // Duplicates are skipped so the count in visibility stays equal to the list size that the
    // notify loops index up to.
    if (!listeners.contains(listener)) {
      listeners.add(listener);
      this.visibility++;
    }
  }

  public void addAnimator(PropertyAnim anim) {
    ((HashSet) this.animators).add(anim);
  }

  public abstract int getDuration();

  public abstract void onHidden();

  public abstract void onShown();

  public abstract void onTransitionStart();

  public void show() {
    if (((LinearLayoutCompat) this.view).getVisibility() == this.visibility) {
      return;
    }
    for (Iterator iterator = ((HashSet) this.animators).iterator(); iterator.hasNext(); ) {
      PropertyAnim anim = (PropertyAnim) iterator.next();
      // Removing through the iterator empties the set as it goes, so each animator is cancelled
      // once.
      iterator.remove();
      anim.animator.cancel();
    }
    this.onTransitionStart();
    this.animating = true;
    this.onShown();
  }

  public void hide() {
    View current = (LinearLayoutCompat) this.view;
    if ((current.getVisibility() == 0) && !this.animating) {
      return;
    }
    // Cleared before the cancels below because cancel() also fires onAnimationEnd.
    this.animating = false;
    current.setVisibility(0);
    for (Iterator iterator = ((HashSet) this.animators).iterator(); iterator.hasNext(); ) {
      PropertyAnim anim = (PropertyAnim) iterator.next();
      iterator.remove();
      anim.animator.cancel();
    }
    this.onTransitionStart();
    this.onHidden();
  }

  public void notifyAttached(FF factory) {
    for (int i = 0; i < this.visibility; ++i) {
      ((UJ) ((ArrayList) this.view).get(i)).getClass();
    }
  }

  public void notifyStart(FF factory) {
    this.animators = factory;
    for (int i = 0; i < this.visibility; ++i) {
      ((UJ) ((ArrayList) this.view).get(i))
          .i(this, factory, this.animating);
    }
  }

  public void notifyProgress(int progress) {
    FF factory = (FF) this.animators;
    String tag = hr.a;
    for (int i = 0; i < this.visibility; ++i) {
      ((UJ) ((ArrayList) this.view).get(i))
          .e(factory, this.animating, progress);
    }
  }

  public void notifyFinish() {
    FF factory = (FF) this.animators;
    String tag = hr.a;
    for (int i = 0; i < this.visibility; ++i) {
      ((UJ) ((ArrayList) this.view).get(i))
          .k(factory, this.animating);
    }
    this.animators = null;
  }
}
