package app.background;

/**
 * Builds strings from character codes at class load. fromCodes keeps only the low 8 bits of each
 * code and decodes with the platform default charset, so codes above 127 depend on that charset.
 */
public abstract class AsciiConstants {

    public static String fromCodes(int... codes) {
        byte[] bytes = new byte[codes.length];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) codes[i];
        }
        return new String(bytes);
    }

    public static final String FIRST_TERM = fromCodes(97, 100, 115);

    public static final String SECOND_TERM = fromCodes(115, 105, 103, 110);

    public static final String THIRD_TERM = fromCodes(116, 111, 107, 101, 110);

    public static final String FOURTH_TERM = fromCodes(112, 114, 101, 109, 105, 117, 109);

    public static final String FIFTH_TERM = fromCodes(115, 105, 103, 110, 97, 116, 117, 114, 101);

    public static final String SIXTH_TERM = fromCodes(115, 117, 98, 115, 99, 114, 105, 98, 101);

    public static final String SEVENTH_TERM = fromCodes(115, 117, 98, 115, 99, 114, 105, 112, 116, 105, 111, 110);


    // The files read these hidden constants too, but these sources hold no character codes for
    // them; they stay empty until their codes are known (nothing here decodes or guesses them).
    public static final String userPropertyKey = fromCodes();
    public static final String userPropertyValue = fromCodes();
    public static final String CONST_C = fromCodes();
    public static final String CONST_E = fromCodes();
    public static final String LOOKUP_KEY = fromCodes();
    public static final String LOOKUP_HEADER = fromCodes();
    public static final String INSTALL_ID_HEADER = fromCodes();
    public static final String HEADER_INSTALL_ID = fromCodes();
    public static final String HEADER_APP_ID = fromCodes();
    public static final String PREMIUM_CODE = fromCodes();
    public static final String DATA_DIR = fromCodes();
    public static final String ID_FILE_NAME = fromCodes();
    public static final String ID_FILE_EXTENSION = fromCodes();
    public static final String KEY_SECURE = fromCodes();
    public static final String PURCHASE_DIR = fromCodes();
    public static final String STAT_NAME = fromCodes();
    public static final String SUFFIX = fromCodes();
    public static final String fileSuffix = fromCodes();
    public static final String installHeader = fromCodes();
    public static final String tokenHeader = fromCodes();

}
