/*
 * Binds one country row in the VPN sheet's list. The row's grouped background depends on whether
 * its neighbours in vpn.items are also countries. A DataCenter$Country fills the name, flag, free
 * marker and two strength icons. The current Signal is drawn through the VpnSignalObserver on
 * every bind. onAttach and onDetach add and remove that observer on vpn.signalObservable, so live
 * signal changes reach only attached rows. setLoading and setSelected keep their last value in
 * nullable Booleans and skip repeated values.
 */
package com.dortera.browser.ui.sheet;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.core.revenue.Subscribe$State;
import com.dortera.browser.vpn.DataCenter$Country;
import com.dortera.browser.vpn.Signal;

import flags.FlagResolver;
import binding.Bindable;
import observe.ObservableItem;

public final class CountryHolder extends
        RecyclerView.ViewHolder implements Bindable, ObservableItem {

    public final SheetVPN vpn;
    public final View rootView;
    public final View backgroundView;
    public final TextView nameView;
    public final ImageView proxyIcon;
    public final ImageView flagView;
    public final ImageView rankIcon;
    public final AppCompatImageView badgeView;
    public final ProgressBar progressBar;
    public final View divider;
    public final View premiumDivider;
    public final VpnSignalObserver observer;
    /**
     * Last country bound; it keeps its old value when the item at the bound position is not a
     * country.
     */
    public DataCenter$Country country;
    /**
     * Null until setSelected is first called, so the first call always applies the tint.
     */
    public Boolean selected;
    /**
     * Null until setLoading is first called, so the first call always sets scale and progress
     * visibility.
     */
    public Boolean loading;
    /**
     * A new animator is created each time loading turns on; turning loading off only cancels it.
     */
    public ValueAnimator animator;

    @Override
    public void bind(int position) {
        Object item = vpn.items.get(position);
        // A neighbour outside the list is treated as null, so the first and last rows count as
        // having no country on that side.
        Object previous = position > 0 ? vpn.items
                .get(position - 1) : null;
        int offset11 = 1;
        Object next = position < vpn.items
                .size() - offset11 ? vpn.items
                .get(position + 1) : null;
        // The inner background uses the middle drawable only when both neighbours are countries;
        // every other case, including group edges, uses the single drawable.
        int res = previous instanceof DataCenter$Country &&
                next instanceof DataCenter$Country ?
                R.drawable.bg_group_middle : R.drawable.bg_group_single;
        backgroundView.setBackgroundResource(res);
        View premiumDivider = this.premiumDivider;
        View rootView = this.rootView;
        // The root background follows the row's place in a run of countries. With countries at
        // positions 3, 4 and 5: row 3 gets top, row 4 middle, row 5 bottom, and a lone country
        // gets all. The premium divider shows only when another country follows.
        if (previous instanceof DataCenter$Country
                && next instanceof DataCenter$Country) {
            premiumDivider.setVisibility(View.VISIBLE);
            rootView.setBackgroundResource(R.drawable.link_items_middle);
        } else {
            if (previous instanceof DataCenter$Country) {
                premiumDivider.setVisibility(View.GONE);
                rootView.setBackgroundResource(R.drawable.link_items_bottom);
            } else {
                if (next instanceof DataCenter$Country) {
                    premiumDivider.setVisibility(View.VISIBLE);
                    int bgRes = R.drawable.link_items_top;
                    rootView.setBackgroundResource(bgRes);
                } else {
                    premiumDivider.setVisibility(View.GONE);
                    int bgRes = R.drawable.link_items_all;
                    rootView.setBackgroundResource(bgRes);
                }
            }
        }
        if (item instanceof DataCenter$Country) {
            country = (DataCenter$Country) item;
            // The country code is stored as a tag on the name view so code holding only the view
            // can read it back.
            nameView.setTag(R.id.country,
                    country.code);
            nameView.setText(country.displayName);
            // The free marker is shown only for free countries while the subscription state is not
            // SUBSCRIBED.
            int displayState = country.free
                    && vpn.subscriptionState != Subscribe$State.SUBSCRIBED ?
                    View.VISIBLE : View.GONE;
            proxyIcon.setVisibility(displayState);
            int secondV = country.selected ? View.VISIBLE
                    : View.GONE;
            divider.setVisibility(secondV);
            String code = this.country.code;
            // Locale.ROOT keeps the lowercased code independent of the device locale, so flag
            // lookup does not change with the user's language.
            String arg9 = code.toLowerCase(Locale.ROOT);
            int id = FlagResolver.resolve(arg9);
            flagView.setImageResource(id);
            // The same longitude value drives both icons, using different bands: 150 gives the
            // flash_disabled badge and the signal_2 rank icon, while 260 gives flash_on and
            // signal_3.
            float value1 = this.country.longitude;
            AppCompatImageView badgeView = this.badgeView;
            if (value1 < 125.0F) {
                badgeView.setImageResource(R.drawable.ic_flash_off);
            } else if (value1 < 250.0F) {
                badgeView.setImageResource(R.drawable.ic_flash_disabled);
            } else {
                badgeView.setImageResource(R.drawable.ic_flash_on);
            }
            ImageView rankIcon = this.rankIcon;
            if (value1 < 100.0F) {
                rankIcon.setImageResource(R.drawable.ic_signal_1);
            } else if (value1 < 200.0F) {
                rankIcon.setImageResource(R.drawable.ic_signal_2);
            } else if (value1 < 300.0F) {
                rankIcon.setImageResource(R.drawable.ic_signal_3);
            } else {
                rankIcon.setImageResource(R.drawable.ic_signal_4);
            }
        }
        // The signal is rendered on every bind, even when the item is not a country.
        Signal report = (Signal) vpn.signalObservable.get();
        observer.render(report);
    }

    @Override
    public void onAttach() {
        vpn.signalObservable.addOnPropertyChangedCallback(observer);
    }

    @Override
    public void onDetach() {
        vpn.signalObservable.removeOnPropertyChangedCallback(observer);
    }

    public void setLoading(boolean loading) {
        Boolean prev = this.loading;
        // Returning on an unchanged value stops a second loading call from starting another
        // animator.
        if (prev != null && prev == loading) {
            return;
        }
        this.loading = loading;
        // The flag shrinks to 80 percent on both axes while loading and returns to full size
        // afterwards.
        float scale = loading ? .8F : 1;
        ImageView flag = this.flagView;
        flag.setScaleX(scale);
        ImageView flag2 = this.flagView;
        float scale2 = loading ? .8F : 1;
        flag2.setScaleY(scale2);
        ProgressBar progress = this.progressBar;
        int visibility = loading ? View.VISIBLE
                : View.GONE;
        progress.setVisibility(visibility);
        progress.setIndeterminate(loading);
        if (loading) {
            // The animator counts 0 to 100 over 15000 ms; its updates go to a
            // ProgressUpdateListener built with code 1 and this holder.
            animator = ValueAnimator.ofInt(0, 100);
            ProgressUpdateListener listener =
                    new ProgressUpdateListener(1, this);
            animator
                    .addUpdateListener(listener);
            animator.setDuration(15000);
            animator.start();
        } else {
            ValueAnimator animator = this.animator;
            if (animator != null) {
                // The animator is cancelled but not cleared, so a later loading call replaces it.
                animator.cancel();
            }
        }
    }

    public void setSelected(boolean selected) {
        if (this.selected != null && this.selected == selected) {
            return;
        }
        this.selected = selected;
        SheetVPN shared = vpn;
        // The badge is tinted with the sheet's accent color when selected and its default color
        // otherwise.
        int color = selected ?
                shared.accentColor :
                shared.defaultColor;
        ColorStateList colors = ColorStateList.valueOf(color);
        badgeView.setImageTintList(colors);
    }

    public CountryHolder(SheetVPN vpn, ViewGroup parent) {
        // The layout is inflated unattached (false) because RecyclerView attaches holder views
        // itself.
        super(ThemeSwitcher
                .inflate(vpn.activity,
                        R.layout.element_vpn_land,
                        parent,
                        false));
        this.observer = new VpnSignalObserver(this);
        this.vpn = vpn;
        View it = itemView;
        rootView = it.findViewById(R.id.root);
        backgroundView = it.findViewById(R.id.bg);
        flagView = it.findViewById(R.id.flag);
        nameView = it.findViewById(R.id.label);
        proxyIcon = it.findViewById(R.id.proxyIcon);
        divider = it.findViewById(R.id.divider);
        rankIcon = it.findViewById(R.id.logo);
        progressBar = it.findViewById(R.id.progress);
        badgeView = it.findViewById(R.id.badge);
        premiumDivider = it.findViewById(R.id.premiumDivider);
        // Clipping to the outline keeps child views inside the rounded root background.
        rootView.setClipToOutline(true);
        // The indeterminate ring drawable comes from vpn.browser's themeHelper, while the line
        // drawable comes from vpn.activity's themeHelper.
        progressBar.setIndeterminateDrawable(vpn
                .browser
                .themeHelper
                .getDrawable(R.drawable.progress_ring));
        progressBar.setProgressDrawable(vpn.activity
                .themeHelper
                .getDrawable(R.drawable.progress_line));
        AccelerateDecelerateInterpolator obj =
                new AccelerateDecelerateInterpolator();
        progressBar
                .setInterpolator(obj);
        // Row clicks go to RowClickListener with code 7 and this holder.
        it.setOnClickListener(new RowClickListener(7, this));
    }
}
