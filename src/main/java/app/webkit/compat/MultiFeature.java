/*
 * Checks support for three WebView features in one class, choosing the rule by the variant given
 * at construction. Variant 0 needs base support and an installed WebView whose version code is at
 * least 636700000, using the long version code from API 28 on. Variant 1 needs base support and
 * FeatureFlags reporting MULTI_PROCESS, then asks the provider's statics whether multi-process is
 * enabled. Any other variant returns false unless FeatureFlags reports MULTI_PROFILE, and only
 * then consults base support.
 */
package app.webkit.compat;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

import java.util.WeakHashMap;

import corecompat.PackageVersions;
import webviewkit.FeatureFlags;
import webviewkit.WebViewRegistry;

public final class MultiFeature extends BaseFeature {
    public final int variant;

    public MultiFeature(int variant, String featureName, String internalName) {
        super(2, featureName, internalName);
        this.variant = variant;
    }

    @Override
   public boolean isSupported() {
        boolean compat = false;
        switch(this.variant) {
            case 0: {
                if(super.isSupported()) {
                    WeakHashMap  st_map = WebViewRegistry.cache;
                    PackageInfo  st = WebView.getCurrentWebViewPackage();
                    if(st == null) {
                        return false;
                    }

                    if((Build.VERSION.SDK_INT >= 28 ? PackageVersions.longVersionCode(st) : ((long)st.versionCode)) < 636700000L) {
                        return false;
                    }

                    return true;
                }

                return false;
            }
            case 1: {
                if(super.isSupported()) {
                    if(FeatureFlags.isEnabled("MULTI_PROCESS")) {
                        WeakHashMap  st_map1 = WebViewRegistry.cache;
                        // Throws, rather than returning false, when the MULTI_PROCESS guard is
                        // unsupported even though the flag is on.
                        if (!FeatureGuard.MULTI_PROCESS.isSupported()) {
                            throw FeatureGuard.unsupportedException();
                        }
                        return ProviderLoader.provider.getStatics().isMultiProcessEnabled();
                    }

                    return false;
                }

                return false;
            }
            default: {
                if(!FeatureFlags.isEnabled("MULTI_PROFILE")) {
                    return compat;
                }

                return super.isSupported();
            }
        }
    }
}
