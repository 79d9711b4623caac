package decoding;

/**
 * Stand-in for internals of ZXing (NotFoundException) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class DecodeException extends Exception {
}
