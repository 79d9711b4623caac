package compat;

/**
 * Stand-in for internals of AndroidX Core (WindowInsetsCompat.BuilderImpl31) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class InsetsApplierApi31 extends InsetsApplier {
    public InsetsApplierApi31(WindowInsetsCompatBuilder insets) {
        super(insets);
    }
}
