package com.journeyapps.barcodescanner;

/**
 * Stand-in for internals of ZXing Android Embedded (BarcodeResult) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class b_2 {
    public app.scan.ScanResult a;
    public u_2 b;
}
