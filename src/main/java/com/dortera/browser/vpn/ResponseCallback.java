package com.dortera.browser.vpn;

import http.HttpResponse;

/**
 * response is null when every try failed; output then holds the error lines.
 */
public interface ResponseCallback {
    void onResponse(HttpResponse response, StringBuilder output, int attempt);
}
