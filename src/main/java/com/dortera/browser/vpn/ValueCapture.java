/*
 * A Consumer that takes an InetEndpoint and stores its host. Index 0 writes it into slot 0 of a
 * String array target, and any other index writes it into the g field of a UsageNotifier target.
 */
package com.dortera.browser.vpn;

import com.wireguard.config.InetEndpoint;

import java.util.function.Consumer;

public final class ValueCapture implements Consumer {
    public final int index;
    public final Object target;

    public ValueCapture(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void accept(Object t) {
        final String ip = ((InetEndpoint) t).getHost();
        switch (index) {
            case 0:
                ((String[]) target)[0] = ip;
                break;

            default:
                ((UsageNotifier) target).g = ip;
                break;
        }
    }
}
