package menu;

/**
 * Stand-in for internals of AppCompat (MenuPresenter.Callback) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface MenuCallback {
    void onMenuClosed(BaseMenu menu, boolean closeAll);
    boolean onMenuSelected(BaseMenu menu);
}
