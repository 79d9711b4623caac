/*
 * Parcelable status message for the VPN state machine, holding a numeric state, an attempt
 * counter, the country and a server string. It is marshalled to bytes for the binder interface and
 * sent as a broadcast extra, and toString gives a short log form.
 */
package com.dortera.browser.vpn;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class Signal implements Parcelable {

    public static final Creator<Signal> CREATOR = new Creator<Signal>() {
        @Override
        public Signal createFromParcel(Parcel in) {
            return new Signal(in);
        }

        @Override
        public Signal[] newArray(int size) {
            return new Signal[size];
        }
    };

    public final int attempt;
    public final String country;
    /**
     * Values 0 to 3 are labelled in toString; any other value prints "???".
     */
    public final int state;
    public final String server;

    public Signal(Parcel in) {
        this.state = in.readInt();
        // The read order is state, attempt, country, server, mirroring writeToParcel; the other
        // constructor takes country first instead.
        this.attempt = in.readInt();
        this.country = in.readString();
        this.server = in.readString();
    }

    public Signal(String country, int state, int attempt, String server) {
        this.state = state;
        this.attempt = attempt;
        this.country = country;
        this.server = server;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        Locale locale = Locale.US;
        int code = this.state;
        // For example, state 2, attempt 1, country "FR" and server null print "Con 1 <> Country:
        // FR, Squid: null".
        return (code != 0 ? code != 1 ? code != 2 ? code != 3 ? "???" : "Act" : "Con" : "Ins" : "Idl") + " " + this.attempt + " <> Country: " + this.country + ", Squid: " + this.server;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.state);
        parcel.writeInt(this.attempt);
        parcel.writeString(this.country);
        parcel.writeString(this.server);
    }
}
