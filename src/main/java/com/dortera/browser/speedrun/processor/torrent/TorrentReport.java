/*
 * Holds an immutable snapshot of one torrent's state: its name, progress, byte counts, elapsed
 * value, file selection string and peer and seed counts. As a Parcelable it can pass between
 * Android components. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, because a Parcel stores values without their names.
 */
package com.dortera.browser.speedrun.processor.torrent;

import android.os.Parcel;
import android.os.Parcelable;

public class TorrentReport implements Parcelable {

    /**
     * Android looks up this static CREATOR to rebuild reports from a Parcel and to allocate typed
     * arrays of them.
     */
    public static final Creator<TorrentReport> CREATOR = new Creator<>() {
        @Override
        public TorrentReport createFromParcel(Parcel source) {
            return new TorrentReport(source);
        }

        @Override
        public TorrentReport[] newArray(int size) {
            return new TorrentReport[size];
        }
    };

    public final String name;
    public final float progress;
    public final long totalSize;
    public final long downloaded;
    public final long uploaded;
    public final long elapsed;
    public final String selection;
    public final int peers;
    public final int seeds;

    /**
     * Reads in exactly the order writeToParcel writes; adding or moving a field in only one of the
     * two shifts every later read onto the wrong value.
     */
    public TorrentReport(Parcel parcel) {
        this.name = parcel.readString();
        this.progress = parcel.readFloat();
        this.totalSize = parcel.readLong();
        this.downloaded = parcel.readLong();
        this.uploaded = parcel.readLong();
        this.elapsed = parcel.readLong();
        this.selection = parcel.readString();
        this.peers = parcel.readInt();
        this.seeds = parcel.readInt();
    }

    public TorrentReport(String name, float progress, long totalSize, long downloaded, long uploaded, long elapsed, String selection, int peers, int seeds) {
        this.name = name;
        this.progress = progress;
        this.totalSize = totalSize;
        this.downloaded = downloaded;
        this.uploaded = uploaded;
        this.elapsed = elapsed;
        this.selection = selection;
        this.peers = peers;
        this.seeds = seeds;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeFloat(progress);
        dest.writeLong(totalSize);
        dest.writeLong(downloaded);
        dest.writeLong(uploaded);
        dest.writeLong(elapsed);
        dest.writeString(selection);
        dest.writeInt(peers);
        dest.writeInt(seeds);
    }
}
