package com.google.common.util.concurrent;

/**
 * Stand-in for internals of Guava (AbstractTransformFuture) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class C_2 {
    public Object I;
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }
    /** setException */
    public void s(Throwable error) {
    }
    /** the step after the input future is done */
    public void r(Object unused) {
    }
}
