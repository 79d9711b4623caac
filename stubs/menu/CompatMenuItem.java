package menu;

/**
 * Stand-in for internals of AppCompat (SupportMenuItem) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface CompatMenuItem extends androidx.core.internal.view.SupportMenuItem {
}
