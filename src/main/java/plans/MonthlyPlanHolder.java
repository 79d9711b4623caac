/*
 * Inflates the monthly plan card through ThemeSwitcher, keeps its card and price views for
 * binding, and wires a tap on the card to select the sheet's monthly period.
 */
package plans;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.sheet.SheetUpgrade;

/**
 * The monthly plan card of the upgrade sheet (element_upgrade_month): its price, filled by
 * UpgradeAdapter. A tap selects the monthly period.
 */
public final class MonthlyPlanHolder extends RecyclerView.ViewHolder {
    public final BrowserActivity activity;
    public final SheetUpgrade sheet;
    public final View card;
    public final TextView priceText;

    public MonthlyPlanHolder(BrowserActivity activity, ViewGroup parent, SheetUpgrade sheet) {
        super(ThemeSwitcher.inflate(activity, R.layout.element_upgrade_month, parent, false));
        this.activity = activity;
        this.sheet = sheet;
        card = itemView.findViewById(R.id.card);
        priceText = itemView.findViewById(R.id.price);
        // Clips the card's content to the outline its background gives, so children do not draw
        // past its shape.
        card.setClipToOutline(true);
        // "m" is the period code SheetUpgrade.setPeriod receives for monthly; the yearly card
        // passes "y".
        card.setOnClickListener(v -> sheet.setPeriod("m"));
    }
}
