/*
 * A Runnable that a worker thread posts to deliver a string. Mode 0 passes it to a PageRequest's
 * onResult and swallows any exception. Every other mode starts the VPN tunnel with that string.
 */
package com.dortera.browser.vpn;

public final class DispatchTask implements Runnable {
    public final String value;
    public final int mode;
    public final Object target;

    public DispatchTask(String value, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        final String v = value;
        final Object t = target;
        switch (mode) {
            case 0:
                try {
                    ((PageRequest) t).onResult(v);
                } catch (Exception e) {
                    //ignore
                }
                break;

            default:
                final VPN vpn = (VPN) t;
                vpn.startTunnel(v);
                break;
        }
    }
}
