package com.dortera.browser.core.surf;

import android.webkit.JsPromptResult;

import app.dialog.SearchPanel;

import com.dortera.browser.R;

/**
 * Answers a page's prompt() (TabChromeClient left "M" the message, "D" the default
 * text and "R" the JsPromptResult in pendingArgs). The text is given back when the dialog is
 * confirmed, and the prompt is cancelled otherwise.
 */
public final class PromptCallback extends SearchPanel {

    public final TabChromeClient client;

    public PromptCallback(TabChromeClient client) {
        this.client = client;
    }

    @Override
    public void onDialogReady() {
        this.dialog.setTextFor(R.id.search_field_hint, (String) this.client.pendingArgs.get("M"));
        this.dialog.searchField.setText((String) this.client.pendingArgs.get("D"));
    }

    @Override
    public void onDialogOpened() {
        this.dialog.showKeyboard(true);
    }

    @Override
    public void commitText(String text, boolean confirmed) {
        JsPromptResult result = (JsPromptResult) this.client.pendingArgs.remove("R");
        if (result == null) {
            return;
        }
        if (confirmed) {
            result.confirm(text);
        } else {
            result.cancel();
        }
    }
}
