package c1;

/** Stand-in for Google datatransport (the send step of DefaultScheduler) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class a_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public a_2(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
    @Override
    public void run() {
    }
}
