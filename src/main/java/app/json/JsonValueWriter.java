/*
 * Streams Java objects as JSON through Android's JsonWriter. The same writer serves as the context
 * that object encoders add named fields to and the one that scalar encoders write bare values to.
 * encodeValue picks a form for each value by its type and recurses into arrays, collections and
 * maps. Named fields pass through encodeField, which applies the null-skipping rule before handing
 * the value back to encodeValue. Encoders for other types are looked up in two maps keyed by exact
 * class, and IOExceptions from the writer leave encodeValue unchecked.
 */
package app.json;

import android.util.Base64;
import android.util.JsonWriter;

import app.encoding.EncodingException;
import app.encoding.FieldDescriptor;
import app.encoding.ObjectEncoder;
import app.encoding.ObjectEncoderContext;
import app.encoding.ScalarEncoder;
import app.encoding.ScalarEncoderContext;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class JsonValueWriter implements ObjectEncoderContext, ScalarEncoderContext {
    /**
     * Read by checkNotClosed before writes; the constructor sets it to true.
     */
    public final boolean open;
    public final JsonWriter writer;
    /**
     * Keyed by exact runtime class, so a subclass does not pick up its parent's encoder; these
     * encoders write fields inside an object this writer opens for them.
     */
    public final HashMap objectEncoders;
    /**
     * Also keyed by exact class; these encoders write one bare value and are tried only after
     * objectEncoders finds nothing.
     */
    public final HashMap valueEncoders;
    public final MapEntryEncoder fallbackEncoder;
    /**
     * When true, a field whose value is null is left out entirely rather than written as JSON
     * null.
     */
    public final boolean ignoreNullValues;

    public JsonValueWriter(BufferedWriter bufferedWriter, HashMap hashMap, HashMap hashMap2, MapEntryEncoder mapEntryEncoder, boolean z) {
        this.open = true;
        this.writer = new JsonWriter(bufferedWriter);
        this.objectEncoders = hashMap;
        this.valueEncoders = hashMap2;
        this.fallbackEncoder = mapEntryEncoder;
        this.ignoreNullValues = z;
    }

    public final void checkNotClosed() {
        if (this.open) {
            return;
        }
        throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
    }

    @Override
    public final ScalarEncoderContext addString(String str) throws IOException {
        checkNotClosed();
        this.writer.value(str);
        return this;
    }

    @Override
    public final ScalarEncoderContext addBoolean(boolean z) throws IOException {
        checkNotClosed();
        this.writer.value(z);
        return this;
    }

    /**
     * Delegates to encodeField, so the null-skipping rule also holds for fields added by object
     * encoders.
     */
    @Override
    public final ObjectEncoderContext add(FieldDescriptor descriptor, Object obj) throws IOException {
        encodeField(descriptor.name, obj);
        return this;
    }

    /**
     * The order of checks matters: null, numbers, arrays, collections, maps, then registered
     * object encoders, registered scalar encoders, enums and finally the fallback encoder.
     */
    public final JsonValueWriter encodeValue(Object obj) {
        try {
            JsonWriter jsonWriter = this.writer;
            if (obj == null) {
                jsonWriter.nullValue();
            } else {
                boolean z = obj instanceof Number;
                if (z) {
                    jsonWriter.value((Number) obj);
                } else {
                    if (obj.getClass().isArray()) {
                        if (obj instanceof byte[]) {
                            byte[] bArr2 = (byte[]) obj;
                            checkNotClosed();
                            // A byte array becomes one Base64 string instead of an array of
                            // numbers; flag 2 is Base64.NO_WRAP, so the string has no line breaks.
                            jsonWriter.value(Base64.encodeToString(bArr2, 2));
                        } else {
                            jsonWriter.beginArray();
                            if (obj instanceof int[]) {
                                for (int i2 : (int[]) obj) {
                                    jsonWriter.value(i2);
                                }
                            } else if (obj instanceof long[]) {
                                for (long j : (long[]) obj) {
                                    checkNotClosed();
                                    jsonWriter.value(j);
                                }
                            } else if (obj instanceof double[]) {
                                for (double d : (double[]) obj) {
                                    jsonWriter.value(d);
                                }
                            } else if (obj instanceof boolean[]) {
                                for (boolean z2 : (boolean[]) obj) {
                                    jsonWriter.value(z2);
                                }
                            } else if (obj instanceof Number[]) {
                                // Boxed element arrays recurse, so each element, null included,
                                // takes the normal path.
                                for (Number number : (Number[]) obj) {
                                    encodeValue(number);
                                }
                            } else {
                                for (Object obj2 : (Object[]) obj) {
                                    encodeValue(obj2);
                                }
                            }
                            jsonWriter.endArray();
                        }
                    } else if (obj instanceof Collection) {
                        jsonWriter.beginArray();
                        for (Object obj3 : (Collection) obj) {
                            encodeValue(obj3);
                        }
                        jsonWriter.endArray();
                    } else if (obj instanceof Map) {
                        jsonWriter.beginObject();
                        // Each entry is written as a field, so with ignoreNullValues set, an entry
                        // with a null value is dropped from the output object.
                        for (Map.Entry<?, ?> entry : ((Map<?, ?>) obj).entrySet()) {
                            Object key = entry.getKey();
                            Object value = entry.getValue();
                            try {
                                encodeField((String) key, value);
                            } catch (ClassCastException e) {
                                // A non-String key fails the cast and is reported as an
                                // EncodingException that names the key and its type.
                                throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.",
                                        key, key.getClass()), e);
                            }
                        }
                        jsonWriter.endObject();
                    } else {
                        // Object encoders take precedence over scalar encoders for the same class;
                        // the writer opens and closes the object around the encoder's calls.
                        ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
                        if (objectEncoder != null) {
                            jsonWriter.beginObject();
                            objectEncoder.encode(obj, this);
                            jsonWriter.endObject();
                        } else {
                            ScalarEncoder scalarEncoder = (ScalarEncoder) this.valueEncoders.get(obj.getClass());
                            if (scalarEncoder != null) {
                                scalarEncoder.encode(obj, this);
                            } else if (obj instanceof Enum) {
                                // An enum with no registered encoder is written as its constant
                                // name; a constant RED becomes the string "RED".
                                String name = ((Enum) obj).name();
                                checkNotClosed();
                                jsonWriter.value(name);
                            } else {
                                // Any unmatched value goes to fallbackEncoder inside a freshly
                                // opened object.
                                jsonWriter.beginObject();
                                this.fallbackEncoder.encode(obj, this);
                                // the fallback encoder is not expected to return normally
                                throw null;
                            }
                        }
                    }
                }
            }
            return this;
        } catch (IOException ex) {
            // Rethrown unchecked, so encodeValue needs no throws clause yet still fails on writer
            // errors.
            throw sneakyThrow(ex);
        }
    }

    @Override
    public final ObjectEncoderContext addLong(FieldDescriptor descriptor, long j) throws IOException {
        // Writes the name and value directly rather than through encodeField; a primitive long is
        // never null, so the null rule has nothing to skip.
        String str = descriptor.name;
        checkNotClosed();
        this.writer.name(str);
        checkNotClosed();
        this.writer.value(j);
        return this;
    }

    /**
     * Example: with ignoreNullValues true, ("id", null) writes nothing; with it false, the same
     * call writes "id": null. A name is written only when a value follows, since JsonWriter needs
     * a value after each name.
     */
    public final JsonValueWriter encodeField(String str, Object obj) throws IOException {
        boolean z = this.ignoreNullValues;
        JsonWriter jsonWriter = this.writer;
        if (z) {
            if (obj != null) {
                checkNotClosed();
                jsonWriter.name(str);
                encodeValue(obj);
            }
        } else {
            checkNotClosed();
            jsonWriter.name(str);
            if (obj == null) {
                jsonWriter.nullValue();
            } else {
                encodeValue(obj);
            }
        }
        return this;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the checked exception leaves unwrapped; the
        // RuntimeException return type only lets callers write throw sneakyThrow(ex).
        throw (T) thrown;
    }
}
