package com.journeyapps.barcodescanner;

/**
 * Stand-in for internals of ZXing Android Embedded (BarcodeCallback) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface a_2 {
    void b(b_2 result);
    default void onItemsChanged(java.util.List list) {
    }
}
