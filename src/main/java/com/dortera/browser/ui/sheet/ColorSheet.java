/*
 * Bottom sheet that lets the user pick a color with an HSL picker or three preset buttons.
 * onCreate reads a ColorPair from the bound object, which may be null. onViewCreated seeds the
 * swatch and picker from that pair and wires the picker and the buttons to handlers that each
 * receive this sheet.
 */
package com.dortera.browser.ui.sheet;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import app.bridge.MultiHandler;
import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.cytavel.pikolo.HSLColorPicker;

/**
 * Sheet with a color picker and presets
 */

public class ColorSheet extends BaseSheetFragment {

    public View swatch;
    public ColorPair args;
    public Integer color;
    public Integer defaultColor;

    @Override
    public final int getLayoutId() {
        return R.layout.sheet_color;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // allows for a nullable value
        args = (ColorPair) this.boundObject;

        if (args != null) {
            // defaultColor stays null when no pair was bound, and that null later dims the clear
            // button.
            defaultColor = args.darkColor;
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swatch = view.findViewById(R.id.color_swatch);
        Integer bgColor = args == null ? null : args.lightColor;
        HSLColorPicker colorPicker = view.findViewById(R.id.picker);

        // The pair's light color seeds the picker; with no pair or no light color it starts at
        // white.
        color = bgColor == null ? Color.WHITE : bgColor;
        swatch.setBackgroundTintList(ColorStateList.valueOf(color));
        colorPicker.setColor(color);
        colorPicker.setColorSelectionListener(new MultiHandler(20, this));

        View clearView = view.findViewById(R.id.color_clear);
        View purpleView = view.findViewById(R.id.dialog_negative);
        View pinkView = view.findViewById(R.id.dialog_positive);

        clearView.setOnClickListener(new ThemeClickListener(this, 0));
        purpleView.setOnClickListener(new ThemeClickListener(this, 1));
        pinkView.setOnClickListener(new ThemeClickListener(this, 2));

        // The clear button is drawn at 10% opacity when there is no dark color to fall back to.
        view.findViewById(R.id.color_clear).setAlpha(defaultColor == null ? 0.1f : 1f);

    }
}
