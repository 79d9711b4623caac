package common;

import android.os.Bundle;

import java.util.Map;

/**
 * Small static helpers the compiler outlined from string building and map filling (the generated
 * binding mapper, the database names, the settings bundles).
 */
public final class ViewBindingAdapters {
  private ViewBindingAdapters() {
  }

  /** prefix followed by String.valueOf(value). */
  public static String concat(String prefix, Object value) {
    return prefix + value;
  }

  /** Puts two key/id pairs into map: key1 -> id1, key2 -> id2. */
  @SuppressWarnings("unchecked")
  public static void putPair(int id1, Map map, String key1, int id2, String key2) {
    map.put(key1, id1);
    map.put(key2, id2);
  }

  /** A bundle holding one string. */
  public static Bundle bundleOf(String key, String value) {
    Bundle bundle = new Bundle();
    bundle.putString(key, value);
    return bundle;
  }

  /** Appends the number and the suffix to builder and returns the whole text. */
  public static String appendAndBuild(StringBuilder builder, long number, String suffix) {
    builder.append(number);
    builder.append(suffix);
    return builder.toString();
  }

  /** count plus the length of the text. */
  public static int addLength(int count, String text) {
    return count + text.length();
  }

  /** prefix followed by the number, built in builder ("at index 3"). */
  public static String concat(int number, String prefix, StringBuilder builder) {
    builder.append(prefix);
    builder.append(number);
    return builder.toString();
  }
}
