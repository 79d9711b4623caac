package com.dortera.browser.ui.element.options;

import android.webkit.ValueCallback;

/**
 * Receives evaluateJavascript results, which arrive as JSON strings, so a boolean true comes back
 * as the text true. Owner is an ActionViewHolder for kinds 0 and 1 and a ToolClickListener
 * otherwise.
 */
public final class JsResultCallback implements ValueCallback {
    public final int kind;
    public final Object owner;

    public JsResultCallback(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        switch (kind) {
            case 0: {
                String str = (String) obj;
                ActionViewHolder actionViewHolder = (ActionViewHolder) owner;
                // A null result or one without true picks the first icon and label pair.
                if (str == null || !str.contains("true")) {
                    actionViewHolder.iconView.setImageResource(2131165691);
                    actionViewHolder.labelView.setText(2131689960);
                } else {
                    actionViewHolder.iconView.setImageResource(2131165692);
                    actionViewHolder.labelView.setText(2131689959);
                }
                return;
            }
            case 1: {
                String str3 = (String) obj;
                // The row click is posted only when the script reported true; any other result
                // does nothing.
                if (str3 != null && str3.contains("true")) {
                    ((ActionViewHolder) owner).itemView.post(new ActionRunnable(1, this));
                }
                return;
            }
            default: {
                String str = (String) obj;
                ToolClickListener toolClickListener = (ToolClickListener) owner;
                if (str == null || !str.contains("true")) {
                    toolClickListener.owner.adapter.context.utils.toastResource(2131690026, true);
                } else {
                    toolClickListener.owner.adapter.context.utils.toastResource(2131690027, false);
                }
                return;
            }
        }
    }
}
