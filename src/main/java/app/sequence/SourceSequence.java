/*
 * Wraps an Iterator (kind 0) or an Iterable (any other kind) as a Sequence. With kind 0 every
 * iterator() call returns the same iterator, so it can be walked once.
 */
package app.sequence;

import java.util.Iterator;

public final class SourceSequence implements Sequence {

    public final Object source;

    public final int kind;

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return (Iterator) source;

            default:
                return ((Iterable) source).iterator();
        }
    }

    public SourceSequence(int i, Object source) {
        this.kind = i;
        this.source = source;
    }
}
