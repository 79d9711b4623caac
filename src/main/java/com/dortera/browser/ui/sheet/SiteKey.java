/*
 * Value object pairing a name with an enabled flag, usable as a map or set key because equals and
 * hashCode both use the same two fields. A null name is stored as "XX", so name is never null and
 * the methods need no null checks. toString prints the class name with the fields labelled a and
 * b, as in SiteKey[a=XX, b=true].
 */
package com.dortera.browser.ui.sheet;

public final class SiteKey {

  public final boolean enabled;
  public final String name;

  public SiteKey(String name, boolean enabled) {
    this.name = name == null ? "XX" : name;
    this.enabled = enabled;
  }

  @Override
  public final boolean equals(Object other) {
    if (other instanceof SiteKey) {
      SiteKey key = (SiteKey) other;
      return this.enabled == key.enabled && this.name.equals(key.name);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int result = Boolean.hashCode(enabled);
    result = 31 * result + name.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    Object[] values = {name, enabled};
    String[] fieldNames = "a;b".split(";");
    StringBuilder result = new StringBuilder();
    result.append(getClass().getSimpleName()).append("[");
    for (int i = 0; i < fieldNames.length; i++) {
      result.append(fieldNames[i]).append("=").append(values[i]);
      if (i != fieldNames.length - 1) {
        result.append(", ");
      }
    }
    result.append("]");
    return result.toString();
  }

}
