package app.coroutine;

/** Stand-in for AndroidX DataStore (the read-exception state) (not a dependency of this build): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class FlowError extends FlowState {
}
