package com.google.zxing.oned.rss.expanded.decoders;

/**
 * Stand-in for internals of ZXing (GeneralAppIdDecoder) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class m_2 {
    public final bits.BitSequence information;
    public m_2(bits.BitSequence information) {
        this.information = information;
    }
}
