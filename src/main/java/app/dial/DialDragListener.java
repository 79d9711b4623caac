/*
 * Watches touches on a dial card. On ACTION_DOWN (0) it records the start point, and on
 * ACTION_MOVE (2) it compares the raw offset on each axis against the adapter's itemSpacing.
 */
package app.dial;

import android.view.MotionEvent;
import android.view.View;

public final class DialDragListener implements View.OnTouchListener {

    // Starts a drag once the finger moves past the adapter's threshold.
    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        final int action = event.getAction();
        final DialViewHolder holder = this.holder;
        if (action != 0) {
            // Example: with a threshold of 8 px, moving 9 px on either axis starts dragging. The
            // flag then stays set until the next ACTION_DOWN, so every later event repeats
            // startDrag.
            if (action == 2 && !this.dragging && (Math.abs(event.getRawX() - this.startX) > holder.adapter.itemSpacing || Math.abs(event.getRawY() - this.startY) > holder.adapter.itemSpacing)) {
                this.dragging = true;
            }
        }
        else
        {
            this.dragging = false;
            this.startX = event.getRawX();
            this.startY = event.getRawY();
        }
        if (this.dragging) {
            holder.adapter.touchHelper.startDrag(holder);
        }
        // Returning false leaves the event to the view's own click and long-click handling.
        return false;
    }

    public DialDragListener(final DialViewHolder holder) {
        super();
        this.holder = holder;
    }

    public boolean dragging;

    public final DialViewHolder holder;

    public float startX;

    public float startY;
}
