package dial;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The home page's footer row (HomePage.Type.FOOT); kind is kept for the row's owner.
 */
public final class DialFooterHolder extends RecyclerView.ViewHolder {

    public final int kind;

    public DialFooterHolder(View view, int kind) {
        super(view);
        this.kind = kind;
    }
}
