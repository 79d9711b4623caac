package app.result;

/**
 * Stand-in for internals of AndroidX Core (ContentInfoCompat.BuilderCompat) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface ResultCallback {
    app.ui.PictureBindingBase build();
    void applyExtras(android.os.Bundle extras);
    void setData(android.net.Uri uri);
    void setFlags(int flags);
}
