package app.browser.net;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

public final class ServiceConfig {
    public static final Object LOCK = new Object();
    public final String baseUrl;
    public final Context context;
    public final Map headers;

    public ServiceConfig(Drawable.Callback callback, String str, Map map) {
        String concat;
        if (!TextUtils.isEmpty(str) && str.charAt(str.length() - 1) != '/') {
            concat = str.concat("/");
        } else {
            concat = str;
        }
        this.baseUrl = concat;
        this.headers = map;
        // The application context is taken only when the callback is a View; otherwise context
        // stays null.
        if (callback instanceof View) {
            this.context = ((View) callback).getContext().getApplicationContext();
        } else {
            this.context = null;
        }
    }
}
