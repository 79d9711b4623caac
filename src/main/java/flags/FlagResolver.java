package flags;

import com.dortera.browser.R;

/**
 * The flag drawable of a VPN country: R.drawable.flag_<two-letter code>, or the neutral flag when
 * the app has none for that code.
 */
public final class FlagResolver {
    private FlagResolver() {
    }

    public static int resolve(String code) {
        try {
            return R.drawable.class.getField("flag_" + code).getInt(null);
        } catch (Exception e) {
            return R.drawable.flag_unknown;
        }
    }
}
