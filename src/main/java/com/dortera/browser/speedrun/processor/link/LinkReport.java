/*
 * Progress snapshot of a link task that ProgressTracker sends through broadcastReport. Its fields
 * are final, and it implements Parcelable so it can be written to a Parcel and rebuilt from one.
 * The Parcel constructor reads the fields in exactly the order writeToParcel writes them: stage,
 * progress, downloaded, total, speed, eta.
 */
package com.dortera.browser.speedrun.processor.link;

import android.os.Parcel;
import android.os.Parcelable;

public class LinkReport implements Parcelable {

    /**
     * Required by the Parcelable contract; rebuilds each instance through the Parcel constructor.
     */
    public static final Creator<LinkReport> CREATOR = new Creator<LinkReport>() {
        @Override
        public LinkReport createFromParcel(Parcel parcel) {
            return new LinkReport(parcel);
        }

        @Override
        public LinkReport[] newArray(int i) {
            return new LinkReport[i];
        }
    };
    public final String stage;
    /**
     * Percentage from ProgressTracker.percent, or -1 when the total is unknown.
     */
    public final float progress;
    public final long downloaded;
    public final long total;
    public final long speed;
    public final long eta;

    /**
     * The read order must mirror writeToParcel; swapping two of the longs would silently mix up
     * their values.
     */
    public LinkReport(Parcel in) {
        this.stage = in.readString();
        this.progress = in.readFloat();
        this.downloaded = in.readLong();
        this.total = in.readLong();
        this.speed = in.readLong();
        this.eta = in.readLong();
    }

    public LinkReport(String stage, float progress, long downloaded, long total,
                      long speed, long eta) {
        this.stage = stage;
        this.progress = progress;
        this.downloaded = downloaded;
        this.total = total;
        this.speed = speed;
        this.eta = eta;
    }

    @Override
    public final int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(stage);
        out.writeFloat(progress);
        out.writeLong(downloaded);
        out.writeLong(total);
        out.writeLong(speed);
        out.writeLong(eta);
    }
}
