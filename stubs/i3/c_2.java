package i3;

/**
 * Stand-in for internals of Balloon (its auto-dismiss runnable) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class c_2 implements Runnable {
    @Override
    public void run() {
    }
}
