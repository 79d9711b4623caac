package com.google.common.collect;

/**
 * Stand-in for internals of Guava (ImmutableCollection) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class c_2 {
}
