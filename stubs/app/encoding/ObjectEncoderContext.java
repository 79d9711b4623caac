package app.encoding;

import java.io.IOException;

/** Stand-in for Firebase encoders (not served on Maven Central): only the members this project calls. */
public interface ObjectEncoderContext {
  ObjectEncoderContext add(FieldDescriptor descriptor, Object value) throws IOException;

  ObjectEncoderContext addLong(FieldDescriptor descriptor, long value) throws IOException;
}
