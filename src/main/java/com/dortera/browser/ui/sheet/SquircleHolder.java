/*
 * Holds one icon choice in the BPP sheet, keeping its Squircle logo view. Taps go to
 * ClickDispatcher with code 20 and this holder, which can read iconBytes.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Squircle;

import app.dialog.ClickDispatcher;

public final class SquircleHolder extends RecyclerView.ViewHolder {

    public final SheetBPP owner;
    public final Squircle logoView;
    /**
     * Not set by the constructor; it stays null until assigned elsewhere.
     */
    public byte[] iconBytes;

    public SquircleHolder(SheetBPP owner, ViewGroup parent) {
        super(ThemeSwitcher
                .inflate(owner.host,
                        R.layout.element_bpp_icon_item,
                        parent,
                        false));
        this.owner = owner;
        View view = itemView;
        logoView = view.findViewById(R.id.logo);
        view.setOnClickListener(new ClickDispatcher(20, this));
    }
}
