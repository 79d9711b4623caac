package versioning;

/**
 * Stand-in for internals of Balloon (the lazy builder delegate; owner is the app's TooltipBalloonBuilder) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class Create {
    public Object owner;
}
