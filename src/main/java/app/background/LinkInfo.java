/*
 * Mutable holder of a URL, title and subtitle, each null until set.
 */
package app.background;

public final class LinkInfo {
  public String url;
  public String title;
  public String subtitle;
}
