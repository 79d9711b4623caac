/*
 * Declares the algorithmic-darkening WebView feature, supported by the framework from API 33.
 * Below API 29, compat support also needs an installed WebView package whose leading major version
 * is at least 105.
 */
package app.webkit.compat;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import webviewkit.WebViewRegistry;

public final class AlgorithmicDarkeningFeature extends FeatureSupport {
    public final Pattern versionPattern;

    public AlgorithmicDarkeningFeature() {
        super("ALGORITHMIC_DARKENING",
                "ALGORITHMIC_DARKENING");
        this.versionPattern = Pattern.compile("\\A\\d+");
    }

    @Override
   public boolean isFrameworkSupported() {
        return Build.VERSION.SDK_INT >= 33;
    }

    @Override
   public boolean isSupported() {
        boolean compat = super.isSupported();
        if (compat && Build.VERSION.SDK_INT < 29) {
            WeakHashMap webViews = WebViewRegistry.cache;
            PackageInfo st = WebView.getCurrentWebViewPackage();
            if (st == null) {
                return false;
            } else {
                // Leading major version of the installed WebView package
                Matcher versionNumber = versionPattern.matcher(st.versionName);
                // Example: versionName "105.0.5195.136" yields 105 and passes. A versionName that
                // does not start with digits finds no match and returns false.
                return versionNumber.find() ? Integer.parseInt(st.versionName.substring(versionNumber.start(), versionNumber.end())) >= 105 : false;
            }
        } else {
            return compat;
        }
    }
}
