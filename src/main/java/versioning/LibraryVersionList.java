/*
 * Turns a set of library versions into one space-separated "name/version" string when the list is
 * built, and keeps the owning delegate beside it.
 */
package versioning;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionList {
    public final String joinedVersions;
    public final WrappedDelegate owner;

    public LibraryVersionList(Set<LibraryVersion> libraryVersions, WrappedDelegate owner) {
        // The string is built once, so later changes to the set do not show up in joinedVersions.
        joinedVersions = joinVersions(libraryVersions);
        this.owner = owner;
    }

    /** Joins the entries as "name/version", separated by single spaces. */
    public static String joinVersions(Set<LibraryVersion> libraryVersions) {
        StringBuilder builder = new StringBuilder();
        Iterator<LibraryVersion> iterator = libraryVersions.iterator();
        while (iterator.hasNext()) {
            LibraryVersion libraryVersion = iterator.next();
            builder.append(libraryVersion.libraryName);
            builder.append('/');
            builder.append(libraryVersion.version);
            // The separator goes only between entries. For {a/1, b/2} the result is "a/1 b/2" in
            // the set's iteration order, and an empty set gives "".
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }
}
