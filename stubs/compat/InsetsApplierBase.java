package compat;

/**
 * Stand-in for internals of AndroidX Core (WindowInsetsCompat.BuilderImpl20) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class InsetsApplierBase extends InsetsApplier {
    public InsetsApplierBase(WindowInsetsCompatBuilder insets) {
        super(insets);
    }
}
