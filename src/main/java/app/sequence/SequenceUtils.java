/*
 * Copies a sequence into a list in one pass. An empty sequence returns the shared q_2.a, a single
 * element goes to d_2.m, and two or more fill a new ArrayList.
 */
package app.sequence;

import java.util.ArrayList;
import java.util.List;

import w3.q_2;

public abstract class SequenceUtils extends SequenceBase {

    public static List toList(Sequence sequence) {
        java.util.Iterator it = sequence.iterator();
        if (!it.hasNext()) {
            return q_2.a;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return com.google.common.reflect.d_2.m(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
