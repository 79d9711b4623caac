/*
 * Bottom sheet that offers the premium subscription. onCreate adds a WAIT placeholder row.
 * onViewCreated wires the list and footer, starts a SubscriptionLoader for the PREMIUM pack, and
 * registers a PackStateListener on the billing states map so later changes reach a SurfSession.
 * The selected billing period, "y" or "m", chooses which trial length the note shows. showNote
 * replaces every row with a single message.
 */
package com.dortera.browser.ui.sheet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ads.PurchaseManager;
import app.ads.PackStateListener;

import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.revenue.Subscribe$Pack;
import com.dortera.browser.core.surf.SurfSession;
import com.dortera.browser.ui.view.SheetList;

import java.util.ArrayList;

public class SheetUpgrade extends BaseSheetFragment {

    public final java.util.ArrayList items = new java.util.ArrayList<>();

    public View rootView;

    /**
     * Starts on the yearly plan; setPeriod changes it.
     */
    public String period = "y";

    public UpgradeAdapter itemAdapter;

    /**
     * Trial lengths per period; it must be set before updateCountLabel runs, which reads it
     * without a null check.
     */
    public PlanPricing counts;

    public enum Type {
        WAIT, NOTE,
        YEAR, MNTH, HEAD,
        BNFT, SPAC
    }

    @Override
    public final int getLayoutId() {
        return R.layout.sheet_upgrade;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The root view is stored before the base setup runs, so it is available to code that runs
        // during that setup.
        rootView = view;

        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.top_action).setVisibility(View.GONE);

        SheetList list = view.findViewById(R.id.list);

        View footer = view.findViewById(R.id.Footer);

        list.setMain(sheet);
        itemAdapter = new UpgradeAdapter(this);
        list.setAdapter(itemAdapter);

        list.setLayoutManager(new LinearLayoutManager(host.getApplicationContext()));

        footer.setClipToOutline(true);
        footer.setOnClickListener(new RowClickListener(5, this));

        PurchaseManager billing = host.menuController;
        Subscribe$Pack pack = Subscribe$Pack.PREMIUM;
        new SubscriptionLoader(this, billing, pack, 0);

        PurchaseManager billing2 = host.menuController;
        SurfSession session = new SurfSession(8, this, rootView);
        PackStateListener query = new PackStateListener(billing2, pack, session);
        ((androidx.databinding.ObservableArrayMap) billing2.states).addOnMapChangedCallback(query);
    }

    /**
     * A one-character string's hashCode equals its character code: 109 is 'm' and 121 is 'y'. The
     * equals check confirms the match. Any other period keeps days at 0, which gives the text
     * without a day count; so does a trial of 0 days.
     */
    public final void updateCountLabel() {
        TextView view = rootView.findViewById(R.id.trial_note);
        String str = period;
        char c = 65535;
        switch (str.hashCode()) {
        case 109:
            if (str.equals("m")) {
                c = 0;
            }
            break;
        case 121:
            if (str.equals("y")) {
                c = 1;
            }
            break;
        }
        int days = 0;
        switch (c) {
        case 0:
            days = counts.monthlyTrialDays;
            break;
        case 1:
            days = counts.yearlyTrialDays;
            break;
        }
        view.setText(days > 0 ? getString(R.string.text_pro_trial_days, Integer.valueOf(days)) : getString(R.string.text_pro_trial));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items.add(Type.WAIT);
    }

    /**
     * Clears every row, including WAIT and the plan rows, and shows one title row with the given
     * message.
     */
    public static void showNote(SheetUpgrade upgrade, int textRes) {
        upgrade.items.clear();
        upgrade.items.add(new TitleHolder(upgrade.host.getString(textRes)));
        upgrade.itemAdapter.notifyDataSetChanged();
    }

    /**
     * Redraws the YEAR and MNTH rows so they reflect the new period, then updates the trial note
     * to match.
     */
    public final void setPeriod(String target) {
        period = target;

        java.util.ArrayList items2 = items;

        int indexOf = items2.indexOf(Type.YEAR);
        int indexOf2 = items2.indexOf(Type.MNTH);

        itemAdapter.notifyItemChanged(indexOf);
        itemAdapter.notifyItemChanged(indexOf2);

        updateCountLabel();
    }

}
