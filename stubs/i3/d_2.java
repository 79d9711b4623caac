package i3;

/**
 * Stand-in for internals of Balloon (a posted step of Balloon.show) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class d_2 implements Runnable {
    public final Object owner;
    public final int kind;
    public d_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
    @Override
    public void run() {
    }
}
