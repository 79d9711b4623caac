package compat;

/** Stand-in for Firebase Remote Config (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class Config {
    public final int kind;
    public Config(int kind) {
        this.kind = kind;
    }
}
