/*
 * Adapter for the upgrade sheet list. Items are SheetUpgrade.Type markers, TitleHolder notes or
 * IntPair benefits; getItemViewType turns each into a Type ordinal, or -1 for anything else.
 * onCreateViewHolder builds a holder for each type. onBindViewHolder fills the plan cards from the
 * sheet's selected period and pricing, and reads benefit and note data back from the item at the
 * same position.
 */
package com.dortera.browser.ui.sheet;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.PurchaseManager;
import binding.Bindable;
import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;
import common.SimpleHolder;
import holder.FallbackViewHolder;
import plans.BenefitHolder;
import plans.MonthlyPlanHolder;
import plans.NoteHolder;
import plans.YearlyPlanHolder;

public final class UpgradeAdapter extends RecyclerView.Adapter {

    public final SheetUpgrade upgrade;

    public UpgradeAdapter(SheetUpgrade upgrade) {
        this.upgrade = upgrade;
    }

    @Override
    public final int getItemCount() {
        return upgrade.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        Object key = upgrade.items.get(i);
        int type = -1;
        // A marker uses its own ordinal, while TitleHolder and IntPair items borrow the NOTE and
        // BNFT ordinals so they get those rows' holders. Any other object stays -1.
        if (key instanceof SheetUpgrade.Type) {
            type = ((SheetUpgrade.Type) key).ordinal();
        } else {
            if (key instanceof TitleHolder) {
                type = SheetUpgrade.Type.NOTE.ordinal();
            } else {
                if (key instanceof IntPair) {
                    type = SheetUpgrade.Type.BNFT.ordinal();
                }
            }
        }
        return type;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof YearlyPlanHolder) {
            YearlyPlanHolder _this = (YearlyPlanHolder) holder;
            BrowserActivity core = _this.activity;
            // The yearly card gets the selected background only when the sheet's period is "y";
            // the monthly card below does the same for "m".
            Drawable background = core.themeHelper.loadDrawable(_this.sheet.period.equals("y") ? R.drawable.bg_upgrade_plan_selected : R.drawable.bg_upgrade_plan);
            _this.card.setBackground(background);
            PlanPricing counts1 = _this.sheet.counts;
            long yearlyPrice = counts1.yearlyPrice;
            String billingPeriod1 = PurchaseManager.formatPrice(counts1.billingPeriod, yearlyPrice);
            _this.priceText.setText(billingPeriod1);
            PlanPricing counts = _this.sheet.counts;
            // The discount is the percent saved against twelve monthly payments, using integer
            // division. For yearly 3600 and monthly 1000, 360000 / 12000 is 30, giving 70.
            long discount = 100L - (((counts.yearlyPrice * 100L) / (counts.monthlyPrice * 12L)));
            // Results from 68 to 70 are shown as 69, so the example above displays 69.
            if (discount >= 68L && discount <= 70L) {
                discount = 69L;
            }

            String desc = core.getString(R.string.upgrade_discount, new Object[]{discount});
            _this.discountText.setText(desc);
        } else if (holder instanceof MonthlyPlanHolder) {
            MonthlyPlanHolder _this = (MonthlyPlanHolder) holder;
            ThemeSwitcher helper = _this.activity.themeHelper;
            Drawable background = helper.loadDrawable(_this.sheet.period.equals("m") ? R.drawable.bg_upgrade_plan_selected : R.drawable.bg_upgrade_plan);
            _this.card.setBackground(background);
            PlanPricing counts = _this.sheet.counts;
            long monthlyPrice = counts.monthlyPrice;
            String billingPeriod = PurchaseManager.formatPrice(counts.billingPeriod, monthlyPrice);
            _this.priceText.setText(billingPeriod);
        } else if (holder instanceof BenefitHolder) {
            BenefitHolder _this = (BenefitHolder) holder;
            // The IntPair holds an image resource in first and a text resource in second.
            IntPair benefit = (IntPair) upgrade.items.get(i);
            _this.icon.setImageResource(benefit.first);
            _this.label.setText(benefit.second);
        } else if (holder instanceof NoteHolder) {
            NoteHolder _this = (NoteHolder) holder;
            TitleHolder key = (TitleHolder) upgrade.items.get(i);
            _this.label.setText(key.text);
        } else if (holder instanceof Bindable) {
            ((Bindable) holder).bind(i);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder;
        SheetUpgrade upgrade = this.upgrade;
        // Type -1 from getItemViewType gets a fallback holder instead of indexing Type.values().
        if (i == -1) {
            holder = new FallbackViewHolder(upgrade.host, viewGroup);
        } else {
            // values()[i].ordinal() equals i, so the switch runs on the view type itself.
            switch (SheetUpgrade.Type.values()[i].ordinal()) {
                case 0:
                    // Type 0 is a plain inflated waiting row wrapped in a SimpleHolder.
                    holder = new SimpleHolder(ThemeSwitcher.inflate(upgrade.host, R.layout.element_upgrade_wait, viewGroup, false), 1);
                    break;
                case 1:
                    holder = new NoteHolder(upgrade.host, viewGroup, upgrade);
                    break;
                case 2:
                    holder = new YearlyPlanHolder(upgrade.host, viewGroup, upgrade);
                    break;
                case 3:
                    holder = new MonthlyPlanHolder(upgrade.host, viewGroup, upgrade);
                    break;
                case 4:
                    // The title and spacer rows only inflate a static layout here.
                    holder = new FallbackViewHolder(ThemeSwitcher.inflate(upgrade.host, R.layout.element_upgrade_title, viewGroup, false));
                    break;
                case 5:
                    holder = new BenefitHolder(upgrade.host, viewGroup);
                    break;
                case 6:
                    holder = new FallbackViewHolder(ThemeSwitcher.inflate(upgrade.host, R.layout.element_upgrade_space, viewGroup, false));
                    break;
                default:
                    // A Type ordinal above 6 throws IncompatibleClassChangeError, so any added
                    // Type constant needs a case here.
                    throw new IncompatibleClassChangeError();
            }
        }
        return holder;
    }

}
