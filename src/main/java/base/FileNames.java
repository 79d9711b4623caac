package base;

/** Names of the app's own files. */
public final class FileNames {
    /** Extension of a purchased pack's cache file in PurchaseManager.cacheDir ("<pack>.<extension>"). */
    public static final String extension = "pack";

    private FileNames() {
    }
}
