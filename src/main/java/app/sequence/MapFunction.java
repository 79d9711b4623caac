/*
 * A single function object whose behavior is picked by kind, with owner supplying the object each
 * mode works on. Kinds 0 and 1 forward to owner's methods, kind 2 prunes daily usage preferences
 * to the current day, and any other kind renders a collection element as text.
 */
package app.sequence;

import I3.l_2;

import app.proxy.DailyUsage;
import common.Strings;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class MapFunction implements l_2 {

    public final Object owner;

    public final int kind;

    @Override
    public final Object h(Object obj) {
        switch (this.kind) {
            case 0:
                J3.h_2.e("it", obj);
                return ((R3.b_2) owner).a();

            case 1:
                int intValue = ((Integer) obj).intValue();
                return ((R3.i_2) owner).b(intValue);

            case 2:
                // Every set-valued entry that contains today's date key is replaced by a read-only
                // set holding only that key and is counted; the others are removed. countKey then
                // holds that count, or is removed when it is 0. With three sets of which two
                // contain today, two remain and countKey is 2.
                M.b_2 preferences = (M.b_2) obj;
                DailyUsage usage = (DailyUsage) owner;
                long count = 0;

                // Keep only today's entry in each set-valued preference and drop the others
                for (Map.Entry entry : (Set<Map.Entry>) preferences.a().entrySet()) {
                    if (entry.getValue() instanceof Set) {
                        M.e key = (M.e) entry.getKey();
                        Set values = (Set) entry.getValue();
                        String today = usage.dateKey(System.currentTimeMillis());
                        if (values.contains(today)) {
                            Object[] elements = {today};
                            HashSet set = new HashSet<>(1);
                            Object element = elements[0];
                            Objects.requireNonNull(element);
                            if (!set.add(element)) {
                                throw new IllegalArgumentException(Strings.concat("duplicate element: ", element));
                            }
                            preferences.d(key, Collections.unmodifiableSet(set));
                            count++;
                        } else {
                            preferences.c(key);
                        }
                    }
                }
                M.e countKey = DailyUsage.countKey;
                if (count == 0) {
                    preferences.c(countKey);
                } else {
                    preferences.d(countKey, count);
                }
                return null;

            default:
                // Printing the owning collection's own reference as "(this Collection)" keeps a
                // collection that contains itself from recursing while being printed.
                return obj == (w3.a_2) owner ? "(this Collection)" : String.valueOf(obj);
        }
    }

    public MapFunction(int i3, Object objects) {
        this.kind = i3;
        this.owner = objects;
    }
}
