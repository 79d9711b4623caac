package app.sort;

/**
 * An entry with a rank (SortComparator's default kind orders by rank).
 */
public class SortEntry {
    public int rank;
}
