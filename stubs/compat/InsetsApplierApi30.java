package compat;

/**
 * Stand-in for internals of AndroidX Core (WindowInsetsCompat.BuilderImpl30) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class InsetsApplierApi30 extends InsetsApplier {
    public InsetsApplierApi30(WindowInsetsCompatBuilder insets) {
        super(insets);
    }
}
