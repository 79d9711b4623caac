package app.scan;

/**
 * Stand-in for internals of ZXing (Result) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ScanResult {
    public String text;
    public com.google.zxing.BarcodeFormat format;
    public byte[] rawBytes;
    public java.util.Map metadata;
}
