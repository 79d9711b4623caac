/*
 * Holds a library name and its version as an immutable value that compares, hashes and prints by
 * both fields.
 */
package versioning;

import com.google.android.gms.internal.ads.V9;

/** A library and its version. */
public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    /**
     * Only version is checked for null; a null libraryName is stored, and then equals and hashCode
     * throw a NullPointerException when they reach it.
     */
    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersion) {
            LibraryVersion other = (LibraryVersion) o;
            String otherName = other.libraryName;
            if (this.libraryName.equals(otherName) && version.equals(other.version)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes both field hashes, so two instances that equals accepts always give the same hash.
        return (libraryName.hashCode() ^ 0xf4243) * 1000003 ^ version.hashCode();
    }

    @Override
    public final String toString() {
        return V9.m(new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version="), version, "}");
    }
}
