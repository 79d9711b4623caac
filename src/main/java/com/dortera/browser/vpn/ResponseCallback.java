/*
 * Gets the finished response, or null after a final failure, together with the shared log and the
 * attempt number.
 */
package com.dortera.browser.vpn;

import okhttp3.Response;

public interface ResponseCallback {
    void onResponse(Response response, StringBuilder output, int attempt);
}
