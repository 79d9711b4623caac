package color;

import androidx.core.graphics.ColorUtils;

/**
 * Colour helpers of the window background.
 */
public final class ColorUtil {
    private ColorUtil() {
    }

    /** The colour moved a tenth of the way toward target (alpha kept from color). */
    public static int blend(int color, int target) {
        int mixed = ColorUtils.blendARGB(color, target, 0.1F);
        return (color & 0xFF000000) | (mixed & 0x00FFFFFF);
    }
}
