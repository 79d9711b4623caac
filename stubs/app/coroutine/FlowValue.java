package app.coroutine;

/** Stand-in for AndroidX DataStore (the cached data state) (not a dependency of this build): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class FlowValue extends FlowState {
}
