package i3;

/**
 * Stand-in for internals of Balloon (Balloon.Builder) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class h_2 {
    public int a = Integer.MIN_VALUE;
    public int b = Integer.MIN_VALUE;
    public int c = Integer.MIN_VALUE;
    public int j = Integer.MIN_VALUE;
    public int s;
    public float A = 1f;
    public long R = -1L;
    public int T = Integer.MIN_VALUE;
    public int U = Integer.MIN_VALUE;
    public com.skydoves.balloon.overlay.BalloonOverlayAnimation W;
    public boolean C;
    public int G;
    public com.skydoves.balloon.BalloonAnimation V;
    public long X;
    public int b0 = 1;
    public com.skydoves.balloon.ArrowOrientationRules p;
    public com.skydoves.balloon.ArrowOrientation q;
    public boolean a0;
    public boolean i;
    /** arrow width / height */
    public int b() {
        return 0;
    }
    public int a() {
        return 0;
    }
    /** setArrowOrientation */
    public void c(com.skydoves.balloon.ArrowOrientation orientation) {
        this.q = orientation;
    }
}
