package androidx.appcompat.widget;

/**
 * Stand-in for internals of AppCompat (ViewUtils, API 29+) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class a1_2 {
    public static void a(android.view.View view, android.graphics.Rect inoutInsets, android.graphics.Rect outLocalInsets) {
        ViewUtils.computeFitSystemWindows(view, inoutInsets, outLocalInsets);
    }
}
