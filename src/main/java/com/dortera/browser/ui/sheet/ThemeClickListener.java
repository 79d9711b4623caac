/*
 * Click handler for a color sheet. Action 0 deletes the sheet's default color from the stored
 * colors and from the list, 1 just closes the sheet, and any other action saves the chosen color
 * before closing.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

import com.dortera.browser.R;

import java.util.ArrayList;

import app.background.AppUtils;

public final class ThemeClickListener implements
        View.OnClickListener {

    public final ColorSheet owner;
    public final int action;

    public ThemeClickListener(ColorSheet owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        ColorSheet tmp;
        switch (action) {
            case 0:
                tmp = owner;
                // With no default color set, nothing happens and the sheet stays open.
                if (tmp.defaultColor != null) {
                    tmp.host.utils.toastResource(R.string.color_default_restored, true);
                    Integer color = tmp.defaultColor;
                    SheetTheme theme = tmp.args.theme;
                    theme.db.getWritableDatabase().delete("clrs", "clr = ?", AppUtils.toStringArray(new Object[]{color}));
                    ArrayList colors = theme.colorTypes;
                    // color is an Integer, so indexOf compares by value, while remove gets the
                    // primitive index and removes by position.
                    int index = colors.indexOf(color);
                    if (index > -1) {
                        colors.remove(index);
                        theme.colorAdapter.notifyItemRemoved(index);
                    }
                    tmp.animateOut();
                }
                break;
            case 1:
                owner.animateOut();
                break;
            default:
                tmp = owner;
                // Without args the color is not saved, but the sheet still closes.
                if (tmp.args != null) {
                    SheetTheme.saveColor(tmp.args.theme, tmp.color, true);
                }
                owner.animateOut();
        }
    }
}
