package app.menu;

/**
 * Stand-in for internals of AppCompat (MenuBuilder) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class Menu extends androidx.appcompat.view.menu.MenuBuilder {
    public Menu(android.content.Context context) {
        super(context);
    }
}
