/*
 * Runs one HTTP request on its own thread through the OkHttpClient kept in the owner's helper
 * field, and passes the response, the shared output log and the attempt number to the callback.
 * When requireVpn is set and the owner's VPN tunnel is down, it fails at once and the callback
 * gets null. Any other exception adds a line to the log and starts a new thread with attempt plus
 * one. After attempt 5 it stops and the callback gets null.
 */
package com.dortera.browser.vpn;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class ConnectRetryThread extends Thread {
    public final VpnTaskHandler owner;
    public final boolean requireVpn;
    public final Request request;
    public final ResponseCallback callback;
    public final StringBuilder output;
    public final int attempt;

    public ConnectRetryThread(VpnTaskHandler owner, boolean requireVpn, Request request, ResponseCallback callback, StringBuilder output, int attempt) {
        this.owner = owner;
        this.requireVpn = requireVpn;
        this.request = request;
        this.callback = callback;
        this.output = output;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        final Request finalRequest = request;
        final VpnTaskHandler finalClient = owner;
        final ResponseCallback finalCallback = callback;
        final int finalAttempt = attempt;
        final StringBuilder finalOutput = output;
        super.run();
        // a missing tunnel is not retried
        boolean retry = true;
        try {
            if (requireVpn && !((VPN) finalClient.owner).isTunnelUp()) {
                retry = false;
                throw new RuntimeException("no vpn");
            }
            OkHttpClient client = (OkHttpClient) finalClient.helper;
            Response response = client.newCall(finalRequest).execute();
            finalCallback.onResponse(response, finalOutput, finalAttempt);
        } catch (Exception e) {
            finalOutput.append(e.getMessage());
            finalOutput.append("\n");
            // For example, a failure on attempt 4 starts attempt 5, and a failure on attempt 5
            // sends null to the callback.
            if (retry && finalAttempt < 5) {
                new ConnectRetryThread(finalClient, requireVpn, finalRequest, finalCallback, finalOutput, 1 + finalAttempt).start();
            } else {
                finalCallback.onResponse(null, finalOutput, finalAttempt);
            }
        }
    }
}
