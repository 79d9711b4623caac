package wrappers;

/**
 * Stand-in for internals of AppCompat (MenuItemWrapperICS; it is that class) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class MenuItemWrapper extends androidx.appcompat.view.menu.MenuItemWrapperICS {
    public MenuItemWrapper(android.content.Context context, menu.CompatMenuItem item) {
        super(context, item);
    }
}
