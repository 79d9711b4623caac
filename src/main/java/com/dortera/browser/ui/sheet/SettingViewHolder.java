/*
 * Binds one settings row from a Bundle in SheetSettings.visibleItems. bind chooses the background
 * and divider from whether the neighbouring entries have type "item". It fills the head and body
 * from either a String or a string resource id, and shows a tick with toggle or a numeric hint
 * depending on "mode". Clicks on the whole row go to RowClickListener kind 0, which acts on the
 * args stored by bind, so a row must be bound before its click has an item to act on.
 */
package com.dortera.browser.ui.sheet;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bridge2.BridgeHandler;
import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Toggle;
import binding.Bindable;

public final class SettingViewHolder extends RecyclerView.ViewHolder implements Bindable {

    public final View row;
    public final Toggle toggle;
    public final View divider;
    public final View tickIcon;
    public final View hintContainer;
    public Bundle args;

    public final TextView headText;
    public final TextView bodyText;
    public final TextView hintText;
    public final SheetSettings settings;

    public SettingViewHolder(SheetSettings settings, ViewGroup parent) {
        // Inflates the row layout with the host activity's theme without attaching it;
        // RecyclerView attaches it later.
        super(ThemeSwitcher.inflate(settings.host, R.layout.element_settings_item, parent, false));
        this.settings = settings;
        View parentView = super.itemView;

        row = parentView.findViewById(R.id.setting_row);
        divider = parentView.findViewById(R.id.line);
        hintContainer = parentView.findViewById(R.id.mask);
        headText = parentView.findViewById(R.id.head);
        bodyText = parentView.findViewById(R.id.body);
        tickIcon = parentView.findViewById(R.id.more);
        hintText = parentView.findViewById(R.id.hint_text);
        toggle = parentView.findViewById(R.id.toggle_switch);

        row.setClipToOutline(true);

        toggle.setCallback(new BridgeHandler(26, this));

        parentView.setOnClickListener(new RowClickListener(0, this));
    }

    /**
     * Asks the settings adapter to rebind this holder's row, and does nothing once the holder is
     * detached.
     */
    public static void notifyItemClicked(SettingViewHolder vh) {
        // Current position of the holder, -1 when it is no longer bound
        int p = vh.getBindingAdapterPosition();
        if (p != -1) {
            vh.settings.adapter.notifyItemChanged(p);
        }
    }

    @Override
    public final void bind(int position) {
        SheetSettings parent = settings;
        args = parent.visibleItems.get(position); // Store for click events

        boolean hasPrev = false, hasNext = false;

        // Check for the previous item, to adjust the div line
        BaseBundle prev = position > 0 ? parent.visibleItems.get(position - 1) : null;
        // A neighbour that is out of range, or whose type is not "item", counts as absent.
        if (prev != null && "item".equals(prev.getString("type"))) {
            hasPrev = true;
        }

        // Check for the next item, to adjust the div line
        BaseBundle next = position < parent.visibleItems.size() - 1 ? parent.visibleItems.get(position + 1) : null;
        if (next != null && "item".equals(next.getString("type"))) {
            hasNext = true;
        }

        // There are four combinations. Items on both sides show the divider with bg_setting_last.
        // Only one above shows it with bg_setting_middle. Only one below hides it with
        // bg_setting_first. A lone item hides it with bg_setting_single.
        if (hasPrev && hasNext) {
            divider.setVisibility(View.VISIBLE);
            row.setBackgroundResource(R.drawable.bg_setting_last);
        } else if (hasPrev) {
            divider.setVisibility(View.VISIBLE);
            row.setBackgroundResource(R.drawable.bg_setting_middle);
        } else if (hasNext) {
            divider.setVisibility(View.GONE);
            row.setBackgroundResource(R.drawable.bg_setting_first);
        } else { // Neither
            divider.setVisibility(View.GONE);
            row.setBackgroundResource(R.drawable.bg_setting_single);
        }

        // Holders are recycled, so every optional view is hidden first, and only the ones this
        // entry needs are shown again below.
        bodyText.setVisibility(View.GONE);
        tickIcon.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        toggle.setVisibility(View.GONE);

        Object head = args.get("head");
        Object body = args.get("body");

        // An Integer is passed to TextView.setText(int) as a string resource id; any other type
        // clears the title.
        if (head instanceof String) {
            headText.setText((String) head);
        } else if (head instanceof Integer) {
            headText.setText((Integer) head);
        } else {
            headText.setText(null);
        }

        if (body instanceof String) {
            // Show the body if there is some text
            bodyText.setVisibility(View.VISIBLE);
            bodyText.setText((String) body);
        } else if (body instanceof Integer) {
            bodyText.setVisibility(View.VISIBLE);
            bodyText.setText((Integer) body);
        } else {
            bodyText.setVisibility(View.GONE);
        }

        // Update the end icon by type
        switch (args.getString("mode", "none")) {
            case "tick":
                tickIcon.setVisibility(View.VISIBLE);
                toggle.setVisibility(View.VISIBLE);
                toggle.post(new SheetTask(8, this));
                break;
            case "hint":
                tickIcon.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.VISIBLE);
                // Bundle.getInt returns 0 when "hint" is missing, so such a row shows "0".
                hintText.setText(String.valueOf(args.getInt("hint")));
                break;
            // An unknown or missing mode leaves the tick, hint and toggle hidden.
            default: // none
        }
    }

}
