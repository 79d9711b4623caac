/*
 * Pairs a source with a transform and picks the iterator by kind: 0 gives TransformIterator, 1
 * SequenceIterator, and any other value R3.e. The string constructor always uses kind 2, with the
 * input string as source and the t_2 as transform.
 */
package app.sequence;

import common.SequenceIterator;

import I3.l_2;

import R3.t_2;

import java.util.Iterator;

public final class TransformSequence implements Sequence {

    public final Object source;
    public final v3.a_2 transform;
    public final int kind;

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new TransformIterator(this);

            case 1:
                return new SequenceIterator(this);

            default:
                return new R3.e(this);
        }
    }

    public TransformSequence(Object obj, l_2 function, int i) {
        this.kind = i;
        this.source = obj;
        this.transform = function;
    }

    public TransformSequence(String input, t_2 regexName) {
        this.kind = 2;
        J3.h_2.e("input", input);
        this.source = input;
        this.transform = regexName;
    }
}
