/*
 * Receives a marshalled country list through the Area69Countries binder stub, unpacks the
 * "countries" parcelable list from the resulting bundle, and posts a CountriesResult pairing that
 * list with the stored callback.
 */
package com.dortera.browser.core.bridge;

import android.os.Bundle;

import com.dortera.browser.ui.sheet.CountriesCallback;
import com.dortera.browser.ui.sheet.CountriesResult;

import io.area69.Area69Countries;
import io.area69.DataCenter$Country;

import java.util.ArrayList;

import parcel.ParcelUtils;
import util.AndroidUtils;

class Area69Bridge$3 extends Area69Countries.Stub {
    public final CountriesCallback callback;

    public Area69Bridge$3(CountriesCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCountries(byte[] data) {
        Bundle data2 = ParcelUtils.unmarshall(data, DataCenter$Country.class);
        // A null bundle from unmarshalling gives a null list, which is still posted to the
        // callback.
        ArrayList countries = data2 == null ? null : data2.getParcelableArrayList("countries");
        AndroidUtils.post(new CountriesResult(callback, countries));
    }
}
