/*
 * Registers this device with the VPN API. When the country is two uppercase letters, sendInstall
 * makes a fresh Curve25519 key pair. It builds a multipart form with stat fields from the stored
 * stat file, the country and the base64 public key, and posts it asynchronously to the "install"
 * endpoint through the VPN's syncClient. The reply goes to a VpnTaskHandler built with 2, which
 * wraps one built with 4 holding this installer and the key pair. Any other country sends nothing.
 */
package com.dortera.browser.vpn;

import com.wireguard.crypto.Key;
import com.wireguard.crypto.KeyFormatException;
import com.wireguard.crypto.KeyPair;

import app.background.AsciiConstants;

import okhttp3.MultipartBody;
import okhttp3.Request;

import java.io.File;
import java.io.FileInputStream;
import java.security.SecureRandom;
import java.util.regex.Matcher;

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
        // The request goes out from the constructor, and startTime is assigned only after it has
        // been handed off.
        sendInstall();
        startTime = System.currentTimeMillis();
    }

    public final void sendInstall() {
        Matcher matcher = CountryCodeMatcher.countryCodeMatcher;
        String country = this.country;
        if (matcher.reset(country).matches()) {
            SecureRandom rng = new SecureRandom();
            // BINARY length is 32 bytes, which matches the two indexes clamped below.
            byte[] seed = new byte[Key.Format.BINARY.getLength()];
            rng.nextBytes(seed);
            // clamp the private key as Curve25519 requires
            seed[0] &= 0xf8;
            // For example, 0xFF becomes 0xF8 in byte 0 and 0x7F in byte 31, and 0x00 in byte 31
            // becomes 0x40.
            seed[31] = (byte) ((seed[31] &= 0x7f) | 0x40);
            Key privateKey = keyOf(seed);
            // The public key sent below comes from this private key; the private key stays in
            // keyHolder for the reply handler.
            KeyPair keyHolder = new KeyPair(privateKey);
            VpnTaskHandler client = this.vpn.syncClient;
            VpnTaskHandler resultHandler = new VpnTaskHandler(4, this, keyHolder);
            MultipartBody.Builder form = new MultipartBody.Builder();
            form.setType(MultipartBody.FORM);
            File filesDir = ((VPN) client.owner).getFilesDir();
            String statName = "vpn-" + AsciiConstants.STAT_NAME + "-stat";
            File file = new File(filesDir, statName);
            if (file.exists()) {
                try {
                    // stat-unix is how many ms ago the file was modified, for example "5000"; a
                    // missing file sends "-1". If reading fails, stat-data is left out.
                    form.addFormDataPart("stat-unix", String.valueOf(System.currentTimeMillis() - file.lastModified()));
                    form.addFormDataPart("stat-data", com.google.android.play.core.appupdate.b_2.readText(new FileInputStream(file)));
                } catch (Exception e) {
                    //ignore
                }
            } else {
                form.addFormDataPart("stat-unix", "-1");
            }
            form.addFormDataPart("country", country);
            form.addFormDataPart("public-key", keyHolder.getPublicKey().toBase64());
            Request.Builder request = client.buildApiRequest("install");
            request.post(form.build());
            client.requestAsync(request.build(), new VpnTaskHandler(2, client, resultHandler), false, false);
        }
    }

    /** The 32 bytes as a WireGuard key; always that length here, so the format cannot fail. */
    private static Key keyOf(byte[] seed) {
        try {
            return Key.fromBytes(seed);
        } catch (KeyFormatException e) {
            // An unchecked wrapper lets callers skip a checked exception that a 32-byte input
            // cannot raise.
            throw new IllegalArgumentException(e);
        }
    }
}
