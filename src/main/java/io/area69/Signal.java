/*
 * Holds an immutable record of state, priority, country, user and a premium flag, with Parcel
 * round-tripping and a one-line text form. toString maps the state number to a short label and
 * formats it together with the other fields. The Parcel constructor and writeToParcel share one
 * field order.
 */
package io.area69;

public class Signal implements android.os.Parcelable {
    public static final android.os.Parcelable.Creator<io.area69.Signal> CREATOR = new android.os.Parcelable.Creator<io.area69.Signal>() {
        @Override // android.os.Parcelable.Creator
        public final io.area69.Signal createFromParcel(android.os.Parcel parcel) {
            return new io.area69.Signal(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final io.area69.Signal[] newArray(int i) {
            return new io.area69.Signal[i];
        }
    };
    public final String country;
    public final int priority;
    public final boolean premium;
    public final int state;
    public final String user;

    public final int describeContents() {
        return 0;
    }

    public Signal(int i, int i2, java.lang.String str, java.lang.String str2, boolean z) {
        this.state = i;
        this.priority = i2;
        this.country = str;
        this.user = str2;
        this.premium = z;
    }

    /**
     * States 0, 1, 2 and 3 map to "Idl", "Ins", "Con" and "Act", and any other value maps to
     * "???". For example, state 2 with priority 5 produces a line that begins "Con 5 <> Country:
     * ".
     */
    public final java.lang.String toString() {
        int i = this.state;
        java.lang.String str;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    str = i != 3 ? "???" : "Act";
                } else {
                    str = "Con";
                }
            } else {
                str = "Ins";
            }
        } else {
            str = "Idl";
        }
        // Locale.US keeps the %d output in plain ASCII digits whatever the device's default locale
        // is.
        return java.lang.String.format(java.util.Locale.US, "%s %d <> Country: %s, User: %s, Squid: %s", str, java.lang.Integer.valueOf(this.priority), this.country, this.premium ? "Premium" : "Free", this.user);
    }

    /**
     * Reads follow writeToParcel: state, priority, country, user, then the premium flag as one
     * byte where any nonzero value means true.
     */
    public Signal(android.os.Parcel parcel) {
        this.state = parcel.readInt();
        this.priority = parcel.readInt();
        this.country = parcel.readString();
        this.user = parcel.readString();
        this.premium = parcel.readByte() != 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(android.os.Parcel parcel, int i) {
        parcel.writeInt(this.state);
        parcel.writeInt(this.priority);
        parcel.writeString(this.country);
        parcel.writeString(this.user);
        parcel.writeByte((byte) (this.premium ? 1 : 0));
    }
}
