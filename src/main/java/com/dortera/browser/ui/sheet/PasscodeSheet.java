/*
 * Sets up a sheet for adding or changing a stored entry's passcode. onCreate must run first: it
 * takes the sheet's bound object as the SheetArgs callback and sets the type to CREATE when one is
 * present. scheduleDismiss then loads the stored entry by the callback's id, shows the passcode
 * view with an ActionDispatcher that points back at this sheet, titles the sheet, loads the
 * entry's icon into the squircle and links the group layout to the main sheet view.
 */
package com.dortera.browser.ui.sheet;

import android.os.Bundle;
import android.widget.TextView;

import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.ui.view.Passcode;
import com.dortera.browser.ui.view.SheetList;
import com.dortera.browser.ui.view.SheetMain;
import com.dortera.browser.ui.view.Squircle;

import app.webkit.compat.ActionDispatcher;
import app.tasks.PictureCache;
import app.browser.store.StoredItem;
import callback.SheetArgs;

public class PasscodeSheet extends BaseSheetFragment {

    public Passcode.Type passcodeType;

    public SheetArgs callback;

    @Override
    public final int getLayoutId() {
        return R.layout.sheet_bpp_passcode;
    }

    @Override
    public final void scheduleDismiss() {
        super.scheduleDismiss();

        TextView title = rootView.findViewById(R.id.title);
        Squircle squircle = rootView.findViewById(R.id.squircle_image);
        Passcode passcode = rootView.findViewById(R.id.passcode);

        StoredItem item = host.browsersDb.getItem
                (callback.getId());
        passcode.show(Passcode.Type.CREATE, item,
                new ActionDispatcher(23, this));
        // Any type other than UPDATE shows the add-passcode title, including a null type left when
        // no callback was bound.
        title.setText(passcodeType == Passcode.Type.UPDATE?
                R.string.change_passcode : R.string.add_passcode);
        PictureCache.load
                (new SquirclePictureListener(squircle, 1), host, item.icon);
        ((SheetList) rootView.findViewById(R.id.groupLayout))
                .setMain((SheetMain) rootView.findViewById(R.id.sheet_main));
    }

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        callback = (SheetArgs) boundObject;
        if (callback != null) {
            passcodeType = Passcode.Type.CREATE;
        }
    }
}
