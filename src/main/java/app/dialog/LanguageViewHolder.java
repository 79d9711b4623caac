/*
 * Holds one row of the language list and binds its own click to ClickDispatcher kind 1.
 * updateSelected marks the row as selected when its bound item is in the picker's selected list,
 * so boundItem has to be set before that method is called.
 */
package app.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final LanguageDialog owner;
    public Object boundItem;
    public final LinearLayoutCompat item;
    public LanguageViewHolder(LanguageDialog owner, ViewGroup parent) {
        super(ThemeSwitcher.inflate((BrowserActivity) owner.getActivity(), R.layout.element_dialog_choice_item, parent, false));
        this.owner = owner;
        View root = this.itemView;
        this.item = root.findViewById(R.id.langItem);
        this.nameView = root.findViewById(R.id.nameView);
        // Clipping to the outline makes the row's content follow the background's outline shape,
        // such as rounded corners.
        item.setClipToOutline(true);
        root.setOnClickListener(new ClickDispatcher(1, this));
    }

    public void updateSelected() {
        // contains compares with equals, and a null boundItem simply reads as not selected unless
        // null is in the list.
        boolean selected = this.owner.pickerState.selected.contains(this.boundItem);
        this.item.setSelected(selected);
    }
}
