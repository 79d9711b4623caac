package com.dortera.browser.core.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Parcelable media description. The Parcel constructor and writeToParcel must handle the same
 * fields in the same order.
 */
public class Sniffer$Media  implements Parcelable {

    /**
     * the size of media file.
     */
    public final long length;

    /**
     * remote url of media file.
     */
    public final String url;

    /**
     * media type.
     */
    public final String mimeType;

    /**
     * if media file is streamed
     */
    public final boolean isStream;

    /**
     * title of media file
     */
    public final String title;

    /**
     * extra urls of media file.
     */
    public final ArrayList extraUrls;


    /**
     * if there is audio present in media.
     */
    public final boolean hasAudio;

    /**
     * if there is video present in media.
     */
    public final boolean hasVideo;

    /**
     * What the sniffer sheets show and pass on: mime (= mimeType), the file extension, when
     * the media was found (ms), whether it is a preferred format, and the request headers
     * ("Name: value" strings). Whoever records a sniffed media fills them; they are parcelled after
     * the fields above.
     */
    public String mime, extension;
    public long timestamp;
    public boolean preferred;
    public ArrayList headers = new ArrayList();



    /** A media the page reported by its address; its type comes from the address (DetailParts). */
    public Sniffer$Media(String url, String mime) {
        this.length = -1;
        this.url = url;
        this.mimeType = mime;
        this.isStream = mime != null && mime.contains("mpegurl");
        this.title = null;
        this.extraUrls = new ArrayList();
        this.hasAudio = mime != null && (mime.startsWith("audio/") || mime.startsWith("video/"));
        this.hasVideo = mime != null && mime.startsWith("video/");
        this.mime = mime;
    }

    /**
     * Reads in exactly the order writeToParcel writes. A change on one side only shifts and
     * corrupts every later field.
     */
    public Sniffer$Media(Parcel in) {
        length = in.readLong();
        url = in.readString();
        mimeType = in.readString();
        // Booleans travel as one byte. Any non-zero byte reads as true.
        isStream = in.readByte() != 0;
        title = in.readString();
        // A null list written by writeStringList comes back as null and is replaced by an empty
        // list, so null does not survive a round trip.
        ArrayList ex = in.createStringArrayList();
        if (ex==null) // never keep a null list
            ex = new ArrayList<String>();
        extraUrls = ex;
        hasAudio = in.readByte() != 0;
        hasVideo = in.readByte() != 0;
        mime = mimeType;
        extension = in.readString();
        timestamp = in.readLong();
        preferred = in.readByte() != 0;
        headers = in.createStringArrayList();

    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(length);
        dest.writeString(url);
        dest.writeString(mimeType);
        dest.writeByte((byte) (isStream ? 1 : 0));
        dest.writeString(title);
        dest.writeStringList(extraUrls);
        dest.writeByte((byte) (hasAudio ? 1 : 0));
        dest.writeByte((byte) (hasVideo ? 1 : 0));
        dest.writeString(extension);
        dest.writeLong(timestamp);
        dest.writeByte((byte) (preferred ? 1 : 0));
        dest.writeStringList(headers);
    }


    public static final Parcelable.Creator<Sniffer$Media> CREATOR
            = new Parcelable.Creator() {
        public Sniffer$Media createFromParcel(Parcel in) {
            return new Sniffer$Media(in);
        }

        public Sniffer$Media[] newArray(int size) {
            return new Sniffer$Media[size];
        }
    };





}
