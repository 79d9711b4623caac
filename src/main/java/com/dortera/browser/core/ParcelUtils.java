/*
 * Reads a parcelable with the given class loader, typed as EasyList$Condition.
 */
package com.dortera.browser.core;

import android.os.Parcel;

public abstract class ParcelUtils {
  public static Object readParcelable(Parcel parcel, ClassLoader classLoader) {
    return parcel.readParcelable(classLoader, EasyList$Condition.class);
  }
}
