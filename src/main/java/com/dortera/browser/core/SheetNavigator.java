/*
 * Opens sheets on the activity's FragmentManager and hands each one an object through
 * ObjectRegistry. put2 stores the object and returns a key, which goes into the fragment's
 * arguments as "bind"; BaseSheetFragment.onCreate looks the key up and onDestroy removes it.
 * showSheet builds the fragment from its class, showSheetBound takes a ready instance, and
 * findSheet searches the added fragments; the remaining methods only forward to these three.
 */
package com.dortera.browser.core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dortera.browser.R;

import java.util.ArrayList;
import java.util.List;

import app.dialog.BaseDialogFragment;

/**
 * The casts require tag to be the BrowserActivity and name its FragmentManager.
 */
public final class SheetNavigator extends ObjectRegistry {
    /**
     * The class needs a public no-argument constructor and must be a BaseSheetFragment. A
     * construction error or a failed cast leaves fragment null, and the user gets the
     * action_failed toast instead.
     */
    public final void showSheet(Class cls, Object value) {
        BaseSheetFragment fragment = null;
        try {
            fragment = (BaseSheetFragment)cls.getConstructor(new Class[0]).newInstance(new Object[0]);
        }
        catch (Exception exception) {
            // handled below as a missing fragment
        }
        if (fragment == null){
            ((BrowserActivity)this.tag).utils.toastResource(R.string.action_failed, true);
            return;
        }
        // A null value adds no bind key, so the sheet's boundObject stays null. Arguments already
        // on the fragment are kept and extended.
        if (value != null) {
            Bundle bundle = fragment.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("bind", this.put2(value));
            fragment.setArguments(bundle);
        }
        fragment.show((FragmentManager)this.name, null);
    }

    /**
     * Matches the exact class only, so a subclass of cls is not found. It returns the first match,
     * or null when there is none.
     */
    public final Fragment findSheet(Class cls) {
        for (Fragment fragment : ((FragmentManager)this.name).getFragments()) {
            if (fragment.getClass() != cls) continue;
            return fragment;
        }
        return null;
    }

    public SheetNavigator(BrowserActivity activity) {
        super(activity);
    }

    /**
     * Only the suggestion form of ObjectRegistry receives results; the sheet form gets none.
     */
    @Override
    public void deliver(ArrayList<String> tags) {
    }

    /**
     * Unlike showSheet, this calls put2 even when the object is null, and it keeps any arguments
     * the caller already set.
     */
    public final void showSheetBound(BaseDialogFragment baseSheetFragment, Object object) {
        Bundle bundle;
        Bundle bundle2 = bundle = baseSheetFragment.getArguments();
        if (bundle == null) {
            bundle2 = new Bundle();
        }
        bundle2.putString("bind", this.put2(object));
        baseSheetFragment.setArguments(bundle2);
        baseSheetFragment.show((FragmentManager)this.name, null);
    }

    /** showSheetBound under the name most callers use. */
    public final void show(BaseDialogFragment dialog, Object object) {
        showSheetBound(dialog, object);
    }

    // showSheet / show / find under the other names the callers use.
    public final void open(Class cls, Object value) {
        showSheet(cls, value);
    }

    public final void openSheet(Class cls, Object value) {
        showSheet(cls, value);
    }

    public final void showType(Class cls, Object value) {
        showSheet(cls, value);
    }

    public final void showNewSheet(Class cls, Object value) {
        showSheet(cls, value);
    }

    public final void openByClass(Class cls, Object value) {
        showSheet(cls, value);
    }

    public final void showDialog(BaseDialogFragment dialog, Object object) {
        showSheetBound(dialog, object);
    }

    public final void openDialog(BaseDialogFragment dialog, Object object) {
        showSheetBound(dialog, object);
    }

    public final Fragment find(Class cls) {
        return findSheet(cls);
    }
}
