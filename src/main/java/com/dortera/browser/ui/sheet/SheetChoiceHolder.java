/*
 * Holds one choice row's views and binds them to the item at a position in the owning sheet's
 * list. On each bind, the row's checked state comes from the sheet's current choices, and the
 * request's multiple flag picks which check widget is shown.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ClickDispatcher;
import binding.Bindable;
import app.webkit.compat.ActionDispatcher;
import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Toggle;

/**
 * One choice of SheetChoice (element_choice_item). A single-choice request shows the radio
 * button, a multiple one the toggle; a tap goes to ClickDispatcher kind 24.
 */
public final class SheetChoiceHolder extends RecyclerView.ViewHolder implements Bindable {
    public final SheetChoice choice;
    public final ImageView icon;
    public final TextView titleView;
    public final TextView summaryView;
    public final AppCompatRadioButton radio;
    public final Toggle toggle;
    public final View checkView;
    public ChoiceItem current;

    public SheetChoiceHolder(SheetChoice choice, ViewGroup parent) {
        super(ThemeSwitcher.inflate(choice.host, R.layout.element_choice_item, parent, false));
        this.choice = choice;
        icon = itemView.findViewById(R.id.icon);
        toggle = itemView.findViewById(R.id.mode_toggle);
        titleView = itemView.findViewById(R.id.title);
        summaryView = itemView.findViewById(R.id.summary);
        radio = itemView.findViewById(R.id.radio);
        // checkView is the whole row, so setSelected below also drives the row's selected-state
        // drawables.
        checkView = itemView;
        // ClickDispatcher resyncs the radios of every holder listed here.
        choice.actions.add(this);
        itemView.setOnClickListener(new ClickDispatcher(24, this));
        toggle.setCallback(new ActionDispatcher(24, this));
    }

    @Override
    public final void bind(int position) {
        current = (ChoiceItem) choice.items.get(position);
        titleView.setText(current.title);
        summaryView.setText(current.summary);
        // A null summary hides its line, so rows without one keep no empty space.
        summaryView.setVisibility(current.summary == null ? View.GONE : View.VISIBLE);
        // setImageResource takes an int, so a null icon would fail when unboxed; it is skipped
        // here and the view is hidden below instead.
        if (current.icon != null) {
            icon.setImageResource(current.icon);
        }
        icon.setVisibility(current.icon == null ? View.GONE : View.VISIBLE);
        // A row counts as selected only while its id is in the sheet's choices; both widgets are
        // set either way, so a recycled row keeps no stale check from an earlier item.
        boolean selected = choice.choices.contains(current.id);
        boolean multiple = choice.request.isMultiple();
        radio.setVisibility(multiple ? View.GONE : View.VISIBLE);
        toggle.setVisibility(multiple ? View.VISIBLE : View.GONE);
        radio.setChecked(selected);
        toggle.setChecked(selected);
        checkView.setSelected(selected);
    }
}
