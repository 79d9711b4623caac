/*
 * Object encoder chosen by a numeric kind: kind 1 writes a Map.Entry as an object with key and
 * value fields, and any other kind fails with an EncodingException naming the value's class.
 */
package app.json;

import app.descriptor.FieldDescriptors;
import app.encoding.EncodingException;
import app.encoding.ObjectEncoder;
import app.encoding.ObjectEncoderContext;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
    public final int kind;

    public MapEntryEncoder(int i) {
        this.kind = i;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (this.kind) {
            case 0:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1:
                // Both fields go through the context's add, so a null key or value follows that
                // context's null rule.
                Map.Entry entry = (Map.Entry) obj;
                ObjectEncoderContext objectWriter = (ObjectEncoderContext) obj2;
                objectWriter.add(FieldDescriptors.entryKey, entry.getKey());
                objectWriter.add(FieldDescriptors.entryValue, entry.getValue());
                return;
            default:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
