package transport;

// generated stand-in 
/** Stand-in for Google datatransport (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class TransportComponentBuilder {
    public TransportComponentBuilder(Object... args) {
    }
    public app.bridge2.Dispatcher contextProvider;
    public inject.ValueProvider creationProvider;
    public inject.ValueProvider executorProvider;
    public Object runtimeProvider;
    public app.transport2.TransportHolder schemaProvider;
    public Object storeProvider;
}
