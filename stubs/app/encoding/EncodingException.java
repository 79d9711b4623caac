package app.encoding;

/** Stand-in for Firebase encoders (not served on Maven Central): only the members this project calls. */
public final class EncodingException extends RuntimeException {
  public EncodingException(String message) {
    super(message);
  }

  public EncodingException(String message, Exception cause) {
    super(message, cause);
  }
}
