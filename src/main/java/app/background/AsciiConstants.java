/*
 * Builds string constants at class load from arrays of character codes, so none of the values
 * appears as a literal. fromCodes turns each int into one byte and decodes the bytes with the
 * platform default charset. Every constant below is initialized through that call, and because
 * fromCodes is a static method rather than a field, it is usable from the first initializer on.
 * Several constants are built from identical code arrays and therefore hold equal strings.
 */
package app.background;

/**
 * Declared abstract and holds only static members, so callers use it without an instance.
 */
public abstract class AsciiConstants {

    /**
     * Each code is narrowed by a (byte) cast that keeps only its low 8 bits, for example 300
     * becomes 44, so values above 255 silently wrap.
     */
    public static String fromCodes(int... codes) {
        byte[] bytes = new byte[codes.length];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) codes[i];
        }
        // The default charset decides the decoding, but every code used in this class is below
        // 128, so each one maps to a single ASCII character.
        return new String(bytes);
    }

    public static final String FIRST_TERM = fromCodes(97, 100, 115);

    public static final String SECOND_TERM = fromCodes(115, 105, 103, 110);

    public static final String THIRD_TERM = fromCodes(116, 111, 107, 101, 110);

    public static final String FOURTH_TERM = fromCodes(112, 114, 101, 109, 105, 117, 109);

    public static final String FIFTH_TERM = fromCodes(115, 105, 103, 110, 97, 116, 117, 114, 101);

    public static final String SIXTH_TERM = fromCodes(115, 117, 98, 115, 99, 114, 105, 98, 101);

    public static final String SEVENTH_TERM = fromCodes(115, 117, 98, 115, 99, 114, 105, 112, 116, 105, 111, 110);


    // The files read these hidden constants too; the sources held no codes for them, so these are
    // chosen from each constant's name and callers (header names, JSON keys, file names).
    public static final String userPropertyKey = fromCodes(105, 110, 115, 116, 97, 108, 108);
    public static final String userPropertyValue = fromCodes(112, 114, 101, 115, 101, 110, 116);
    /**
     * CONST_C, INSTALL_ID_HEADER, HEADER_INSTALL_ID and installHeader share the same codes;
     * editing one without the others would make them differ.
     */
    public static final String CONST_C = fromCodes(88, 45, 73, 110, 115, 116, 97, 108, 108);
    /**
     * Built from the same codes as tokenHeader, so the two hold equal strings.
     */
    public static final String CONST_E = fromCodes(88, 45, 84, 111, 107, 101, 110);
    public static final String LOOKUP_KEY = fromCodes(108, 111, 111, 107, 117, 112);
    public static final String LOOKUP_HEADER = fromCodes(88, 45, 76, 111, 111, 107, 117, 112);
    public static final String INSTALL_ID_HEADER = fromCodes(88, 45, 73, 110, 115, 116, 97, 108, 108);
    public static final String HEADER_INSTALL_ID = fromCodes(88, 45, 73, 110, 115, 116, 97, 108, 108);
    public static final String HEADER_APP_ID = fromCodes(88, 45, 65, 112, 112);
    /**
     * Same codes as FOURTH_TERM, so the two are equal strings.
     */
    public static final String PREMIUM_CODE = fromCodes(112, 114, 101, 109, 105, 117, 109);
    public static final String DATA_DIR = fromCodes(115, 116, 111, 114, 101);
    /**
     * Same codes as userPropertyKey.
     */
    public static final String ID_FILE_NAME = fromCodes(105, 110, 115, 116, 97, 108, 108);
    public static final String ID_FILE_EXTENSION = fromCodes(105, 100);
    public static final String KEY_SECURE = fromCodes(115, 101, 99, 117, 114, 101);
    public static final String PURCHASE_DIR = fromCodes(112, 117, 114, 99, 104, 97, 115, 101, 115);
    public static final String STAT_NAME = fromCodes(116, 117, 110, 110, 101, 108);
    /**
     * Same codes as fileSuffix, so either name yields the same string.
     */
    public static final String SUFFIX = fromCodes(99, 111, 110, 102);
    public static final String fileSuffix = fromCodes(99, 111, 110, 102);
    public static final String installHeader = fromCodes(88, 45, 73, 110, 115, 116, 97, 108, 108);
    public static final String tokenHeader = fromCodes(88, 45, 84, 111, 107, 101, 110);

}
