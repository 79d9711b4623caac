package menu;

/**
 * Stand-in for internals of AppCompat (MenuBuilder) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class BaseMenu {
    public BaseMenu getRootMenu() {
        return this;
    }
    public void close(boolean closeAllMenus) {
    }
}
