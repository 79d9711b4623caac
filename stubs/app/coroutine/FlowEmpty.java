package app.coroutine;

/** Stand-in for AndroidX DataStore (the uninitialized cache state) (not a dependency of this build): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class FlowEmpty extends FlowState {
    public static final FlowEmpty INSTANCE = new FlowEmpty();
}
