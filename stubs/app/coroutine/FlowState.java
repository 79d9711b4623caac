package app.coroutine;

/** Stand-in for AndroidX DataStore (its in-memory cache states) (not a dependency of this build): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class FlowState {
    public int version;
}
