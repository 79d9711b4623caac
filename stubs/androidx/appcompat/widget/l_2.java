package androidx.appcompat.widget;

/**
 * Stand-in for internals of AppCompat (ActionMenuPresenter) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class l_2 {
    public menu.BaseMenu g;
    public menu.MenuCallback x;
}
