package i3;

/**
 * Stand-in for internals of Balloon (Balloon) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class j_2 {
    public i3.h_2 d;
    public boolean A;
    public Object D;
    public Object H;
    public X0.k_2 g_2;
    public android.widget.PopupWindow x;
    public android.widget.PopupWindow y;
    public com.dortera.browser.vpn.BalloonOverlayHolder r;
    public versioning.Create C_3;
    /** canShowBalloonWindow */
    public abstract boolean c(android.view.View anchor);
    /** initializeText */
    public abstract void m(com.skydoves.balloon.vectortext.VectorTextView text, com.skydoves.balloon.radius.RadiusLayout radius);
    /** getMeasuredWidth / getMeasuredHeight */
    public abstract int k();
    public abstract int j();
    /** initializeArrow */
    public abstract void l();
    /** getArrowConstraintPositionX / Y */
    public abstract float h(android.view.View anchor);
    public abstract float i(android.view.View anchor);
}
