/*
 * Iterator driven by a resumable continuation: when no element is ready, hasNext resumes the
 * continuation, which leaves one value in nextValue, a delegated iterator in iterator, or
 * completion through g. state encodes this: 0 nothing ready, 1 reading the delegated iterator, 2
 * that iterator has an element, 3 nextValue ready, 4 finished, 5 running or failed.
 */
package app.sequence;

import java.util.NoSuchElementException;

public final class StateIterator implements java.util.Iterator, z3.c_2, K3.a_2 {

    public int state;
    public Object nextValue;
    public java.util.Iterator iterator;
    public z3.c_2 continuation;

    public final RuntimeException stateException() {
        int current = this.state;
        if (current == 4) {
            return new NoSuchElementException();
        }
        if (current != 5) {
            return new IllegalStateException("Unexpected state of the iterator: " + this.state);
        }
        return new IllegalStateException("Iterator has failed.");
    }

    @Override
    public final void g(Object obj) {
        v4.AppLookup.checkResult(obj);
        this.state = 4;
    }

    @Override
    public final z3.h_2 getContext() {
        return z3.i_2.a;
    }

    /**
     * While the continuation runs the state is 5, so an exception thrown from it leaves 5 and
     * later calls report "Iterator has failed."; after it returns, hasNext calls itself to act on
     * the state the continuation set.
     */
    @Override
    public final boolean hasNext() {
        while (true) {
            int current = this.state;
            if (current == 0) {
                break;
            }
            if (current != 1) {
                if (current == 2 || current == 3) {
                    return true;
                }
                if (current == 4) {
                    return false;
                }
                throw stateException();
            }
            java.util.Iterator it = this.iterator;
            J3.h_2.b(it);
            if (it.hasNext()) {
                this.state = 2;
                return true;
            }
            this.iterator = null;
            break;
        }
        this.state = 5;
        z3.c_2 pending = this.continuation;
        J3.h_2.b(pending);
        this.continuation = null;
        pending.g(v3.k_2.a);
        return hasNext();
    }

    @Override
    public final Object next() {
        int current = this.state;
        if (current == 0 || current == 1) {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return next();
        }
        if (current == 2) {
            this.state = 1;
            java.util.Iterator it = this.iterator;
            J3.h_2.b(it);
            return it.next();
        }
        if (current != 3) {
            throw stateException();
        }
        // nextValue is cleared so the iterator holds no reference to the element once it is
        // returned.
        this.state = 0;
        Object obj = this.nextValue;
        this.nextValue = null;
        return obj;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
