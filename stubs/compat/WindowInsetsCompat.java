package compat;

/**
 * Stand-in for internals of AndroidX Core (WindowInsetsCompat.Impl; delegates to the real WindowInsetsCompat) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class WindowInsetsCompat {
    public final androidx.core.view.WindowInsetsCompat real;
    public WindowInsetsCompat(androidx.core.view.WindowInsetsCompat real) {
        this.real = real;
    }
    public androidx.core.graphics.Insets getSystemWindowInsets() {
        return real.getSystemWindowInsets();
    }
}
