/*
 * Click handler for a choice sheet's buttons. Kind 0 only closes the owning SheetChoice; any other
 * kind first submits the sheet's current choices and then closes it.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;

public final class ChoiceClickListener implements View.OnClickListener 
{
    public final int kind;
    public final SheetRow sheet;

    public ChoiceClickListener(SheetRow row, int type) 
    {
        this.kind = type;
        this.sheet = row;
    }

    @Override public final void onClick(View v) 
    {
        switch (this.kind) 
        {
            case 0:
                ((SheetChoice) this.sheet.owner).closeSheet();
                break;
            default:
                SheetChoice sc = (SheetChoice) this.sheet.owner;
                sc.submitResult(sc.choices);
                ((SheetChoice) this.sheet.owner).closeSheet();
                break;
        }
    }
}
