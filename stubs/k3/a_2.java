package k3;

/**
 * Stand-in for internals of Balloon (the circular reveal started on the content view) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class a_2 implements Runnable {
    public final android.view.View view;
    public final long duration;
    public a_2(android.view.View view, long duration) {
        this.view = view;
        this.duration = duration;
    }
    @Override
    public void run() {
        view.setVisibility(android.view.View.VISIBLE);
    }
}
