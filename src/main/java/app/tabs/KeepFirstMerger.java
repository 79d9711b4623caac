/*
 * Merges two ArrayLists by returning the first unchanged; the second is cast but not used.
 */
package app.tabs;

import java.util.ArrayList;
import java.util.function.BinaryOperator;

public final class KeepFirstMerger implements BinaryOperator {

    @Override
    public Object apply(Object first, Object second) {
        ArrayList list = (ArrayList) first;
        ArrayList other = (ArrayList) second;
        return list;
    }

}
