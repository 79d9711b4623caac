package app.list;

/**
 * An entry kept in list order (SortComparator kind 14 orders by position).
 */
public class ListEntry {
    public int position;
}
