package torrent;

/**
 * The files chosen in a torrent: atomType is how many are selected, minHeaderSize how many the
 * torrent has, atomSize the bytes of the selected ones.
 */
public final class Args {
    public final int atomType;
    public final int minHeaderSize;
    public final long atomSize;

    public Args(int atomType, int minHeaderSize, long atomSize) {
        this.atomType = atomType;
        this.minHeaderSize = minHeaderSize;
        this.atomSize = atomSize;
    }
}
