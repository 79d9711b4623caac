/*
 * Parses an HLS playlist line by line into variant streams and segments. A line that opens a tag
 * is held until the next non-blank, non-comment line, which supplies its URI and completes the
 * entry. Tags that carry a URI attribute are matched by a pattern instead. The items field shares
 * the same list object as variants.
 */
package app.download;

import app.net.FormEncoding;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HlsPlaylist
{
  public final ArrayList variants;
  public final ArrayList segments;
  /** variants under the name the HLS variant sheet reads. */
  public final ArrayList items;

  public HlsPlaylist()
  {
    variants = new ArrayList<>();
    segments = new ArrayList<>();
    items = variants;
  }

  public HlsPlaylist(InputStream input)
  {
    variants = new ArrayList<>();
    segments = new ArrayList<>();
    items = variants;
    try {
      BufferedReader in = new BufferedReader(new InputStreamReader(input));
      String line = null;
      Object tag = null;
      int index = 0;
      // Group 1 captures the tag name after "#" and group 3 the quoted URI value, e.g.
      // #EXT-X-KEY:METHOD=AES-128,URI="k" gives EXT-X-KEY and k.
      Matcher tagMatcher = Pattern.compile("^\\#(EXT\\-X\\-[^\\:]+)\\:(.*URI=\"([^\"]+).*)$").matcher("");
      while ((line = in.readLine()) != null) {
        line = line.trim();
        ++index;
        // A stream whose first trimmed line is not #EXTM3U yields empty lists.
        if (index == 1 && !"#EXTM3U".equals(line)) {
          break;
        }
        // tag is null while no #EXT-X-STREAM-INF or #EXTINF is waiting for its URI line. While one
        // waits, blank lines and other tag lines are skipped.
        if (tag == null) {
          if (line.startsWith("#EXT-X-STREAM-INF:")) {
            tag = new StreamInfo(line);
          } else if (line.startsWith("#EXTINF:")) {
            tag = new HlsSegment();
          } else if (tagMatcher.reset(line).find()) {
            String key = tagMatcher.group(1);
            String uri = tagMatcher.group(3);
            if (uri != null) {
              if ("EXT-X-KEY".equals(key)) {
                segments.add(new HlsSegment());
              } else if ("EXT-X-MAP".equals(key)) {
                segments.add(new HlsSegment());
              } else if ("EXT-X-MEDIA".equals(key)) {
                // Ignore
              } else if ("EXT-X-I-FRAME-STREAM-INF".equals(key)) {
                // Ignore
              }
            }
          }
        } else if (line.length() > 0 && !line.startsWith("#")) {
          if (tag instanceof StreamInfo) {
            ((StreamInfo)tag).uri = line;
            variants.add(((StreamInfo)tag));
          } else {
            segments.add((HlsSegment)tag);
          }
          tag = null;
        }
      }
      // Any read error ends parsing silently, keeping the entries collected so far; the stream is
      // closed in every case.
    } catch (Exception e) {
    } finally {
      try {
        input.close();
      } catch (Exception e) {
      }
    }
  }

  public void addQueryParam(String name, String param){
    this.variants.add(FormEncoding.canonicalize(name, 0, 0, " !\"#$&'()+,/:;<=>?@[\\]^`{|}~", false, false, false, false, 91));
    this.segments.add(FormEncoding.canonicalize(param, 0, 0, " !\"#$&'()+,/:;<=>?@[\\]^`{|}~", false, false, false, false, 91));
  }
}
