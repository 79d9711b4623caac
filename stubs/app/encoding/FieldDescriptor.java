package app.encoding;

/** Stand-in for Firebase encoders (not served on Maven Central): only the members this project calls. */
public final class FieldDescriptor {
  public final String name;

  public FieldDescriptor(String name) {
    this.name = name;
  }
}
