package com.journeyapps.barcodescanner;

/**
 * Stand-in for internals of ZXing Android Embedded (SourceData) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class u_2 {
    public r_2 a;
    public int b;
    public int c;
}
