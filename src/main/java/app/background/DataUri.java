/*
 * Splits a data: URI into media type, encoding and payload with one regex, then decodes the
 * payload as Base64 or as the raw text's bytes.
 */
package app.background;

import android.util.Base64;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DataUri {

  public static final Matcher MATCHER =
      Pattern.compile("^data:([^\\;]+)\\;([^\\,]+)\\,(.+)$").matcher("");

  public final String mediaType;
  public final String encoding;
  public final String data;

  /**
   * Needs both ';' and ',', so data:text/plain;base64,AAAA gives text/plain, base64 and AAAA; null
   * or anything else leaves all three null.
   */
  public DataUri(String dataUri) {
    if (dataUri != null && MATCHER.reset(dataUri).find()) {
      mediaType = MATCHER.group(1);
      encoding = MATCHER.group(2);
      data = MATCHER.group(3);
    } else {
      mediaType = null;
      encoding = null;
      data = null;
    }
  }

  /**
   * When parsing failed, data is null and getBytes throws, so null is returned.
   */
  public byte[] decodeData() {
    byte[] bytes;
    try {
      bytes = ("base64".equals(encoding)) ? Base64.decode(data, 0) : data.getBytes();
    } catch (Exception e) {
      bytes = null;
    }
    return bytes;
  }

}
