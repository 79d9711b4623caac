package theme;

import com.google.common.net.InternetDomainName;

/**
 * Host names as the app shows them (BrowserActivity.themeStyle): the registrable domain of a host
 * ("news.example.co.uk" gives "example.co.uk"); hosts without a public suffix (IP addresses,
 * "localhost") are returned lower-cased as they are.
 */
public final class ThemeStyle {
    public static final ThemeStyle instance = new ThemeStyle();

    private ThemeStyle() {
    }

    public String registrableDomain(String host) {
        if (host == null) {
            return null;
        }
        String lower = host.toLowerCase(java.util.Locale.ROOT);
        try {
            InternetDomainName name = InternetDomainName.from(lower);
            if (name.isUnderPublicSuffix()) {
                return name.topPrivateDomain().toString();
            }
        } catch (Exception ignored) {
        }
        return lower;
    }

    /** registrableDomain(host) under the names the site sheets call it by. */
    public String getDomain(String host) {
        return registrableDomain(host);
    }

    public String formatHost(String host) {
        return registrableDomain(host);
    }
}
