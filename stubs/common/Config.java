package common;

/** Stand-in for Google datatransport / Play Billing / App Set / Firebase encoders (not served on Maven Central): only the members this project calls. */
public class Config extends C.h_2 {
    public Config(int kind) {
    }
}
