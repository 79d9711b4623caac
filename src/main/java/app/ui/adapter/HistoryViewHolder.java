/*
 * Row holder for a history entry. It inflates its layout, caches the icon, title, date and URL
 * views, and wires click, long-click and menu-button listeners that each receive this holder. The
 * item field is not set in the constructor, yet refreshBackground and the row actions dereference
 * it, so it must be assigned before any of them run.
 */
package app.ui.adapter;

import app.browser.store.LinkItem;
import app.dialog.ActionClickListener2;
import app.dialog.ActionLongClickListener;
import app.dialog.ClickAction;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.sheet.SheetHistory;

public final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final BrowserActivity browser;
    public final TextView urlView;
    public final TextView titleView;
    public final TextView dateView;
    /**
     * Mutable and left null by the constructor; readers such as refreshBackground and
     * InteractionHandler take the code, URL and title from it.
     */
    public LinkItem item;
    public final SheetHistory sheet;

    public HistoryViewHolder(BrowserActivity browser, ViewGroup parent, SheetHistory sheet) {
        super(ThemeSwitcher.inflate(browser, 2131492933, parent, false));

        this.browser = browser;
        this.sheet = sheet;
        this.iconView = this.itemView.findViewById(2131296583);
        this.titleView = this.itemView.findViewById(2131296677);
        this.dateView = this.itemView.findViewById(2131296927);
        this.urlView = this.itemView.findViewById(2131296636);

        this.itemView.setOnClickListener(new ActionClickListener2(2, this, browser));
        this.itemView.setOnLongClickListener(new ActionLongClickListener(2, this));
        // The menu button gets a ClickAction that also carries the sheet, so the delete action can
        // update the sheet's selection and list.
        this.itemView.findViewById(2131296663).setOnClickListener(new ClickAction(1, this, browser, sheet));
    }

    /**
     * Calls toggleSelection on the sheet with the item's code and colours the row from the boolean
     * it returns. True paints the theme highlight colour; false sets 0, a fully transparent
     * background.
     */
    public static void refreshBackground(HistoryViewHolder holder) {
        Integer itemCode = holder.item.code;
        final boolean value = holder.sheet.toggleSelection(itemCode);

        int color = 0;
        if (value) {
            color = holder.browser.themeHelper.getColor(2131034226);
        }

        holder.itemView.setBackgroundColor(color);
    }
}
