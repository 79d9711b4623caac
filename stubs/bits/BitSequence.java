package bits;

/**
 * Stand-in for internals of ZXing (BitArray) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class BitSequence {
}
