package common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row with fixed content (loading, footer and spacer rows of the sheets); kind tells which
 * one it is.
 */
public final class SimpleHolder extends RecyclerView.ViewHolder {
    public final int kind;

    public SimpleHolder(View view, int kind) {
        super(view);
        this.kind = kind;
    }
}
