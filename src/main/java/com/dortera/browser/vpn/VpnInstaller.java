package com.dortera.browser.vpn;

import com.google.android.gms.internal.ads.V9;
import com.wireguard.crypto.Key;

import app.background.AsciiConstants;
import app.background.CookieSettings;
import app.core.TaggedHolder;
import http.SearchPanel;
import keypair.SelectorListener;
import keys.SquircleBinder;
import app.browser.net.RequestBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.security.SecureRandom;
import java.util.regex.Matcher;

/**
 * Sends the install request for a country with a fresh key pair when built. startTime is set only
 * after sendInstall returns.
 */
public final class VpnInstaller {
    public final VPN owner;
    public final VPN vpn;
    public final String channel, country, language, platform, tag;
    public final long startTime;
    public final int apiVersion;
    public int attempts;

    public VpnInstaller(VPN owner, VPN vpn, String country, String channel, String language, String platform, String tag) {
        this.owner = owner;
        this.tag = tag;
        this.vpn = vpn;
        this.country = country;
        this.platform = platform;
        this.language = language;
        this.channel = channel;
        this.apiVersion = 3;
        sendInstall();
        startTime = System.currentTimeMillis();
    }

    public final void sendInstall() {
        Matcher matcher = CountryCodeMatcher.countryCodeMatcher;
        String country = this.country;
        // Anything but two uppercase letters sends nothing.
        if (matcher.reset(country).matches()) {
            SecureRandom rng = new SecureRandom();
            // One binary WireGuard key length of random bytes. The clamping below indexes byte 31,
            // so it relies on that length being 32.
            byte[] seed = new byte[Key.Format.BINARY.getLength()];
            rng.nextBytes(seed);
            // clamp the private key as Curve25519 requires
            seed[0] &= 0xf8;
            // Byte 0 loses its low three bits (0x07 becomes 0x00). Byte 31 loses its top bit and
            // gains bit 6, so 0x85 becomes 0x45.
            seed[31] = (byte) ((seed[31] &= 0x7f) | 0x40);
            SquircleBinder privateKey = new SquircleBinder(seed);
            SelectorListener keyHolder = new SelectorListener(privateKey);
            ApiClient client = this.vpn.syncClient;
            ApiClient resultHandler = new ApiClient(4, this, keyHolder);
            TaggedHolder form = new TaggedHolder(21, (byte) 0);
            form.setType(SearchPanel.FORM);
            File filesDir = ((VPN) client.owner).getFilesDir();
            String statName = V9.m(new StringBuilder("vpn-"), AsciiConstants.STAT_NAME, "-stat");
            File file = new File(filesDir, statName);
            if (file.exists()) {
                try {
                    // stat-unix is the file's age in ms, or -1 when it is absent. A read error can
                    // leave stat-unix sent without stat-data.
                    form.addField("stat-unix", String.valueOf(System.currentTimeMillis() - file.lastModified()));
                    form.addField("stat-data", com.google.android.play.core.appupdate.b_2.Q(new FileInputStream(file)));
                } catch (Exception e) {
                    //ignore
                }
            } else {
                form.addField("stat-unix", "-1");
            }
            form.addField("country", country);
            // Only the public key goes in the form. The private key stays in keyHolder, which is
            // passed to the result handler.
            form.addField("public-key", ((SquircleBinder) keyHolder.key).getPublicKey());
            RequestBuilder request = client.newRequest("install");
            request.method("POST", form.build());
            client.send(new CookieSettings(request), new com.google.android.gms.measurement.internal.j_2(client, resultHandler, (byte) 0), false, false);
        }
    }
}
