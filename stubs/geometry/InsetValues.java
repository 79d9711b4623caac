package geometry;

/**
 * Stand-in for internals of AndroidX Core (Insets) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class InsetValues {
    public static androidx.core.graphics.Insets of(int left, int top, int right, int bottom) {
        return androidx.core.graphics.Insets.of(left, top, right, bottom);
    }
}
