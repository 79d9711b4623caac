package com.google.android.gms.internal.ads;

import android.os.Bundle;

import java.util.Iterator;

/**
 * The app's shared small helpers kept under this library name (a project class): string joins,
 * the settings row header and the failure of an unexpected listener.
 */
public final class V9 {
    private V9() {
    }

    public static String j(Object a, Object b) {
        return String.valueOf(a) + b;
    }

    public static String w(Object a, Object b) {
        return String.valueOf(a) + b;
    }

    public static String k(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    public static String m(StringBuilder builder, Object a, Object b) {
        return builder.append(a).append(b).toString();
    }

    /** Takes the unexpected element and gives the error to throw for it. */
    public static RuntimeException f(Iterator iterator) {
        iterator.next();
        return new ClassCastException();
    }

    /** Puts a settings row in its section and gives it its header text. */
    public static void q(Enum section, Bundle row, String slotKey, String headKey, int headRes) {
        row.putString(slotKey, section.name());
        row.putInt(headKey, headRes);
    }
}
