package i3;

/**
 * Stand-in for internals of Balloon (BalloonPlacement) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class o_2 {
    public android.view.View a;
    public java.util.List<android.view.View> b = new java.util.ArrayList<>();
    public com.skydoves.balloon.BalloonAlign c;
    public int d;
    public int e;
    public com.skydoves.balloon.PlacementType f;
}
