/*
 * Orders keys by rank, then by position; label and text take no part in ordering.
 */
package net.valtavo.model;

public final class SortKey implements Comparable {

    public final String label;
    public final int rank;
    public final int position;
    public final String text;

    public SortKey(String label, int rank, int position, String text) {
        this.rank = rank;
        this.position = position;
        this.label = label;
        this.text = text;
    }

    @Override
    public final int compareTo(Object o) {
        SortKey other = (SortKey) o;
        // Differences are used directly: rank 2 against 5 gives -3.
        int result = rank - other.rank;
        if (result == 0)
            return position - other.position;
        return result;
    }
}
