package app.coroutine;

/** Stand-in for AndroidX DataStore (the final state) (not a dependency of this build): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class FlowDone extends FlowState {
}
