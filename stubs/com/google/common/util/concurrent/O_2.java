package com.google.common.util.concurrent;

/**
 * Stand-in for internals of Guava (Futures.getDone; delegates to it) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class O_2 {
    public static Object b(java.util.concurrent.Future future) throws java.util.concurrent.ExecutionException {
        return Futures.getDone(future);
    }
}
