package app.bridge;

import android.view.View;
import android.widget.TextView;

import app.browser.net.RequestBuilder;

/**
 * Results handed back to the main thread, by kind. Kind 17: the "about this site" line of the
 * site sheet (RequestBuilder of WorkTask kind 4, whose requestBody is the line's TextView): the
 * registration text and the site's own description, or the line hidden when nothing is known.
 */
public final class UiUpdate implements Runnable {
    public final int kind;
    public final Object target;
    public final String text;
    public final String extra;

    public UiUpdate(int kind, Object target, String text, String extra) {
        this.kind = kind;
        this.target = target;
        this.text = text;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (kind) {
            case 17: {
                TextView line = (TextView) ((RequestBuilder) target).requestBody;
                if (text == null && extra == null) {
                    line.setVisibility(View.GONE);
                    return;
                }
                StringBuilder shown = new StringBuilder();
                if (text != null) {
                    shown.append(text);
                }
                if (extra != null) {
                    shown.append(shown.length() > 0 ? "\n" : "").append(extra);
                }
                line.setText(shown);
                line.setVisibility(View.VISIBLE);
                return;
            }
            default:
        }
    }
}
