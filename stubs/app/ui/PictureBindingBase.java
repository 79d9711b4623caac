package app.ui;

/**
 * Stand-in for internals of AndroidX Core (ContentInfoCompat) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class PictureBindingBase {
    public final Object compat;
    public PictureBindingBase(Object compat) {
        this.compat = compat;
    }
}
