package streams;

/**
 * Stand-in for internals of kotlinx.coroutines (a forwarding FlowCollector) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ForwardingCollector implements flow.ValueCollector {
    public final int kind;
    public final flow.ValueCollector downstream;
    public ForwardingCollector(int kind, flow.ValueCollector downstream) {
        this.kind = kind;
        this.downstream = downstream;
    }
}
