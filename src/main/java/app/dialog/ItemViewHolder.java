/*
 * Row holder for DialEditDialog's list, which ListAdapter creates for view type 0. It inflates a
 * themed folder row. bind resolves the id at the given position in owner.items through
 * bookmarksStore into item, then sets the icon and name. A tap goes through ClickDispatcher kind
 * 0, which opens the group named by item's code.
 */
package app.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.background.AppUtils;
import binding.Bindable;
import app.browser.store.BookmarkEntry;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;

public final class ItemViewHolder extends RecyclerView.ViewHolder implements Bindable
{
    /**
     * Replaced on every bind and null before the first one.
     */
    public BookmarkEntry item;
    public final DialEditDialog owner;
    public final ImageView icon;
    public final TextView label;

    public ItemViewHolder(final DialEditDialog owner, final ViewGroup viewGroup) {
        this(owner, ThemeSwitcher.inflate((BrowserActivity) owner.getActivity(), R.layout.element_bookmark_folder, viewGroup, false));
    }

    private ItemViewHolder(final DialEditDialog owner, final View itemView) {
        super(itemView);
        this.owner = owner;
        this.icon = (ImageView) itemView.findViewById(R.id.icon);
        this.label = (TextView) itemView.findViewById(R.id.name);
        itemView.setOnClickListener(new ClickDispatcher(0, this));
    }
    @Override
    public final void bind(int i) {
        final DialEditDialog owner = this.owner;
        // getById's result is used without a null check, so every id in items must resolve to an
        // entry.
        this.item = owner.host.bookmarksStore.getById((Integer) owner.items.get(i));
        final ImageView icon = this.icon;
        // entries touched within the last 10 seconds get the highlighted icon
        if (AppUtils.nowSeconds() - 10L < this.item.unix) {
            // The position parameter is reused for the drawable id once the lookup no longer needs
            // it.
            i = R.drawable.ic_magnet;
        }
        else {
            i = R.drawable.ic_file;
        }
        icon.setImageResource(i);
        this.label.setText(this.item.name);
    }
}
