/*
 * Holds one #EXT-X-STREAM-INF line along with the URI that HlsPlaylist sets from the line after
 * it, and splits attribute lists into key and value pairs.
 */
package app.download;

import android.util.ArrayMap;

public final class StreamInfo
{
  public final String infoLine;
  /** infoLine under the name the HLS variant rows read. */
  public final String line;
  public String uri;

  public StreamInfo(String infoLine)
  {
    this.infoLine = infoLine;
    this.line = infoLine;
  }

  /**
   * Commas and equals signs inside quotes are kept and the quotes dropped, so
   * BANDWIDTH=800000,CODECS="a,b" gives BANDWIDTH 800000 and CODECS a,b. A tag prefix left on the
   * line becomes part of the first key.
   */
  public static ArrayMap<String, String> parseAttributes(String infoLine) {
    ArrayMap<String, String> attrs = new ArrayMap<>();
    StringBuilder key = new StringBuilder();
    StringBuilder value = new StringBuilder();
    boolean inquote = false;
    boolean input = false;
    for (int i = 0; i < infoLine.length(); ++i) {
      char ch = infoLine.charAt(i);
      if (ch == '"') {
        inquote = !inquote;
      } else if (ch == '=' && !inquote) {
        input = true;
      } else if (ch == ',' && !inquote) {
        attrs.put(key.toString(), value.toString());
        key = new StringBuilder();
        value = new StringBuilder();
        input = false;
      } else if (input) {
        value.append(ch);
      } else {
        key.append(ch);
      }
    }
    if (key.length() > 0 && value.length() > 0) {
      attrs.put(key.toString(), value.toString());
    }
    return attrs;
  }
}
