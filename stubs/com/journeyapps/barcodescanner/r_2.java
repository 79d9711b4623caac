package com.journeyapps.barcodescanner;

/**
 * Stand-in for internals of ZXing Android Embedded (RawImageData) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class r_2 {
    public byte[] a;
    public int b;
    public int c;
}
