package menu;

/**
 * Stand-in for internals of AppCompat (SubMenuBuilder) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class MenuBuilder extends BaseMenu {
    public BaseMenu parent;
    public Object menuItem;
}
