/*
 * Callback whose one method receives a selection as a raw, untyped ArrayList.
 */
package com.dortera.browser.ui.sheet;

import java.util.ArrayList;

public interface SelectionCallback {
    void onSelected(ArrayList arrayList);
}
