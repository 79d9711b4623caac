package Y0;

/** Stand-in for Google datatransport / Play Billing / App Set / Firebase encoders (not served on Maven Central): only the members this project calls. */
public class i_2 {
    /** the transport (backend) name. */
    public String a;
}
