package compat;

/**
 * Stand-in for internals of AndroidX Core (OnApplyWindowInsetsListener) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface ViewGroupLayoutListener {
    WindowInsetsCompatBuilder applyWindowInsets(android.view.View view, WindowInsetsCompatBuilder insets);
}
