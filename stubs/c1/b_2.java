package c1;

/** Stand-in for Google datatransport / Play Billing / App Set / Firebase encoders (not served on Maven Central): only the members this project calls. */
public class b_2 {
    /** Where scheduled sends run. */
    public java.util.concurrent.Executor executor = java.util.concurrent.Executors.newSingleThreadExecutor();
    /** the send path of DefaultScheduler.schedule (DispatchTask kind 3). */
    public static final java.util.logging.Logger f = java.util.logging.Logger.getLogger("DefaultScheduler");
    public Z0.e_2 c = new Z0.e_2();
    public Object e;
}
