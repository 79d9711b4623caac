package app.descriptor;

import app.encoding.FieldDescriptor;

/** Stand-in for Firebase encoders (not served on Maven Central): only the members this project calls. */
public final class FieldDescriptors {
  public static final FieldDescriptor entryKey = new FieldDescriptor("key");
  public static final FieldDescriptor entryValue = new FieldDescriptor("value");
}
