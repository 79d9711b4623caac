/*
 * Holds one dial tile in the grid. It inflates the card, keeps the icon and title views, and
 * attaches click, long-click and drag-touch listeners that all point back to this holder.
 */
package app.dial;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.store.StoredTask;

import app.dialog.ActionLongClickListener;
import app.dialog.ClickDispatcher;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

public final class DialViewHolder extends RecyclerView.ViewHolder {

    public final DialAdapter adapter;

    public final ImageView icon;

    public final TextView title;

    /**
     * Set while binding; other classes read its rowId for reordering and for the sheet, and its
     * name for diffing.
     */
    public StoredTask item;

    public DialViewHolder(final DialAdapter adapter, final ViewGroup parent) {
        this(adapter, ThemeSwitcher.inflate(adapter.browser, R.layout.element_home_apps_card, parent, false));
    }

    // Binds the inflated dial item view.
    private DialViewHolder(final DialAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        this.icon = (ImageView)view.findViewById(R.id.icon);
        this.title = (TextView)view.findViewById(R.id.name);
        // Only the mask view is clipped to its outline, not the whole card.
        view.findViewById(R.id.mask).setClipToOutline(true);
        view.setOnClickListener(new ClickDispatcher(8, this));
        view.setOnLongClickListener(new ActionLongClickListener(3, this));
        view.setOnTouchListener(new DialDragListener(this));
    }
}
