/*
 * Gives an item a title and a subtitle as strings.
 */
package app.background;

public interface Labeled {
  String getTitle();

  String getSubtitle();
}
