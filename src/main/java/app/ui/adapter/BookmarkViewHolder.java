/*
 * Row holder for a bookmark entry. It inflates its layout through ThemeSwitcher into the given
 * parent without attaching it, then keeps the icon and title views and the owning history sheet.
 */
package app.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.sheet.SheetHistory;

public final class BookmarkViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView titleView;
    public final SheetHistory sheet;

    public BookmarkViewHolder(BrowserActivity browser, ViewGroup parent, SheetHistory sheet) {
        // Passing false leaves attaching to the RecyclerView, which adds item views itself.
        super(ThemeSwitcher.inflate(browser, 2131493005, parent, false));
        this.iconView = this.itemView.findViewById(2131296583);
        this.titleView = this.itemView.findViewById(2131296916);
        this.sheet = sheet;
    }
}
