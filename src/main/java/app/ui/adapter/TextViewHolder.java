/*
 * Row holder that inflates a layout through ThemeSwitcher without attaching it to the parent, then
 * keeps the title text view and the owning BrowserActivity.
 */
package app.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public final BrowserActivity browser;
    public final TextView title;

    public TextViewHolder(BrowserActivity browser, ViewGroup parent) {
        super(ThemeSwitcher.inflate(browser, 2131492924, parent, false));

        this.title = this.itemView.findViewById(2131296448);
        this.browser = browser;
    }
}
