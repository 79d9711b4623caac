/*
 * Inflates the upgrade sheet's message row through ThemeSwitcher, unattached, and keeps its label
 * view and the owning sheet for whoever binds the text.
 */
package plans;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.sheet.SheetUpgrade;

/**
 * A message row of the upgrade sheet (element_upgrade_note), such as "already subscribed".
 */
public final class NoteHolder extends RecyclerView.ViewHolder {
    public final SheetUpgrade sheet;
    public final TextView label;

    /**
     * The false flag leaves attaching to RecyclerView; parent only supplies layout params.
     */
    public NoteHolder(BrowserActivity activity, ViewGroup parent, SheetUpgrade sheet) {
        super(ThemeSwitcher.inflate(activity, R.layout.element_upgrade_note, parent, false));
        this.sheet = sheet;
        label = itemView.findViewById(R.id.label);
    }
}
