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
 * The yearly plan card of the upgrade sheet (element_upgrade_year): price and saving against the
 * monthly plan, filled by UpgradeAdapter. A tap selects the yearly period.
 */
public final class YearlyPlanHolder extends RecyclerView.ViewHolder {
    public final BrowserActivity activity;
    public final SheetUpgrade sheet;
    public final View card;
    public final TextView priceText;
    public final TextView discountText;

    public YearlyPlanHolder(BrowserActivity activity, ViewGroup parent, SheetUpgrade sheet) {
        super(ThemeSwitcher.inflate(activity, R.layout.element_upgrade_year, parent, false));
        this.activity = activity;
        this.sheet = sheet;
        card = itemView.findViewById(R.id.card);
        priceText = itemView.findViewById(R.id.price);
        discountText = itemView.findViewById(R.id.discount);
        card.setClipToOutline(true);
        card.setOnClickListener(v -> sheet.setPeriod("y"));
    }
}
