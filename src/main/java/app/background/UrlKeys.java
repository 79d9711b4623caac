/*
 * Builds lowercase search keys for links: describeLink splits a URL into its parts and decodes an
 * internationalised host to Unicode. It then joins host, parts and title after normalizeText turns
 * every run of non-word characters into one space.
 */
package app.background;

import android.net.Uri;
import android.text.TextUtils;

import java.net.IDN;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class UrlKeys {
  /**
   * Matches the empty positions between word and non-word characters, so splitting a-b gives a, -
   * and b.
   */
  public static final Pattern wordBoundary = Pattern.compile("(?<=\\W)(?=\\w)|(?<=\\w)(?=\\W)");
  /** wordBoundary under the name the space panel's highlighter uses. */
  public static final Pattern wordSplitter = wordBoundary;
  public static final Matcher nonWordMatcher =
      Pattern.compile("[^\\p{L}\\p{M}\\p{Nd}\\p{No}\\p{So}]+").matcher("");

  public static String describeLink(String urlString, String title) {
    if (urlString == null) {
      return "";
    }
    try {
      ArrayList parts = new ArrayList();
      Uri uri = Uri.parse(urlString);
      String host = uri.getHost();
      if (host == null) {
        return "";
      }
      String decodedHost = IDN.toUnicode(host);
      String scheme = uri.getScheme();
      parts.add(scheme == null ? "" : scheme);
      String userInfo = uri.getUserInfo();
      parts.add(userInfo == null ? "" : userInfo);
      parts.add(decodedHost == null ? "" : decodedHost);
      int port = uri.getPort();
      parts.add(port > 0 ? String.valueOf(port) : "");
      String path = uri.getPath();
      parts.add(path == null ? "" : path);
      String query = uri.getQuery();
      parts.add(query == null ? "" : query);
      String fragment = uri.getFragment();
      parts.add(fragment == null ? "" : fragment);
      return " "
          + normalizeText(decodedHost)
          + ", "
          + normalizeText(TextUtils.join(" ", parts))
          + ", "
          + (title == null ? "" : normalizeText(title));
    } catch (Exception e) {
      return "";
    }
  }

  public static String normalizeText(String input) {
    Matcher matcher = nonWordMatcher;
    // Locked because the matcher is shared; if the replacement throws, result stays null and an
    // empty string is returned.
    synchronized (matcher) {
      String result = null;
      try {
        result = matcher.reset(input).replaceAll(" ").toLowerCase().trim();
      } catch (Exception e) {
      }
      return result == null ? "" : result;
    }
  }

  /** describeLink under the name the chrome client calls it by. */
  public static String build(String urlString, String title) {
    return describeLink(urlString, title);
  }
}
