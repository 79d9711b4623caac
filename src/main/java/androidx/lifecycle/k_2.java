/*
 * Interface whose single method c returns a V.c_2 value.
 */
package androidx.lifecycle;

public interface k_2 {
    V.c_2 c();
}
