package compat;

/**
 * Stand-in for internals of AndroidX Core (WindowInsetsCompat.BuilderImpl34) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class InsetsApplierApi34 extends InsetsApplier {
    public InsetsApplierApi34(WindowInsetsCompatBuilder insets) {
        super(insets);
    }
}
