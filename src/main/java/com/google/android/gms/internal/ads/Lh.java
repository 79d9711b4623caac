package com.google.android.gms.internal.ads;

/**
 * The pattern builders of one filter-list parse (a project class under a library package name).
 * They come in block/allow pairs: a/b raw regex rules, c/d other "||" rules, e/f "||" domains
 * ending in a dot, g/h plain "||" domains, i/j rules with | or *, k/l the rest. Each entry is
 * appended followed by "|".
 */
public final class Lh {
    public final Object a = new StringBuilder();
    public final Object b = new StringBuilder();
    public final Object c = new StringBuilder();
    public final Object d = new StringBuilder();
    public final Object e = new StringBuilder();
    public final Object f = new StringBuilder();
    public final Object g = new StringBuilder();
    public final Object h = new StringBuilder();
    public final Object i = new StringBuilder();
    public final Object j = new StringBuilder();
    public final Object k = new StringBuilder();
    public final Object l = new StringBuilder();
}
