/*
 * Holds a snapshot of progress figures: path, fraction, byte counts, timing and segment tallies.
 * It can be written to and rebuilt from an Android Parcel. A Parcel stores no field names, so
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. CREATOR
 * rebuilds instances through that constructor.
 */
package com.dortera.browser.speedrun.processor.m3u8;

import android.os.Parcel;
import android.os.Parcelable;

public class M3U8Report implements Parcelable {

    public final String filePath;
    public final float progress;
    public final long totalBytes, downloadedBytes, elapsedMs, startTime;
    public final int segmentCount, failedCount;

    public M3U8Report(
        String filePath,
        float progress,
        long totalBytes,
        long downloadedBytes,
        long elapsedMs,
        long startTime,
        int segmentCount,
        int failedCount
    ) {
        this.filePath = filePath;
        this.progress = progress;
        this.totalBytes = totalBytes;
        this.downloadedBytes = downloadedBytes;
        this.elapsedMs = elapsedMs;
        this.startTime = startTime;
        this.segmentCount = segmentCount;
        this.failedCount = failedCount;
    }

    /**
     * Android's Parcelable contract looks up this static field by name to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<M3U8Report> CREATOR = new Parcelable.Creator<M3U8Report>() {
        @Override
        public final M3U8Report createFromParcel(Parcel parcel) {
            return new M3U8Report(parcel);
        }

        @Override
        public final M3U8Report[] newArray(int size) {
            return new M3U8Report[size];
        }
    };

    @Override
    public final int describeContents() {
        // Zero because no file descriptors or other special objects are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This order must match the reads in the Parcel constructor; swapping two adjacent longs
        // would silently swap their values.
        parcel.writeString(filePath);
        parcel.writeFloat(progress);
        parcel.writeLong(totalBytes);
        parcel.writeLong(downloadedBytes);
        parcel.writeLong(elapsedMs);
        parcel.writeLong(startTime);
        parcel.writeInt(segmentCount);
        parcel.writeInt(failedCount);
    }

    public M3U8Report(Parcel parcel) {
        // A null filePath survives the round trip, since writeString accepts null and readString
        // returns it.
        filePath = parcel.readString();
        progress = parcel.readFloat();
        totalBytes = parcel.readLong();
        downloadedBytes = parcel.readLong();
        elapsedMs = parcel.readLong();
        startTime = parcel.readLong();
        segmentCount = parcel.readInt();
        failedCount = parcel.readInt();
    }
}
