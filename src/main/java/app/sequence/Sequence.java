/*
 * A source of elements that callers read only by asking for an iterator.
 */
package app.sequence;

import java.util.Iterator;

public interface Sequence {

    Iterator iterator();
}
