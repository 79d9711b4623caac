/*
 * Pairs a source sequence with a count that TakeIterator reads; a negative count fails at
 * construction with IllegalArgumentException, while 0 is accepted.
 */
package app.sequence;

import common.TakeIterator;

import java.util.Iterator;

public final class TakeSequence implements Sequence {

    public final Sequence source;

    public final int count;

    public TakeSequence(Sequence sequence, int i) {
        this.source = sequence;
        this.count = i;
        if (!(i >= 0)) {
            throw new IllegalArgumentException(("count must be non-negative, but was " + i + '.').toString());
        }
    }

    @Override
    public final Iterator iterator() {
        return new TakeIterator(this);
    }
}
