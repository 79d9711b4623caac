package listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import com.dortera.browser.core.surf.GestureController;
import com.dortera.browser.interfaces.ToggleUI;

/**
 * Ends GestureController.animateToolbar: the page container gets the height the bars leave it
 * (all of the screen when they are hidden) and the bars' observers are told.
 */
public final class ToolbarAnimationListener extends AnimatorListenerAdapter {

    public final GestureController gestures;
    public final ToggleUI visibility;

    public ToolbarAnimationListener(GestureController gestures, ToggleUI visibility) {
        this.gestures = gestures;
        this.visibility = visibility;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        GestureController gestures = this.gestures;
        int height = gestures.host.rootLayout.getMeasuredHeight();
        if (this.visibility == ToggleUI.SHOW) {
            height -= gestures.addressBar.getMeasuredHeight() + gestures.footer.getMeasuredHeight();
        } else if (this.visibility == ToggleUI.MAIN) {
            height -= gestures.addressBar.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = gestures.navBar.getLayoutParams();
        if (params.height != height) {
            params.height = height;
            gestures.navBar.setLayoutParams(params);
        }
        gestures.observable.set(new Object());
    }
}
