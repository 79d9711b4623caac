package androidx.appcompat.widget;

/**
 * Stand-in for internals of AppCompat (ActionMenuView's MenuBuilder callback, read through the package-private field) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface f0_2 {
    default void onMenuChanged(androidx.appcompat.view.menu.MenuBuilder menu) {
    }
    static f0_2 of(ActionMenuView view) {
        androidx.appcompat.view.menu.MenuBuilder.Callback callback = view.mMenuBuilderCallback;
        return callback == null ? null : new f0_2() {
            @Override
            public void onMenuChanged(androidx.appcompat.view.menu.MenuBuilder menu) {
                callback.onMenuModeChange(menu);
            }
        };
    }
}
