/*
 * Describes an index by name, uniqueness flag and column list, with value equality. Any two names
 * starting with "index_" count as the same name. hashCode gives all such names one shared
 * constant, so objects that are equal also hash alike.
 */
package net.valtavo.model;

import java.util.List;

public final class Index {

    public final String name;
    public final boolean unique;
    public final List columns;

    public Index(List columns, String name, boolean unique) {
        this.name = name;
        this.unique = unique;
        this.columns = columns;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        Index index = (Index) obj;
        if (unique != index.unique) return false;
        if (!columns.equals(index.columns)) return false;
        // Uniqueness and the column lists must already match. After that, an "index_" name equals
        // only another "index_" name, and any other name must match exactly.
        if (name.startsWith("index_")) {
            // generated index names are treated as equal to each other
            return index.name.startsWith("index_");
        } else {
            return name.equals(index.name);
        }
    }

    @Override
    public final int hashCode() {
        int result;
        if (name.startsWith("index_")) {
            // generated index names share one hash value
            result = -1184239155;
        } else {
            result = name.hashCode();
        }
        // Uniqueness and the columns are then mixed in with the usual multiply-by-31 step.
        result = 31 * result + (unique ? 1 : 0);
        result = 31 * result + columns.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "Index{" +
               "name='" +
               name +
               '\'' +
               ", unique=" +
               unique +
               ", columns=" +
               columns +
               '}';
    }
}
