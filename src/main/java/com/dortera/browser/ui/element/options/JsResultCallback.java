/*
 * Reacts to the string result of a WebView JavaScript evaluation, chosen by kind. Kind 0 sets an
 * action item's icon and label to the edit-page or edit-done state. Kind 1 posts a click replay
 * onto the item's view. Any other kind shows a toast for page editing being switched on or
 * failing. In each branch the result counts as true only when the string contains "true".
 */
package com.dortera.browser.ui.element.options;

import android.webkit.ValueCallback;

import com.dortera.browser.R;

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
                // A null result, or any text without "true" such as "false", falls back to the
                // plain edit-page icon and label.
                if (str == null || !str.contains("true")) {
                    actionViewHolder.iconView.setImageResource(R.drawable.ic_edit_page);
                    actionViewHolder.labelView.setText(R.string.tool_edit_page);
                } else {
                    actionViewHolder.iconView.setImageResource(R.drawable.ic_edit_page_done);
                    actionViewHolder.labelView.setText(R.string.tool_edit_done);
                }
                return;
            }
            case 1: {
                String str3 = (String) obj;
                // post runs the ActionRunnable later on the view's thread, so performClick happens
                // after this callback has returned.
                if (str3 != null && str3.contains("true")) {
                    ((ActionViewHolder) owner).itemView.post(new ActionRunnable(1, this));
                }
                return;
            }
            default: {
                String str = (String) obj;
                ToolClickListener toolClickListener = (ToolClickListener) owner;
                if (str == null || !str.contains("true")) {
                    toolClickListener.owner.adapter.context.utils.toastResource(R.string.page_edit_failed, true);
                } else {
                    toolClickListener.owner.adapter.context.utils.toastResource(R.string.page_edit_on, false);
                }
                return;
            }
        }
    }
}
