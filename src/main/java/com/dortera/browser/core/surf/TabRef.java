/*
 * Holds a single ContentActionCallback reference.
 */
package com.dortera.browser.core.surf;

public final class TabRef {
    public final ContentActionCallback callback;

    public TabRef(ContentActionCallback callback) {
        this.callback = callback;
    }
}
