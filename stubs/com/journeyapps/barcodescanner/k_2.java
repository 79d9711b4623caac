package com.journeyapps.barcodescanner;

/**
 * Stand-in for internals of ZXing Android Embedded (CaptureManager) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class k_2 {
    public android.app.Activity a;
    public Decorated b = new Decorated();
    public boolean d;
    public app.ads.SearchPanel i;
    public android.os.Handler j;
    /** closeAndFinish */
    public void a() {
        if (a != null) {
            a.finish();
        }
    }
    public static final class Decorated {
        public Preview a = new Preview();
    }
    public static final class Preview {
        public CameraPreview view;
        /** pause */
        public void g() {
            if (view != null) {
                view.pause();
            }
        }
    }
}
