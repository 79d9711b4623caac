package flow;

/**
 * Stand-in for internals of kotlinx.coroutines (FlowCollector) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface ValueCollector {
}
