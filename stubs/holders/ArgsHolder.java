package holders;

/** Stand-in for Google datatransport (creation-context factory) and kotlinx.coroutines (a Flow) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ArgsHolder {
    public final int kind;
    public final Object first;
    public final Object second;
    public ArgsHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
    /** Collects nothing: the stand-in has no upstream flow. */
    public Object collectFlow(Object collector, Object continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
