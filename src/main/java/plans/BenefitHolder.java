/*
 * Inflates the upgrade sheet's benefit row through ThemeSwitcher and keeps its icon and label
 * views, so binding a row needs no further view lookups.
 */
package plans;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;

/**
 * One benefit line of the upgrade sheet (element_upgrade_benefit): icon and label.
 */
public final class BenefitHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView label;

    /**
     * The false flag leaves attaching to RecyclerView; parent only supplies layout params.
     */
    public BenefitHolder(BrowserActivity activity, ViewGroup parent) {
        super(ThemeSwitcher.inflate(activity, R.layout.element_upgrade_benefit, parent, false));
        icon = itemView.findViewById(R.id.icon);
        label = itemView.findViewById(R.id.label);
    }
}
