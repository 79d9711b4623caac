package app.encoding;

import java.io.IOException;

/** Stand-in for Firebase encoders (not served on Maven Central): only the members this project calls. */
public interface ScalarEncoderContext {
  ScalarEncoderContext addString(String value) throws IOException;

  ScalarEncoderContext addBoolean(boolean value) throws IOException;
}
