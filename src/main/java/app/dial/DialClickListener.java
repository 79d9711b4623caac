/*
 * Handles taps on the dial card's buttons. Kind 0 flips the edit flag and refreshes the grid. Any
 * other kind opens a menu anchored at the tapped view, with an edit entry (id 1) and a remove
 * entry (id 2), and passes this listener to the menu handler.
 */
package app.dial;

import app.ads.ProductList;

import android.view.View;

import app.ui.adapter.InteractionHandler;

import com.dortera.browser.R;

import menu.BaseMenuAction;

import androidx.databinding.ObservableField;

public final class DialClickListener implements View.OnClickListener {

    @Override
    public final void onClick(final View v) {
        switch (this.kind) {
            default: {
                final DialAdapter adapter = this.owner;
                final ProductList data = new ProductList();
                data.add(BaseMenuAction.create(R.drawable.ic_edit, R.string.dial_menu_edit, 1));
                data.add(BaseMenuAction.create(R.drawable.ic_dial_remove, R.string.dial_menu_remove, 2));
                new InteractionHandler(this, adapter.browser, v, data);
                break;
            }
            case 0: {
                final DialAdapter adapter2 = this.owner;
                final ObservableField b = adapter2.editable;
                final Boolean current = (Boolean)b.get();
                // Before bind has stored a value the flag is null, so the tap does nothing and no
                // refresh happens.
                if (current != null) {
                    b.set(true ^ current);
                    adapter2.refreshDials();
                    break;
                }
                break;
            }
        }
    }

    public DialClickListener(final DialAdapter adapter, final int kind) {
        super();
        this.kind = kind;
        this.owner = adapter;
    }

    public final int kind;

    public final DialAdapter owner;
}
