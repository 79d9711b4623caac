package v4;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Parcel;

import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App-wide helpers kept under this name: matchers in parcels (the filter lists) and the values
 * that identify this app to its backend (package name, signing certificate digest, install).
 * Other areas add their helpers here.
 */
public final class AppLookup {
    private AppLookup() {
    }

    /** Writes the matcher's pattern and flags; a null matcher is written as absent. */
    public static void writeMatcher(Parcel dest, Matcher matcher) {
        if (matcher == null) {
            dest.writeInt(0);
            return;
        }
        dest.writeInt(1);
        dest.writeString(matcher.pattern().pattern());
        dest.writeInt(matcher.pattern().flags());
    }

    /** Reads what writeMatcher wrote; a pattern that no longer compiles gives null. */
    public static Matcher readMatcher(Parcel in) {
        if (in.readInt() == 0) {
            return null;
        }
        String pattern = in.readString();
        int flags = in.readInt();
        try {
            return Pattern.compile(pattern, flags).matcher("");
        } catch (Exception e) {
            return null;
        }
    }

    /** The app's id (package name). */
    public static String lookupAppId(Context context) {
        return context.getPackageName();
    }

    /** Lower-case hex SHA-256 of the app's first signing certificate, or "" when unreadable. */
    public static String fingerprint(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            Signature[] signatures;
            if (Build.VERSION.SDK_INT >= 28) {
                signatures = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES)
                        .signingInfo.getApkContentsSigners();
            } else {
                signatures = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            }
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
            return com.google.common.reflect.d_2.toHex(digest);
        } catch (Exception e) {
            return "";
        }
    }

    /** The app's identity value for the backend: its signing certificate digest. */
    public static String lookup(Context context) {
        return fingerprint(context);
    }

    /** The client's token for the backend: package and certificate digest together. */
    public static String clientToken(Context context) {
        return lookupAppId(context) + ":" + fingerprint(context);
    }

    /** A downloaded file's kind from its name and type (the same as app.lookup.AppLookup.find). */
    public static com.dortera.browser.speedrun.libs.Record$Type resolveType(String name, String mime) {
        return app.lookup.AppLookup.find(name, mime);
    }

    /** A WebView support-library object seen through its boundary interface. */
    public static <T> T wrap(Class<T> boundary, java.lang.reflect.InvocationHandler handler) {
        return org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil.castToSuppLibClass(boundary, handler);
    }
}
