package e1;

/** Stand-in for Google datatransport (WorkScheduler) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class i_2 {
    public void m(Object runnable) {
    }
}
