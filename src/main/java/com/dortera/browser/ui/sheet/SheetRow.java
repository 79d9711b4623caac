package com.dortera.browser.ui.sheet;

import android.view.View;
import android.view.ViewGroup;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binding.Bindable;

import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.ThemeSwitcher;

/**
 * A fixed row of two sheets. For SheetChoice it is the closing row (element_choice_acts): the first
 * button closes without a result, the second submits the choices (ChoiceClickListener 0 and 1).
 * For SheetTorrent it is the name row (element_torrent_head): the editable name of the download,
 * kept in the sheet's nameValue. For SheetSettings it is a section head (element_settings_head):
 * the icon and title of the section bundle at the bound position.
 */
public final class SheetRow extends RecyclerView.ViewHolder implements Bindable {
    public final BaseSheetFragment owner;

    public SheetRow(SheetChoice owner, ViewGroup parent) {
        super(ThemeSwitcher.inflate(owner.host, R.layout.element_choice_acts, parent, false));
        this.owner = owner;
        View buttonOne = itemView.findViewById(R.id.buttonOne);
        View buttonTwo = itemView.findViewById(R.id.buttonTwo);
        buttonOne.setClipToOutline(true);
        buttonTwo.setClipToOutline(true);
        buttonOne.setOnClickListener(new ChoiceClickListener(this, 0));
        buttonTwo.setOnClickListener(new ChoiceClickListener(this, 1));
    }

    public SheetRow(SheetTorrent torrent, ViewGroup parent) {
        super(ThemeSwitcher.inflate(torrent.hostActivity, R.layout.element_torrent_head, parent, false));
        this.owner = torrent;
        torrent.nameRow = this;
        EditText input = itemView.findViewById(R.id.name_input);
        input.setText(torrent.nameValue);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                torrent.nameValue = text.toString().trim();
            }
        });
    }

    public SheetRow(SheetSettings settings, ViewGroup parent) {
        super(ThemeSwitcher.inflate(settings.host, R.layout.element_settings_head, parent, false));
        this.owner = settings;
    }

    @Override
    public final void bind(int position) {
        if (!(owner instanceof SheetSettings)) {
            return;
        }
        Bundle section = ((SheetSettings) owner).visibleItems.get(position);
        ImageView icon = itemView.findViewById(R.id.icon);
        TextView title = itemView.findViewById(R.id.head);
        icon.setImageResource(section.getInt("icon"));
        title.setText(section.getInt("head"));
    }
}
