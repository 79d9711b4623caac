/*
 * Bundles seven immutable values into one Parcelable so they can travel across Binder. The
 * seven-argument constructor and the Parcel constructor fill the same fields. The Parcel
 * constructor must read them in exactly the order writeToParcel writes them.
 */
package io.area69;

public class Report implements android.os.Parcelable {
    public static final android.os.Parcelable.Creator<io.area69.Report> CREATOR = new android.os.Parcelable.Creator<io.area69.Report>() {
        @Override // android.os.Parcelable.Creator
        public final io.area69.Report createFromParcel(android.os.Parcel parcel) {
            return new io.area69.Report(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final io.area69.Report[] newArray(int i) {
            return new io.area69.Report[i];
        }
    };
    public final long duration;
    public final boolean resolved;
    public final String reporter;
    public final int severity;
    public final long timestamp;
    public final String subject;
    public final String summary;

    /**
     * Zero means the flattened form holds no file descriptors.
     */
    public final int describeContents() {
        return 0;
    }

    /**
     * Arguments map in order to subject, resolved, severity, timestamp, duration, summary and
     * reporter.
     */
    public Report(java.lang.String str, boolean z, int i, long j, long j2, java.lang.String str2, java.lang.String str3) {
        this.subject = str;
        this.resolved = z;
        this.severity = i;
        this.timestamp = j;
        this.duration = j2;
        this.summary = str2;
        this.reporter = str3;
    }

    public Report(android.os.Parcel parcel) {
        // Each read mirrors a write in writeToParcel; the boolean travels as one byte where any
        // nonzero value means true, and a changed order would misread every field after it.
        this.subject = parcel.readString();
        this.resolved = parcel.readByte() != 0;
        this.severity = parcel.readInt();
        this.timestamp = parcel.readLong();
        this.duration = parcel.readLong();
        this.summary = parcel.readString();
        this.reporter = parcel.readString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(android.os.Parcel parcel, int i) {
        parcel.writeString(this.subject);
        parcel.writeByte((byte) (this.resolved ? 1 : 0));
        parcel.writeInt(this.severity);
        parcel.writeLong(this.timestamp);
        parcel.writeLong(this.duration);
        parcel.writeString(this.summary);
        parcel.writeString(this.reporter);
    }
}
