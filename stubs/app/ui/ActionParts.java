package app.ui;

/**
 * Stand-in for internals of AndroidX Core (ContentInfoCompat's API 31 builder; delegates to the platform ContentInfo.Builder) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ActionParts {
    public static android.view.ContentInfo.Builder create(android.content.ClipData clip, int source) {
        return new android.view.ContentInfo.Builder(clip, source);
    }
    public static void setExtras(android.view.ContentInfo.Builder builder, android.os.Bundle extras) {
        builder.setExtras(extras);
    }
    public static void setData(android.view.ContentInfo.Builder builder, android.net.Uri uri) {
        builder.setLinkUri(uri);
    }
    public static void setFlags(android.view.ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }
}
