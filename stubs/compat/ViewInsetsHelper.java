package compat;

/**
 * Stand-in for internals of AndroidX Core (ViewCompat.getRootWindowInsets) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ViewInsetsHelper {
    public static WindowInsetsCompatBuilder getRootInsets(android.view.View view) {
        androidx.core.view.WindowInsetsCompat insets = androidx.core.view.ViewCompat.getRootWindowInsets(view);
        return insets == null ? null : new WindowInsetsCompatBuilder(insets);
    }
}
