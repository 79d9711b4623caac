package app.download;

/**
 * One progress sample of a download: byte counts, percent (-1 while the total is unknown), speed
 * in bytes per second and the seconds left (-1 when unknown).
 */
public final class DownloadProgress {
    public final long totalBytes;
    public final long downloadedBytes;
    public final float percent;
    public final long speed;
    public final long eta;

    public DownloadProgress(long totalBytes, long downloadedBytes, float percent, long speed, long eta) {
        this.totalBytes = totalBytes;
        this.downloadedBytes = downloadedBytes;
        this.percent = percent;
        this.speed = speed;
        this.eta = eta;
    }
}
