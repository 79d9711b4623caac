/*
 * Snapshot of an active tunnel session (country, elapsed seconds, byte counters, endpoint and
 * address) that crosses process boundaries as a Parcelable. writeToParcel and the parcel
 * constructor share one field order: country, duration, received, sent, endpoint, address.
 * Changing either side alone shifts every later field.
 */
package com.dortera.browser.vpn;

import android.os.Parcel;
import android.os.Parcelable;

public class Report implements Parcelable {

    public static final Parcelable.Creator<Report> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new Report(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new Report[size];
        }
    };
    public final long bytesReceived;
    public final long bytesSent;
    /**
     * Whole seconds; VPN.buildReport narrows a long difference of seconds to int.
     */
    public final int duration;

    public final String address;

    public final String country;

    public final String endpoint;

    public Report(Parcel parcel) {
        this.country = parcel.readString();
        this.duration = parcel.readInt();
        // Both counters are longs, so swapping these two reads would silently exchange the
        // received and sent totals with no error.
        this.bytesReceived = parcel.readLong();
        this.bytesSent = parcel.readLong();
        this.endpoint = parcel.readString();
        this.address = parcel.readString();
    }

    public Report(String country, int duration, long received, long sent, String endpoint, String address) {
        this.country = country;
        this.duration = duration;
        this.bytesReceived = received;
        this.bytesSent = sent;
        this.endpoint = endpoint;
        this.address = address;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.country);
        parcel.writeInt(this.duration);
        parcel.writeLong(this.bytesReceived);
        parcel.writeLong(this.bytesSent);
        parcel.writeString(this.endpoint);
        parcel.writeString(this.address);
    }
}
