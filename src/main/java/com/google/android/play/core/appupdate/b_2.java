package com.google.android.play.core.appupdate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * The app's file and stream helpers (a project class under a library package name). Reading and
 * copying close the streams they are given; read failures surface as UncheckedIOException.
 */
public class b_2 {

    /** Reads the whole stream as UTF-8 text. */
    public static String readText(InputStream in) {
        return new String(readFully(in).toByteArray(), StandardCharsets.UTF_8);
    }

    public static String readText(File file) {
        try {
            return readText(new FileInputStream(file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reads the whole stream into memory. */
    public static ByteArrayOutputStream readFully(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        return out;
    }

    /** Copies the stream into out; both are closed afterwards. False when the copy fails. */
    public static boolean copyStream(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                in.close();
            } finally {
                out.close();
            }
        }
    }

    /** Writes the bytes over the file; false when writing fails. */
    public static boolean writeBytes(File file, byte[] bytes) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Deletes the file or the whole directory tree; true when nothing is left. */
    public static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    /** Size in bytes of the file or of every file under the directory. */
    public static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Orders dotted codes such as tab spots ("100" < "100.2" < "100.10" < "101"): part by part,
     * numerically where both parts are numbers, and a code before its own children.
     */
    public static int compareSpots(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        int n = Math.min(left.length, right.length);
        for (int i = 0; i < n; i++) {
            int c;
            try {
                c = Long.compare(Long.parseLong(left[i]), Long.parseLong(right[i]));
            } catch (NumberFormatException e) {
                c = left[i].compareTo(right[i]);
            }
            if (c != 0) {
                return c;
            }
        }
        return Integer.compare(left.length, right.length);
    }
}
