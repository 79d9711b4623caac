package com.dortera.browser.ui.sheet;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ActionLongClickListener;
import binding.Bindable;
import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Image;

/**
 * One swatch of SheetTheme (element_theme_item). item is a SheetTheme.Type or a saved colour
 * (Integer). A tap applies it: SYSTEM follows the system, LIGHT and DARK the fixed colours, RANDOM
 * a new random colour, CUSTOM opens the colour picker and a saved colour is applied again. A long
 * press on a saved colour edits it (ActionLongClickListener kind 9).
 */
public final class ThemeViewHolder extends RecyclerView.ViewHolder implements Bindable, View.OnClickListener {
    public final SheetTheme owner;
    public final Image icon;
    public Object item;

    public ThemeViewHolder(SheetTheme owner, ViewGroup parent) {
        super(ThemeSwitcher.inflate(owner.host, R.layout.element_theme_item, parent, false));
        this.owner = owner;
        icon = itemView.findViewById(R.id.icon);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(new ActionLongClickListener(9, this));
        // SheetTheme.saveColor walks these to refresh the icons after a theme change.
        owner.swatches.add(this);
    }

    @Override
    public final void bind(int position) {
        item = owner.colorTypes.get(position);
        icon.setImageTintList(null);
        if (item instanceof Integer) {
            icon.setImageResource(R.drawable.theme_color);
            icon.setImageTintList(ColorStateList.valueOf((Integer) item));
            return;
        }
        switch ((SheetTheme.Type) item) {
            case SYSTEM:
                icon.setImageResource(R.drawable.theme_system);
                break;
            case LIGHT:
                icon.setImageResource(R.drawable.theme_light);
                break;
            case DARK:
                icon.setImageResource(R.drawable.theme_dark);
                break;
            case RANDOM:
                icon.setImageResource(R.drawable.theme_random);
                break;
            default:
                icon.setImageResource(R.drawable.theme_custom);
                break;
        }
    }

    @Override
    public final void onClick(View view) {
        if (item instanceof Integer) {
            SheetTheme.saveColor(owner, (Integer) item, true);
            return;
        }
        if (item == null) {
            return;
        }
        switch ((SheetTheme.Type) item) {
            case SYSTEM:
                SheetTheme.saveColor(owner, null, false);
                break;
            case LIGHT:
                SheetTheme.saveColor(owner, Color.WHITE, false);
                break;
            case DARK:
                SheetTheme.saveColor(owner, owner.host.themeHelper.resolveColor(R.color.theme_dark), false);
                break;
            case RANDOM:
                boolean dark = ThemeSwitcher.isDarkColor(owner.host.themeHelper.backgroundColor);
                SheetTheme.saveColor(owner, SheetTheme.randomColor(owner, dark), true);
                break;
            default:
                owner.host.surfaceHelper.showSheet(ColorSheet.class, new ColorPair(owner, owner.host.themeHelper.backgroundColor, null));
                break;
        }
    }
}
