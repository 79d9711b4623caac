package compat;

/**
 * Stand-in for internals of AndroidX Core (WindowInsetsCompat; delegates to the real one) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class WindowInsetsCompatBuilder {
    public final androidx.core.view.WindowInsetsCompat real;
    public final WindowInsetsCompat impl;
    public WindowInsetsCompatBuilder(androidx.core.view.WindowInsetsCompat real) {
        this.real = real;
        this.impl = new WindowInsetsCompat(real);
    }
    public android.view.WindowInsets toWindowInsets() {
        return real.toWindowInsets();
    }
    public static WindowInsetsCompatBuilder toCompat(android.view.WindowInsets insets, android.view.View view) {
        return new WindowInsetsCompatBuilder(androidx.core.view.WindowInsetsCompat.toWindowInsetsCompat(insets, view));
    }
}
