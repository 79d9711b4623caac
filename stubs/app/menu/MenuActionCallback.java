package app.menu;

/**
 * Stand-in for internals of AppCompat (MenuBuilder.Callback) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface MenuActionCallback {
    boolean onMenuItemClick(Menu menu, android.view.MenuItem item);
    void onPrepare(Menu menu);
}
