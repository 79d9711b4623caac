package com.dortera.browser.vpn;

/**
 * Stand-in for internals of Balloon (its overlay binding) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class BalloonOverlayHolder {
    public android.view.View overlayView;
}
