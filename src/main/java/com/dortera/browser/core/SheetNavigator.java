package com.dortera.browser.core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import app.dialog.BaseDialogFragment;

/**
 * The casts require items to be the BrowserActivity and tag the FragmentManager.
 */
public final class SheetNavigator extends ObjectRegistry {
    public final void showSheet(Class cls, Object value) {
        BaseSheetFragment fragment = null;
        try {
            // Needs a public no-argument constructor. Any exception here, including a failed cast,
            // leaves fragment null, shows message 2131690143 and shows no sheet.
            fragment = (BaseSheetFragment)cls.getConstructor(new Class[0]).newInstance(new Object[0]);
        }
        catch (Exception exception) {
            // handled below as a missing fragment
        }
        if (fragment == null){
            ((BrowserActivity)this.items).utils.showMessage(2131690143, true);
            return;
        }
        if (value != null) {
            Bundle bundle = fragment.A_3;
            if (bundle == null) {
                bundle = new Bundle();
            }
            // put2 stores the value and returns the key that y() reads back from "bind".
            bundle.putString("bind", this.put2(value));
            fragment.Q(bundle);
        }
        fragment.U((FragmentManager)this.tag, null);
    }

    public final Fragment findSheet(Class cls) {
        // Matches the exact class only, not subclasses; returns the first match or null.
        for (Fragment fragment : (List<Fragment>)((FragmentManager)this.tag).c.t()) {
            if (fragment.getClass() != cls) continue;
            return fragment;
        }
        return null;
    }

    public SheetNavigator(BrowserActivity activity) {
        super(activity);
    }

    /**
     * Unlike showSheet, this always writes a bind key, even for a null object.
     */
    public final void showSheetBound(BaseDialogFragment baseSheetFragment, Object object) {
        Bundle bundle;
        Bundle bundle2 = bundle = baseSheetFragment.A_3;
        if (bundle == null) {
            bundle2 = new Bundle();
        }
        bundle2.putString("bind", this.put2(object));
        baseSheetFragment.Q(bundle2);
        baseSheetFragment.U((FragmentManager)this.tag, null);
    }
}
