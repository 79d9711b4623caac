package com.dortera.browser.core.surf;

import android.webkit.ValueCallback;

/**
 * Mode 0 casts task to AssistTask and any other mode casts it to SurfTask, so the task given must
 * match the mode or a ClassCastException follows.
 */
public final class JsResultCallback implements ValueCallback {

    public final int mode;
    public final Runnable task;

    public JsResultCallback(int mode, Runnable task) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void onReceiveValue(Object value) {
        switch (mode) {
            case 0:
                String string = (String) value;
                if (string == null) return;
                // Only a result containing the marker text reloads the tab; null and any other
                // result are ignored.
                if (!string.contains("meow")) return;
                ((AssistTask) this.task).toolbar.tab.reload();
                break;
            default:
                String result = (String) value;
                // A null, "0" or "null" script result closes the window from script.
                if (result == null || "0".equals(result) || "null".equals(result)) {
                    ((SurfTask) this.task).surf.evaluateJavascript("window.close()", null);
                }
        }
    }

}
