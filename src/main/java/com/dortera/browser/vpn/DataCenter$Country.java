/*
 * Holds one selectable VPN country (code, localized display name, map coordinates, free flag and
 * selection flag) and carries it between processes as a Parcelable. The parcel constructor must
 * read fields in the same order writeToParcel writes them: code, displayName, latitude, longitude,
 * free, selected.
 */
package com.dortera.browser.vpn;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class DataCenter$Country implements Parcelable {

    /**
     * Parcel readers use this creator; createFromParcel delegates to the parcel constructor, and
     * newArray supplies typed arrays for parcelled lists.
     */
    public static final Parcelable.Creator<DataCenter$Country> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new DataCenter$Country(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new DataCenter$Country[size];
        }
    };
    public final boolean free;
    public final float latitude;
    public final float longitude;

    public final String code;

    public final String displayName;

    /**
     * This is the only mutable field, so selection can change after construction; the code-based
     * constructor leaves it false.
     */
    public boolean selected;

    public DataCenter$Country(Parcel parcel) {
        this.code = parcel.readString();
        this.displayName = parcel.readString();
        this.latitude = parcel.readFloat();
        this.longitude = parcel.readFloat();
        // Booleans travel as single bytes, and any nonzero byte reads back as true.
        this.free = parcel.readByte() != (byte) 0;
        this.selected = parcel.readByte() != (byte) 0;
    }

    public DataCenter$Country(String code, float latitude, float longitude, boolean free) {
        this.code = code;
        this.latitude = latitude;
        this.longitude = longitude;
        this.free = free;
        // The name is derived from the region code in the default locale, e.g. "DE" gives
        // "Germany" on an English device; the parcel path keeps the sender's name rather than
        // recomputing it.
        this.displayName = new Locale("", this.code).getDisplayName();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.code);
        parcel.writeString(this.displayName);
        parcel.writeFloat(this.latitude);
        parcel.writeFloat(this.longitude);
        parcel.writeByte((byte) (this.free ? 1 : 0));
        parcel.writeByte((byte) (this.selected ? 1 : 0));
    }
}
