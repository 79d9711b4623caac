/*
 * Adapts a TransformSequence to Iterable for for-each loops; each iterator() call builds a new
 * R3.e over it.
 */
package app.sequence;

public final class SequenceIterable implements java.lang.Iterable, K3.a_2 {

    public final TransformSequence sequence;

    @Override
    public final java.util.Iterator iterator() {
        return new R3.e(sequence);
    }

    public SequenceIterable(TransformSequence sequence) {
        this.sequence = sequence;
    }
}
