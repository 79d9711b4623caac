/*
 * Immutable pairing of a BaseWorker with an HlsPlaylist, both set once by the constructor.
 */
package com.dortera.browser.speedrun;

import app.background.BaseWorker;
import app.download.HlsPlaylist;

public final class RequestPair {
    public final BaseWorker left;
    public final HlsPlaylist right;

    public RequestPair(BaseWorker left, HlsPlaylist right) {
        this.left = left;
        this.right = right;
    }
}
