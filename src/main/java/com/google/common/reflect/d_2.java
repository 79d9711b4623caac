package com.google.common.reflect;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The app's listener fan-out base and hash helpers (a project class under a library package
 * name). Building a subclass hands the event to every listener of the set through p(listener);
 * the set is copied under its own lock first, so listeners may add or remove themselves.
 */
public abstract class d_2 {

    public d_2(Collection listeners) {
        dispatch(listeners);
    }

    /** For subclasses that set their own fields first and then call dispatch. */
    protected d_2() {
    }

    protected final void dispatch(Collection listeners) {
        Object[] copy;
        synchronized (listeners) {
            copy = listeners.toArray();
        }
        for (Object listener : copy) {
            p(listener);
        }
    }

    /** Delivers this event to one listener. */
    public abstract void p(Object listener);

    /** Lower-case hex of the bytes. */
    public static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return builder.toString();
    }

    /** MD5 (hex) of the text, used for cache file names and the ping answer. */
    public static String md5Hex(String text) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** MD5 (hex) of the file's content, or null when it cannot be read. */
    public static String md5OfFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                digest.update(buffer, 0, count);
            }
            return toHex(digest.digest());
        } catch (Exception e) {
            return null;
        }
    }

    /** A one-element list. */
    public static List m(Object element) {
        return Collections.singletonList(element);
    }
}
