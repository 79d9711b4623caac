package app.encoding;

import java.io.IOException;

/** Stand-in for Firebase encoders (not served on Maven Central): only the members this project calls. */
public interface ScalarEncoder {
  void encode(Object value, Object context) throws IOException;
}
