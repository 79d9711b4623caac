package compat;

/**
 * Stand-in for internals of AndroidX Core (WindowInsetsCompat.BuilderImpl36) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class InsetsApplierApi36 extends InsetsApplier {
    public InsetsApplierApi36(WindowInsetsCompatBuilder insets) {
        super(insets);
    }
}
