/*
 * Creates and starts at once an ObjectAnimator on the owner's view for one float property, timed
 * by the owner's getDuration and listened to by a kind 0 AnimListener that handles visibility.
 */
package app.background;

import android.animation.ObjectAnimator;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class PropertyAnim {
  public final AnimatedVisibility owner;
  public final ObjectAnimator animator;

  public PropertyAnim(AnimatedVisibility owner, String property, float... values) {
    this.owner = owner;
    this.animator =
        ObjectAnimator.ofFloat((LinearLayoutCompat) owner.view, property, values);
    this.animator.addListener(new AnimListener(0, this));
    this.animator.setDuration(owner.getDuration());
    this.animator.start();
  }
}
