/*
 * Holds one selectable country entry and flattens it into a Parcel and back. Values come either
 * from the three-argument constructor, which derives displayName from the code, or from a Parcel.
 * selected is the only field that can change after construction.
 */
package io.area69;

public class DataCenter$Country implements android.os.Parcelable {
    /**
     * Parcel looks up this field to rebuild objects through the Parcel constructor below.
     */
    public static final android.os.Parcelable.Creator<io.area69.DataCenter$Country> CREATOR = new android.os.Parcelable.Creator<io.area69.DataCenter$Country>() {
        @Override // android.os.Parcelable.Creator
        public final io.area69.DataCenter$Country createFromParcel(android.os.Parcel parcel) {
            return new io.area69.DataCenter$Country(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final io.area69.DataCenter$Country[] newArray(int i) {
            return new io.area69.DataCenter$Country[i];
        }
    };
    public final String countryCode;
    public final String displayName;
    public final boolean enabled;
    /**
     * The three-argument constructor never sets this field, so it starts as false.
     */
    public boolean selected;
    public final float weight;

    public final int describeContents() {
        return 0;
    }

    public DataCenter$Country(java.lang.String str, float f, boolean z) {
        this.countryCode = str;
        this.weight = f;
        this.enabled = z;
        // The locale has an empty language and only a country, so getDisplayName gives the
        // country's name in the default locale, for example "United States" for "US" when the
        // default is English.
        this.displayName = new java.util.Locale("", str).getDisplayName();
    }

    public DataCenter$Country(android.os.Parcel parcel) {
        // Reads follow writeToParcel exactly: code, name, weight, enabled, selected; changing one
        // order without the other shifts every later field.
        this.countryCode = parcel.readString();
        this.displayName = parcel.readString();
        this.weight = parcel.readFloat();
        this.enabled = parcel.readByte() != 0;
        this.selected = parcel.readByte() != 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(android.os.Parcel parcel, int i) {
        parcel.writeString(this.countryCode);
        parcel.writeString(this.displayName);
        parcel.writeFloat(this.weight);
        parcel.writeByte((byte) (this.enabled ? 1 : 0));
        parcel.writeByte((byte) (this.selected ? 1 : 0));
    }
}
