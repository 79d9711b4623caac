/*
 * Saves and restores a color picker's selected color as view state. writeToParcel appends the int
 * after the base view state, and CREATOR reads the base state first and then the int, so both
 * sides keep the same field order.
 */
package com.cytavel.pikolo;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class ColorPicker$SavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<ColorPicker$SavedState> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            ColorPicker$SavedState state = new ColorPicker$SavedState(parcel);
            state.color = parcel.readInt();
            return state;
        }

        @Override
        public final Object[] newArray(int size) {
            return new ColorPicker$SavedState[size];
        }
    };

    public int color;

    /**
     * Reads only the base state, so color stays 0 until the caller reads it afterwards, as CREATOR
     * does.
     */
    public ColorPicker$SavedState(Parcel parcel) {
        super(parcel);
    }

    public ColorPicker$SavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(color);
    }
}
