package compat;

/**
 * Stand-in for internals of AndroidX Core (WindowInsetsCompat.BuilderImpl; delegates to the real Builder) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class InsetsApplier {
    public final androidx.core.view.WindowInsetsCompat.Builder builder;
    public InsetsApplier(WindowInsetsCompatBuilder insets) {
        this.builder = new androidx.core.view.WindowInsetsCompat.Builder(insets.real);
    }
    public void setSystemWindowInsets(androidx.core.graphics.Insets insets) {
        builder.setSystemWindowInsets(insets);
    }
    public WindowInsetsCompatBuilder build() {
        return new WindowInsetsCompatBuilder(builder.build());
    }
}
