/*
 * Fills an info sheet about a stored item. onCreate takes the SheetArgs from boundObject, so it
 * must run before scheduleDismiss reads model. scheduleDismiss looks the item up in the browsers
 * database by the model's id. It then sets the message, loads the item's icon bytes into the logo
 * through PictureCache, and sets up the two action cards.
 */
package com.dortera.browser.ui.sheet;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.ui.view.Squircle;

import app.tasks.PictureCache;
import app.dialog.ActionLongClickListener;
import callback.SheetArgs;
import app.browser.store.StoredItem;

public class SheetInfoFragment extends BaseSheetFragment {

    public SheetArgs model;

    @Override
    public final int getLayoutId() {
        return R.layout.sheet_bpp_danger;
    }

    @Override
    public final void scheduleDismiss() {
        super.scheduleDismiss();
        String msg2;
        SheetArgs model = this.model;
        long id2 = model.getId();
        // The stored item supplies the title for the primary text and the icon bytes for the logo.
        StoredItem stored = host.browsersDb.findItem(id2);
        TextView messageLabel = rootView.findViewById(R.id.messageLabel);
        Squircle logo = rootView.findViewById(R.id.logo);
        messageLabel.setText(R.string.menu_worker_started);
        // This listener, built with code 0, receives the picture that PictureCache loads for the
        // logo view.
        SquirclePictureListener listener = new SquirclePictureListener(logo, 0);
        Object[] args = new Object[1];
        args[0] = stored.title;
        // The title is placed into the downloads_bulk_start format string, then parsed as HTML in
        // compact mode so markup in the resource shows as styled text.
        msg2 = getString(R.string.downloads_bulk_start, args);
        View primaryCard = rootView.findViewById(R.id.primaryCard);
        View secondaryCard = rootView.findViewById(R.id.secondaryCard);
        TextView primaryText = rootView.findViewById(R.id.primaryText);
        TextView secondaryText = rootView.findViewById(R.id.secondaryText);
        ImageView secondaryIcon = rootView.findViewById(R.id.secondaryIcon);
        byte[] srcStream = stored.icon;
        PictureCache.load(listener, host, srcStream);
        CharSequence html = Html.fromHtml(msg2, Html.FROM_HTML_MODE_COMPACT);
        primaryText.setText(html);
        secondaryText.setText(R.string.downloads_bulk_manager);
        secondaryIcon.setImageResource(R.drawable.folder_24);
        // Clipping to the outline keeps card contents inside their rounded backgrounds.
        primaryCard.setClipToOutline(true);
        secondaryCard.setClipToOutline(true);
        // A primary card tap closes the sheet and a secondary tap shows the hint. A long press on
        // the secondary card goes to ActionLongClickListener with code 6.
        primaryCard.setOnClickListener(new SheetClickListener3(this, 0));
        secondaryCard.setOnClickListener(new SheetClickListener3(this, 1));
        secondaryCard.setOnLongClickListener(new ActionLongClickListener(6, this));
    }

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        SheetArgs cached = (SheetArgs) boundObject;
        model = cached;
    }
}
