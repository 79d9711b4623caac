/*
 * Asks a node's echo URL for this client's address, using the OkHttpClient kept in the
 * dispatcher's target field. On HTTP 200 the trimmed body is posted to the callback through
 * DispatchTask mode 0; any other status posts null. An exception starts a new thread with retries
 * plus one, and once retries reaches 5 it posts null instead.
 */
package com.dortera.browser.vpn;

import app.background.AppUtils;
import app.bridge2.Dispatcher;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.util.Locale;

public final class IpProbeThread extends Thread {
    public final Dispatcher owner;
    public final int node;
    public final PageRequest callback;
    public final int retries;

    public IpProbeThread(Dispatcher owner, int node, PageRequest callback, int retries) {
        this.owner = owner;
        this.node = node;
        this.callback = callback;
        this.retries = retries;
    }

    @Override
    public final void run() {
        final int finalNode = node;
        final PageRequest finalCallback = callback;
        final Dispatcher finalOwner = owner;
        super.run();
        try {
            OkHttpClient httpClient = (OkHttpClient) finalOwner.target;
            Request.Builder requestBuilder = new Request.Builder();
            // The "vpn-node" setting (Remote Config; a format taking the node number) points the echo
            // at this machine in tests and the start runner.
            String echo = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getString("vpn-node");
            requestBuilder.url(String.format(Locale.US, !echo.isEmpty() ? echo : "https://i%d.vpn-node.example/", finalNode));
            Request cookieSettings = requestBuilder.build();
            Response response = httpClient.newCall(cookieSettings).execute();
            if (response.code() == 200) {
                String output = response.body().string().trim();
                AppUtils.postDelayed2(new DispatchTask(output, 0, finalCallback));
            } else {
                AppUtils.postDelayed2(new DispatchTask(null, 0, finalCallback));
            }
            response.close();
        } catch (Exception e) {
            // For example, a failure at retries 4 starts one more try, and a failure at retries 5
            // posts null.
            final int finalRetries = retries;
            if (finalRetries < 5) {
                new IpProbeThread(finalOwner, finalNode, finalCallback, 1 + finalRetries).start();
            } else {
                AppUtils.postDelayed2(new DispatchTask(null, 0, finalCallback));
            }
        }
    }
}
