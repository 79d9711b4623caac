package nav;

import com.dortera.browser.core.BrowserActivity;

import java.util.regex.Pattern;

/**
 * Error codes for a window's error page: network error names ("net::ERR_...") and HTTP status
 * codes pass; anything else (empty, free text) becomes the fallback code.
 */
public final class Navigator {
    public final BrowserActivity activity;
    public final Pattern knownCode = Pattern.compile("^(net::ERR_[A-Z0-9_]+|[0-9]{3})$");

    public Navigator(BrowserActivity activity) {
        this.activity = activity;
    }

    public String mapError(String code, String fallback) {
        if (code == null) {
            return fallback;
        }
        String trimmed = code.trim();
        return knownCode.matcher(trimmed).matches() ? trimmed : fallback;
    }
}
