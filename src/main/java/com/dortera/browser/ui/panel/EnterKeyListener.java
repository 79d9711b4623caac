/*
 * Key listener that consumes the release of the Enter key. onKey returns true only for an
 * ACTION_UP event with KEYCODE_ENTER, which marks the event as handled.
 */
package com.dortera.browser.ui.panel;

import android.view.KeyEvent;
import android.view.View;

public final class EnterKeyListener implements View.OnKeyListener {
    public final int kind;

    public EnterKeyListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // kind selects a case, but all six cases and the default run the same test, so every kind,
        // including values outside 0 to 5, behaves alike. Enter's ACTION_DOWN still reaches the
        // view.
        switch (kind) {
            case 0:
                return (event.getAction() == KeyEvent.ACTION_UP) && ((keyCode == KeyEvent.KEYCODE_ENTER));

            case 1:
                return (event.getAction() == KeyEvent.ACTION_UP) && ((keyCode == KeyEvent.KEYCODE_ENTER));

            case 2:
                return (event.getAction() == KeyEvent.ACTION_UP) && ((keyCode == KeyEvent.KEYCODE_ENTER));

            case 3:
                return (event.getAction() == KeyEvent.ACTION_UP) && ((keyCode == KeyEvent.KEYCODE_ENTER));

            case 4:
                return (event.getAction() == KeyEvent.ACTION_UP) && ((keyCode == KeyEvent.KEYCODE_ENTER));

            case 5:
                return (event.getAction() == KeyEvent.ACTION_UP) && ((keyCode == KeyEvent.KEYCODE_ENTER));
        }
        return (event.getAction() == KeyEvent.ACTION_UP) && ((keyCode == KeyEvent.KEYCODE_ENTER));
    }
}
