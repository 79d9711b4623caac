package X0;

/**
 * Stand-in for internals of Balloon (its layout binding) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class k_2 {
    public android.view.View a;
    public android.view.View d;
    public android.view.View g;
    public android.view.View r;
    public android.view.View y;
}
