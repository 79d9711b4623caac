/*
 * Scalar encoder chosen by kind: kind 0 writes its value as a String, every other kind writes it
 * as a Boolean, and a value of the wrong type fails the cast.
 */
package app.json;

import app.encoding.ScalarEncoder;
import app.encoding.ScalarEncoderContext;

import java.io.IOException;

public final class ValueEncoder implements ScalarEncoder {
    public final int kind;

    public ValueEncoder(int i) {
        this.kind = i;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (this.kind) {
            case 0:
                ((ScalarEncoderContext) obj2).addString((String) obj);
                return;
            default:
                ((ScalarEncoderContext) obj2).addBoolean(((Boolean) obj).booleanValue());
                return;
        }
    }
}
