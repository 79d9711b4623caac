/*
 * Gathers network helpers, a text-deletion helper for input connections and a self-contained QR
 * code writer behind one class that also serves as an OkHttp Dns, a WebView proxy switch and an
 * activity result sink. createHttpClient can install a fresh instance as the resolver. That
 * resolver and buildHostUrl read the same JSON payload from ActionDispatcher(5), so a URL built
 * for a service subdomain resolves to the configured "addr" rather than through system DNS. encode
 * runs the whole QR pipeline in one method: pick a mode, pack bits, find the smallest version at
 * level L, pad, split into Reed-Solomon blocks, interleave, choose a mask and scale to pixels.
 * Failures in lookup and encode, checked ones included, leave through rethrow without being
 * declared.
 */
package app.proxy;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.Editable;
import android.text.Selection;
import android.view.inputmethod.InputConnection;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.emoji2.text.EmojiSpan;
import androidx.webkit.ProxyConfig;
import androidx.webkit.ProxyController;
import androidx.webkit.WebViewFeature;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.StringUtils;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Mode;
import com.google.zxing.qrcode.decoder.Version;
import com.google.zxing.qrcode.encoder.ByteMatrix;

import com.dortera.browser.interfaces.Debug;

import app.animation.Keyframe;
import app.netx.proxy.ProxyStateTask;
import app.webkit.compat.ActionDispatcher;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

/**
 * Instances declare no fields, so any instance behaves like any other; only the Integer
 * constructor does work, and it changes the WebView proxy as a side effect of construction.
 */
public class NetworkUtils implements Dns, ActivityResultCallback<ActivityResult>, Writer {

    /**
     * Both shared instances come from the no-argument constructor, so loading the class changes no
     * proxy setting.
     */
    public static final NetworkUtils defaultInstance = new NetworkUtils();
    public static final NetworkUtils fallbackInstance = new NetworkUtils();

    public static NetworkUtils cachedInstance;
    public static NetworkUtils lastInstance;

    /**
     * Without a port the WebView proxy override is cleared; with one, all traffic
     * is routed through the local proxy on that port.
     */
    public NetworkUtils(Integer port) {
        // A null port clears the override; any non-null value, zero included, installs a rule.
        if (port == null) {
            // On a WebView without this feature the constructor returns with no change and no
            // listener is created.
            if (WebViewFeature.isFeatureSupported("PROXY_OVERRIDE")) {
                // Runs the listener directly on whichever thread finishes the proxy change, with
                // no handoff to another thread.
                Executor executor = Runnable::run;
                ProxyStateTask listener = new ProxyStateTask(this, 1);
                ProxyController.getInstance().clearProxyOverride(executor, listener);
            }
        } else if (WebViewFeature.isFeatureSupported("PROXY_OVERRIDE")) {
            String proxyUrl = "http://0.0.0.0:" + port;
            Executor executor = Runnable::run;
            ProxyStateTask listener = new ProxyStateTask(this, 0);
            // The config holds just this one rule.
            ProxyConfig config = new ProxyConfig.Builder().addProxyRule(proxyUrl).build();
            ProxyController.getInstance().setProxyOverride(config, executor, listener);
        }
    }

    public NetworkUtils() {
    }

    /**
     * Every call builds a new client; pass true to send host name resolution through lookup below.
     */
    public static OkHttpClient createHttpClient(final boolean useCustomDns) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // Connect, write and read timeouts are each five seconds, so a stalled server fails the
        // call instead of hanging it.
        httpClientBuilder.connectTimeout(5000L, TimeUnit.MILLISECONDS);

        httpClientBuilder.writeTimeout(5000L, TimeUnit.MILLISECONDS);

        httpClientBuilder.readTimeout(5000L, TimeUnit.MILLISECONDS);

        if (useCustomDns) {
            // A fresh resolver per client; it keeps no state, so sharing one instance would behave
            // the same.
            httpClientBuilder.dns(new NetworkUtils());
        }

        // Body-level logging writes full request and response bodies to the log, so it is added
        // only when the debug check passes.
        if(Debug.EDGE.debug()) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpClientBuilder.addInterceptor(loggingInterceptor);
        }

        return httpClientBuilder.build();
    }

    /**
     * connect() runs before returning, so a bad address or a connection failure surfaces here as
     * IOException; the caller owns the open connection and must close its streams or disconnect
     * it.
     */
    public static HttpURLConnection openGetConnection(String address) throws IOException {
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(address).openConnection();
        httpURLConnection.setRequestMethod("GET");
        httpURLConnection.connect();
        return httpURLConnection;
    }

    /**
     * Returns true only after it has deleted text; a null editable, a negative length, a missing
     * cursor or a non-empty selection all give false with the text untouched. From the length
     * checks on, beforeLength and afterLength are reused to hold the start and end indexes of the
     * range to delete.
     */
    public static boolean deleteSurroundingText(InputConnection connection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        if (editable == null || beforeLength < 0 || afterLength < 0) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            return false;
        }
        if (inCodePoints) {
            // Walk back over whole code points; -1 marks a broken surrogate pair
            int remaining = Math.max(beforeLength, 0);
            int length = editable.length();
            // beforeLength becomes the scan cursor, starting at the caret and moving left; on
            // leaving the block it holds the start index, or -1.
            beforeLength = selectionStart;
            scanBack:
            {
                // This guard fails only when the caret lies outside the text, which sends the
                // result to -1.
                if (beforeLength >= 0 && length >= beforeLength && remaining >= 0) {
                    malformedBack:
                    while (true) {
                        // A low surrogate seen while walking left needs a high one right before it
                        // to count as one code point; the flag resets for each code point.
                        boolean lowSeen = false;
                        while (true) {
                            // Example: in "ab" followed by one emoji stored as a surrogate pair at
                            // indexes 2 and 3, with the caret at 4 and one code point asked for,
                            // index 3 sets lowSeen, index 2 completes the pair, and the next pass
                            // stops here with start 2.
                            if (remaining == 0) {
                                break scanBack;
                            }
                            // Reaching the start of the text ends the scan at index 0, unless a
                            // low surrogate is still waiting for its high half.
                            if (--beforeLength < 0) {
                                if (lowSeen) {
                                    break malformedBack;
                                }
                                beforeLength = 0;
                                break scanBack;
                            }
                            char ch = editable.charAt(beforeLength);
                            if (lowSeen) {
                                // A low surrogate followed on the left by anything but a high one
                                // is a broken pair, so the range is rejected.
                                if (!Character.isHighSurrogate(ch)) {
                                    break malformedBack;
                                }
                                remaining--;
                                break;
                            }
                            if (!Character.isSurrogate(ch)) {
                                remaining--;
                                continue;
                            }
                            // A high surrogate met first has lost its low half, so the range is
                            // rejected.
                            if (Character.isHighSurrogate(ch)) {
                                break malformedBack;
                            }
                            lowSeen = true;
                        }
                    }
                }
                beforeLength = -1;
            }

            // Walk forward over whole code points; -1 marks a broken surrogate pair
            remaining = Math.max(afterLength, 0);
            length = editable.length();
            int cursor = selectionEnd;
            scanForward:
            {
                if (cursor >= 0 && length >= cursor && remaining >= 0) {
                    malformedForward:
                    while (true) {
                        // Set after a high surrogate; the next char must then be its low half.
                        boolean highSeen = false;
                        while (true) {
                            if (remaining == 0) {
                                afterLength = cursor;
                                break scanForward;
                            }
                            // The end of the text clamps the end index to the length, unless a
                            // high surrogate there is still unpaired.
                            if (cursor >= length) {
                                if (highSeen) {
                                    break malformedForward;
                                }
                                afterLength = length;
                                break scanForward;
                            }
                            char ch = editable.charAt(cursor);
                            if (highSeen) {
                                if (!Character.isLowSurrogate(ch)) {
                                    break malformedForward;
                                }
                                remaining--;
                                cursor++;
                                break;
                            }
                            if (!Character.isSurrogate(ch)) {
                                remaining--;
                                cursor++;
                                continue;
                            }
                            // A low surrogate without its high half ahead of it is rejected.
                            if (Character.isLowSurrogate(ch)) {
                                break malformedForward;
                            }
                            // Steps past the high half; the pair counts as one code point only
                            // once its low half is checked.
                            cursor++;
                            highSeen = true;
                        }
                    }
                }
                afterLength = -1;
            }
            // A broken pair on either side aborts without deleting anything.
            if (beforeLength == -1 || afterLength == -1) {
                return false;
            }
        } else {
            // Here lengths count chars: caret 5, beforeLength 2 and afterLength 3 in a 6-char text
            // give the range 3 to 6, clamped at both ends.
            beforeLength = Math.max(selectionStart - beforeLength, 0);
            afterLength = Math.min(selectionEnd + afterLength, editable.length());
        }

        // Only emoji spans overlapping the range matter; each one widens the range to its full
        // extent so no emoji is cut in half.
        EmojiSpan[] spanMarkerArr = editable.getSpans(beforeLength, afterLength, EmojiSpan.class);
        if (spanMarkerArr != null && spanMarkerArr.length > 0) {
            for (EmojiSpan spanMarker : spanMarkerArr) {
                int spanStart = editable.getSpanStart(spanMarker);
                int spanEnd = editable.getSpanEnd(spanMarker);
                // Example: a range of 3 to 6 with a span from 2 to 4 widens to 2 to 6.
                beforeLength = Math.min(spanStart, beforeLength);
                afterLength = Math.max(spanEnd, afterLength);
            }
            // Clamps keep the widened range inside the text.
            int max = Math.max(beforeLength, 0);
            int min = Math.min(afterLength, editable.length());
            // The batch edit groups the deletion into one change for the input connection.
            connection.beginBatchEdit();
            editable.delete(max, min);
            connection.endBatchEdit();
            return true;
        }
        // With no overlapping emoji span nothing is deleted and false is returned, even for a
        // valid range.
        return false;
    }
    
    /**
     * A GET request of url with the page's User-Agent and Referer when given (download
     * probe, search suggestions, .torrent fetch).
     */
    public static okhttp3.Request.Builder newRequest(String url, String userAgent, String referer) {
        // The builder is returned unbuilt so callers can still add headers or set a method;
        // header() replaces any earlier value under that name, and a null argument leaves that
        // header out.
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        if (userAgent != null) {
            builder.header("User-Agent", userAgent);
        }
        if (referer != null) {
            builder.header("Referer", referer);
        }
        return builder;
    }

    public static String buildHostUrl(String subdomain, String path) {
        StringBuilder builder = new StringBuilder("https://").append(subdomain).append(".");
        // The payload is read again on each call; a missing payload, a missing "host" or an error
        // while reading it all fall back to the same default host.
        JSONObject config = (JSONObject) new ActionDispatcher(5).payload;
        String host;
        if (config != null) {
            try {
                if (config.has("host")) {
                    host = config.getString("host");
                } else {
                    host = "backend.example";
                }
            } catch (Exception e) {
                host = "backend.example";
            }
        } else {
            host = "backend.example";
        }
        // A "port" in the setting (the backend stand-in on this machine) is reached with the setting's scheme.
        if (config != null && config.has("port")) {
            builder = new StringBuilder(config.optString("scheme", "https")).append("://").append(subdomain).append(".");
            host = host + ":" + config.optInt("port");
        }
        return builder.append(host).append("/").append(path == null ? "" : path).toString();
    }

    public void onRangeUpdate(int first, int second, int third, boolean flag) {
    }

    /** Resolves hosts under the configured service domain to its fixed address. */
    @Override
    public List<InetAddress> lookup(String hostname) {
        // The whole body sits in a catch-all so the checked UnknownHostException reaches OkHttp
        // through rethrow, though the method declares nothing.
        try {
            ActionDispatcher actionDispatcher = new ActionDispatcher(5);
            // The leading dot means only names under the host match: for host "h", "api.h" matches
            // but "h" itself and "xh" do not.
            StringBuilder builder = new StringBuilder(".");
            JSONObject config = (JSONObject) actionDispatcher.payload;
            String host;
            if (config != null) {
                try {
                    if (config.has("host")) {
                        host = config.getString("host");
                    } else {
                        host = "backend.example";
                    }
                } catch (Exception e) {
                    host = "backend.example";
                }
            } else {
                host = "backend.example";
            }
            if (hostname.endsWith(builder.append(host).toString())) {
                // The same payload object is read again for "addr", with the default address when
                // it is absent or unreadable.
                JSONObject addressConfig = (JSONObject) actionDispatcher.payload;
                String address;
                if (addressConfig != null) {
                    try {
                        if (addressConfig.has("addr")) {
                            address = addressConfig.getString("addr");
                        } else {
                            address = "203.0.113.10";
                        }
                    } catch (Exception e) {
                        address = "203.0.113.10";
                    }
                } else {
                    address = "203.0.113.10";
                }
                // For an address literal, InetAddress.getByName only parses it and does no network
                // lookup; the result always holds exactly one address.
                return Collections.singletonList(InetAddress.getByName(address));
            }
            try {
                // Any other name goes to the system resolver, and every address it returns is
                // passed on.
                InetAddress[] allByName = InetAddress.getAllByName(hostname);
                return Arrays.asList(allByName);
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of ".concat(hostname));
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        } catch (Throwable thrown) {
            // rethrow never returns; writing throw only lets the compiler see that this path ends.
            throw rethrow(thrown);
        }
    }

    /**
     * Together with lowerBound this reports a fixed range from 0 to 1.
     */
    public float upperBound() {
        return 1.0f;
    }

    public boolean isCached(float value) {
        throw new IllegalStateException("not implemented");
    }

    /**
     * Builds a QR code for contents at error correction level L and returns it scaled into at
     * least width by height pixels; all failures, the checked WriterException included, escape
     * through rethrow.
     */
    @Override
    public BitMatrix encode(String contents, BarcodeFormat barcodeFormat, int width, int height) {
        try {
            // Zero width or height is allowed: the output is then sized to the code plus its quiet
            // zone.
            if (contents.isEmpty()) {
                throw new IllegalArgumentException("Found empty contents");
            } else if (barcodeFormat != BarcodeFormat.QR_CODE) {
                throw new IllegalArgumentException("Can only encode QR_CODE, but got " + barcodeFormat);
            } else if (width < 0 || height < 0) {
                throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' + height);
            }
            // Level L is fixed, so the least redundancy is added and the smallest version that
            // holds the data is used.
            ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
            Charset charset = StringUtils.SHIFT_JIS_CHARSET;
            Charset charset2 = StandardCharsets.ISO_8859_1;
            Mode mode = null;
            // Shift_JIS input made only of double-byte characters is encoded as Kanji
            if (charset != null && charset.equals(charset2)) {
                byte[] bytes = contents.getBytes(StringUtils.SHIFT_JIS_CHARSET);
                int length = bytes.length;
                boolean onlyDoubleByte = length % 2 == 0;
                for (int i = 0; onlyDoubleByte && i < length; i += 2) {
                    int leadByte = bytes[i] & 0xff;
                    if ((leadByte < 129 || leadByte > 159) && (leadByte < 224 || leadByte > 235)) {
                        onlyDoubleByte = false;
                    }
                }
                if (onlyDoubleByte) {
                    mode = Mode.KANJI;
                }
            }
            // Mode choice by example: "12345" gives NUMERIC, "AB-1" gives ALPHANUMERIC because
            // every char has a table entry, and "ab" gives BYTE since lower-case letters lie at or
            // above '`' and have no entry. One character outside both sets ends the scan at once.
            if (mode == null) {
                boolean hasAlphanumeric = false;
                boolean hasNumeric = false;
                for (int i = 0; i < contents.length(); i++) {
                    char ch = contents.charAt(i);
                    if (ch >= '0' && ch <= '9') {
                        hasNumeric = true;
                    } else if ((ch < '`' ? ALPHANUMERIC_TABLE[ch] : -1) != -1) {
                        hasAlphanumeric = true;
                    } else {
                        mode = Mode.BYTE;
                        break;
                    }
                }
                if (mode == null) {
                    if (hasAlphanumeric) {
                        mode = Mode.ALPHANUMERIC;
                    } else if (hasNumeric) {
                        mode = Mode.NUMERIC;
                    } else {
                        mode = Mode.BYTE;
                    }
                }
            }

            // bitArray holds only the 4-bit mode indicator and bitArray2 the packed data; the
            // character count goes between them once the version is known.
            BitArray bitArray = new BitArray();
            Mode mode2 = Mode.BYTE;
            bitArray.appendBits(mode.getBits(), 4);
            BitArray bitArray2 = new BitArray();
            // Digits go in groups of three as 10 bits, a trailing pair as 7 bits and a single
            // leftover as 4 bits: "12345" packs 123 in 10 bits and 45 in 7, 17 bits in all.
            if (mode == Mode.NUMERIC) {
                int length = contents.length();
                int i = 0;
                while (i < length) {
                    int digit = contents.charAt(i) - '0';
                    if (i + 2 < length) {
                        bitArray2.appendBits((contents.charAt(i + 1) - '0') * 10 + digit * 100 + (contents.charAt(i + 2) - '0'), 10);
                        i += 3;
                    } else if (i + 1 < length) {
                        bitArray2.appendBits(digit * 10 + (contents.charAt(i + 1) - '0'), 7);
                        i += 2;
                    } else {
                        bitArray2.appendBits(digit, 4);
                        i++;
                    }
                }
            } else if (mode == Mode.ALPHANUMERIC) {
                // Characters go in pairs as first code times 45 plus second code in 11 bits, with
                // a lone last one in 6 bits: "AB" gives 10 × 45 + 11 = 461. A char without a code
                // throws, though the mode scan above has already ruled that out.
                int length = contents.length();
                int i = 0;
                while (i < length) {
                    char first = contents.charAt(i);
                    int firstCode = first < '`' ? ALPHANUMERIC_TABLE[first] : -1;
                    if (firstCode == -1) {
                        throw new WriterException();
                    }
                    if (i + 1 < length) {
                        char second = contents.charAt(i + 1);
                        int secondCode = second < '`' ? ALPHANUMERIC_TABLE[second] : -1;
                        if (secondCode == -1) {
                            throw new WriterException();
                        }
                        bitArray2.appendBits(firstCode * 45 + secondCode, 11);
                        i += 2;
                    } else {
                        bitArray2.appendBits(firstCode, 6);
                        i++;
                    }
                }
            } else if (mode == mode2) {
                // One byte per character in ISO-8859-1; getBytes replaces characters outside that
                // set with the charset's replacement byte.
                for (byte value : contents.getBytes(charset2)) {
                    bitArray2.appendBits(value, 8);
                }
            } else if (mode == Mode.KANJI) {
                // Each two-byte Shift_JIS code must fall in one of two ranges; after subtracting
                // that range's base, its high byte times 192 plus its low byte is written in 13
                // bits, and a code outside both ranges throws.
                Charset charset3 = StringUtils.SHIFT_JIS_CHARSET;
                if (charset3 == null) {
                    throw new WriterException("SJIS Charset not supported on this platform");
                }
                byte[] bytes2 = contents.getBytes(charset3);
                if (bytes2.length % 2 != 0) {
                    throw new WriterException("Kanji byte size not even");
                }
                int lastIndex = bytes2.length - 1;
                for (int i = 0; i < lastIndex; i += 2) {
                    int leadByte = bytes2[i] & 0xff;
                    int code = (bytes2[i + 1] & 0xff) | (leadByte << 8);
                    int subtracted;
                    if (code >= 33088 && code <= 40956) {
                        subtracted = code - 33088;
                    } else if (code >= 57408 && code <= 60351) {
                        subtracted = code - 49472;
                    } else {
                        subtracted = -1;
                    }
                    if (subtracted == -1) {
                        throw new WriterException("Invalid byte sequence");
                    }
                    bitArray2.appendBits((subtracted >> 8) * 192 + (subtracted & 0xff), 13);
                }
            } else {
                throw new WriterException("Invalid mode: " + mode);
            }

            // The count field size depends on the version, so size with version 1 first, then again with the result
            Version firstVersion = Version.getVersionForNumber(1);
            // Example: "12345" needs 4 mode bits, 10 count bits at version 1 and 17 data bits, 31
            // bits, which willFit rounds up to 4 bytes.
            int provisionalBits = mode.getCharacterCountBits(firstVersion) + bitArray.getSize() + bitArray2.getSize();
            Version provisionalVersion = null;
            for (int number = 1; number <= 40; number++) {
                Version candidate = Version.getVersionForNumber(number);
                if (willFit(provisionalBits, candidate, errorCorrectionLevel)) {
                    provisionalVersion = candidate;
                    break;
                }
            }
            if (provisionalVersion == null) {
                throw new WriterException("Data too big");
            }
            // Recomputed with the count width of the provisional version, since a larger version
            // can need a wider count field and so more bits.
            int bitsNeeded = mode.getCharacterCountBits(provisionalVersion) + bitArray.getSize() + bitArray2.getSize();
            Version version = null;
            for (int number = 1; number <= 40; number++) {
                Version candidate = Version.getVersionForNumber(number);
                if (willFit(bitsNeeded, candidate, errorCorrectionLevel)) {
                    version = candidate;
                    break;
                }
            }
            if (version == null) {
                throw new WriterException("Data too big");
            }

            BitArray bitArray3 = new BitArray();
            int headerSize = bitArray.getSize();
            for (int i = 0; i < headerSize; i++) {
                bitArray3.appendBit(bitArray.get(i));
            }
            // For BYTE the count is the number of encoded bytes, for the other modes the number of
            // characters: "AB" counts 2.
            int numLetters = mode == mode2 ? bitArray2.getSizeInBytes() : contents.length();
            int characterCountBits = mode.getCharacterCountBits(version);
            // The count must fit its field: with 10 count bits any count from 1024 up throws.
            int countLimit = 1 << characterCountBits;
            if (numLetters >= countLimit) {
                throw new WriterException(numLetters + " is bigger than " + (countLimit - 1));
            }
            bitArray3.appendBits(numLetters, characterCountBits);
            int dataSize = bitArray2.getSize();
            for (int i = 0; i < dataSize; i++) {
                bitArray3.appendBit(bitArray2.get(i));
            }

            Version.ECBlocks responseData = version.getECBlocksForLevel(errorCorrectionLevel);
            int numBlocks = 0;
            for (Version.ECB dataBlock : responseData.getECBlocks()) {
                numBlocks += dataBlock.getCount();
            }
            // numBlocks covers both block groups; each block has the same number of EC codewords,
            // so the data bytes are the total codewords minus blocks times that number.
            int numEcBytes = numBlocks * responseData.getECCodewordsPerBlock();
            int numTotalBytes = version.getTotalCodewords();
            int numDataBytes = numTotalBytes - numEcBytes;
            int capacity = numDataBytes * 8;
            if (bitArray3.getSize() > capacity) {
                throw new WriterException("data bits cannot fit in the QR Code" + bitArray3.getSize() + " > " + capacity);
            }
            // Terminator, byte alignment, then alternating pad bytes
            for (int i = 0; i < 4 && bitArray3.getSize() < capacity; i++) {
                bitArray3.appendBit(false);
            }
            // Example: 31 bits plus a 4-bit terminator make 35; 35 & 7 is 3, so 5 zero bits bring
            // it to 40 bits, 5 bytes.
            int bitsInLastByte = bitArray3.getSize() & 7;
            if (bitsInLastByte > 0) {
                for (int i = bitsInLastByte; i < 8; i++) {
                    bitArray3.appendBit(false);
                }
            }
            // Pad bytes alternate starting with 236: a code with 19 data bytes of which 5 are used
            // gets 14 pad bytes, 236, 17, 236 and so on.
            int numPaddingBytes = numDataBytes - bitArray3.getSizeInBytes();
            for (int i = 0; i < numPaddingBytes; i++) {
                bitArray3.appendBits((i & 1) == 0 ? 236 : 17, 8);
            }
            // After padding the stream must fill capacity exactly; the byte check below repeats
            // this in bytes.
            if (bitArray3.getSize() != capacity) {
                throw new WriterException("Bits size does not equal capacity");
            }
            int numRsBlocks = 0;
            for (Version.ECB dataBlock2 : responseData.getECBlocks()) {
                numRsBlocks += dataBlock2.getCount();
            }
            if (bitArray3.getSizeInBytes() != numDataBytes) {
                throw new WriterException("Number of bits and data bytes does not match");
            }

            List<BlockPair> blockPairs = new ArrayList<>(numRsBlocks);
            int dataBytesOffset = 0;
            int maxNumDataBytes = 0;
            int maxNumEcBytes = 0;
            for (int blockId = 0; blockId < numRsBlocks; blockId++) {
                // The one-element arrays only carry the chosen sizes out of the branch below.
                int[] numDataBytesInBlock = new int[1];
                int[] numEcBytesInBlock = new int[1];
                if (blockId >= numRsBlocks) {
                    throw new WriterException("Block ID too large");
                }
                // Blocks split into two groups, and the last numTotalBytes % numRsBlocks blocks
                // get one extra data byte. Example: 101 total bytes, 81 data bytes and 4 blocks
                // give 3 blocks of 20 data and 5 EC bytes and 1 block of 21 and 5, and (21 + 5) ×
                // 1 + (20 + 5) × 3 is 101. None of these figures depend on blockId, so each pass
                // recomputes the same values.
                int numRsBlocksInGroup2 = numTotalBytes % numRsBlocks;
                int numRsBlocksInGroup1 = numRsBlocks - numRsBlocksInGroup2;
                int numTotalBytesInGroup1 = numTotalBytes / numRsBlocks;
                int numDataBytesInGroup1 = numDataBytes / numRsBlocks;
                int numDataBytesInGroup2 = numDataBytesInGroup1 + 1;
                int numEcBytesInGroup1 = numTotalBytesInGroup1 - numDataBytesInGroup1;
                int numEcBytesInGroup2 = numTotalBytesInGroup1 + 1 - numDataBytesInGroup2;
                // These checks confirm the split adds up; any mismatch throws rather than building
                // a wrong layout.
                if (numEcBytesInGroup1 != numEcBytesInGroup2) {
                    throw new WriterException("EC bytes mismatch");
                }
                if (numRsBlocks != numRsBlocksInGroup1 + numRsBlocksInGroup2) {
                    throw new WriterException("RS blocks mismatch");
                }
                if (numTotalBytes != (numDataBytesInGroup2 + numEcBytesInGroup2) * numRsBlocksInGroup2
                        + (numDataBytesInGroup1 + numEcBytesInGroup1) * numRsBlocksInGroup1) {
                    throw new WriterException("Total bytes mismatch");
                }
                if (blockId < numRsBlocksInGroup1) {
                    numDataBytesInBlock[0] = numDataBytesInGroup1;
                    numEcBytesInBlock[0] = numEcBytesInGroup1;
                } else {
                    numDataBytesInBlock[0] = numDataBytesInGroup2;
                    numEcBytesInBlock[0] = numEcBytesInGroup2;
                }
                int blockSize = numDataBytesInBlock[0];
                byte[] dataBytes = new byte[blockSize];
                // Blocks take consecutive slices of the padded stream, with dataBytesOffset
                // advancing by each block's size; bits are read most significant first.
                int bitOffset = dataBytesOffset * 8;
                for (int i = 0; i < blockSize; i++) {
                    int value = 0;
                    for (int bit = 0; bit < 8; bit++) {
                        if (bitArray3.get(bitOffset)) {
                            value |= 1 << (7 - bit);
                        }
                        bitOffset++;
                    }
                    dataBytes[i] = (byte) value;
                }
                int ecCount = numEcBytesInBlock[0];
                // The last ecCount slots start at zero and are filled in place by the encoder with
                // the block's error correction bytes.
                int[] toEncode = new int[blockSize + ecCount];
                for (int i = 0; i < blockSize; i++) {
                    toEncode[i] = dataBytes[i] & 0xff;
                }
                new ReedSolomonEncoder(GenericGF.QR_CODE_FIELD_256).encode(toEncode, ecCount);
                byte[] ecBytes = new byte[ecCount];
                for (int i = 0; i < ecCount; i++) {
                    ecBytes[i] = (byte) toEncode[blockSize + i];
                }
                blockPairs.add(new BlockPair(dataBytes, ecBytes));
                maxNumDataBytes = Math.max(maxNumDataBytes, blockSize);
                maxNumEcBytes = Math.max(maxNumEcBytes, ecCount);
                dataBytesOffset += numDataBytesInBlock[0];
            }
            // Every data byte must have gone into exactly one block.
            if (numDataBytes != dataBytesOffset) {
                throw new WriterException("Data bytes does not match offset");
            }

            // Interleave data bytes, then error correction bytes, across all blocks
            BitArray bitArray4 = new BitArray();
            // Example with blocks of 20, 20, 20 and 21 data bytes: rounds 0 to 19 take one byte
            // from each block in turn, round 20 only from the last block.
            for (int i = 0; i < maxNumDataBytes; i++) {
                for (BlockPair blockPair : blockPairs) {
                    byte[] dataBytes = blockPair.dataBytes;
                    if (i < dataBytes.length) {
                        bitArray4.appendBits(dataBytes[i], 8);
                    }
                }
            }
            for (int i = 0; i < maxNumEcBytes; i++) {
                for (BlockPair blockPair : blockPairs) {
                    byte[] ecBytes = blockPair.errorCorrectionBytes;
                    if (i < ecBytes.length) {
                        bitArray4.appendBits(ecBytes[i], 8);
                    }
                }
            }
            // The interleaved stream must hold exactly the version's total codewords.
            if (numTotalBytes != bitArray4.getSizeInBytes()) {
                throw new WriterException("Interleaving error: " + numTotalBytes + " and " + bitArray4.getSizeInBytes() + " differ.");
            }

            // Side length grows by 4 modules per version: version 1 is 21 × 21, version 2 is 25 ×
            // 25.
            int dimension = version.getVersionNumber() * 4 + 17;
            ByteMatrix matrix = new ByteMatrix(dimension, dimension);
            int matrixWidth = matrix.getWidth();
            int matrixHeight = matrix.getHeight();
            // Ties keep the earlier mask, since only a strictly lower penalty replaces the best.
            int minPenalty = Integer.MAX_VALUE;
            int bestMaskPattern = -1;
            // Pick the mask pattern with the lowest penalty score
            for (int maskPattern = 0; maskPattern < 8; maskPattern++) {
                com.google.zxing.qrcode.encoder.d_2.b(bitArray4, errorCorrectionLevel, version, maskPattern, matrix);
                int penalty = com.google.zxing.qrcode.encoder.d_2.a(matrix, true)
                        + com.google.zxing.qrcode.encoder.d_2.a(matrix, false);
                byte[][] cells = matrix.getArray();

                // 2x2 blocks of one colour
                int sameColourBlocks = 0;
                // Each 2x2 square whose four cells match adds 3; overlapping squares each count,
                // so a 3x3 block of one colour holds 4 squares and scores 12.
                for (int y = 0; y < matrixHeight - 1; y++) {
                    byte[] row = cells[y];
                    for (int x = 0; x < matrixWidth - 1; x++) {
                        byte value = row[x];
                        if (value == row[x + 1]) {
                            byte[] nextRow = cells[y + 1];
                            if (value == nextRow[x] && value == nextRow[x + 1]) {
                                sameColourBlocks++;
                            }
                        }
                    }
                }
                penalty += sameColourBlocks * 3;

                // Finder-like 1:1:3:1:1 patterns with four light cells on one side
                int finderPatterns = 0;
                for (int y = 0; y < matrixHeight; y++) {
                    for (int x = 0; x < matrixWidth; x++) {
                        byte[] row = cells[y];
                        // A horizontal dark-light-dark-dark-dark-light-dark run counts once, for
                        // 40 points, if the four cells before it are all light, or failing that
                        // the four cells after it.
                        if (x + 6 < matrixWidth && row[x] == 1 && row[x + 1] == 0 && row[x + 2] == 1
                                && row[x + 3] == 1 && row[x + 4] == 1 && row[x + 5] == 0 && row[x + 6] == 1) {
                            boolean lightBefore = false;
                            if (x - 4 >= 0 && row.length >= x) {
                                lightBefore = true;
                                for (int i = x - 4; i < x; i++) {
                                    if (row[i] == 1) {
                                        lightBefore = false;
                                        break;
                                    }
                                }
                            }
                            if (lightBefore) {
                                finderPatterns++;
                            } else {
                                boolean lightAfter = false;
                                // The after-check needs x + 11 within the row, so runs too close
                                // to the right edge are not counted this way.
                                if (x + 7 >= 0 && row.length >= x + 11) {
                                    lightAfter = true;
                                    for (int i = x + 7; i < x + 11; i++) {
                                        if (row[i] == 1) {
                                            lightAfter = false;
                                            break;
                                        }
                                    }
                                }
                                if (lightAfter) {
                                    finderPatterns++;
                                }
                            }
                        }
                        // The same test runs down each column, with the four cells above checked
                        // first and the four below second.
                        if (y + 6 < matrixHeight && cells[y][x] == 1 && cells[y + 1][x] == 0 && cells[y + 2][x] == 1
                                && cells[y + 3][x] == 1 && cells[y + 4][x] == 1 && cells[y + 5][x] == 0
                                && cells[y + 6][x] == 1) {
                            boolean lightAbove = false;
                            if (y - 4 >= 0 && cells.length >= y) {
                                lightAbove = true;
                                for (int i = y - 4; i < y; i++) {
                                    if (cells[i][x] == 1) {
                                        lightAbove = false;
                                        break;
                                    }
                                }
                            }
                            if (lightAbove) {
                                finderPatterns++;
                            } else {
                                boolean lightBelow = false;
                                if (y + 7 >= 0 && cells.length >= y + 11) {
                                    lightBelow = true;
                                    for (int i = y + 7; i < y + 11; i++) {
                                        if (cells[i][x] == 1) {
                                            lightBelow = false;
                                            break;
                                        }
                                    }
                                }
                                if (lightBelow) {
                                    finderPatterns++;
                                }
                            }
                        }
                    }
                }
                penalty += finderPatterns * 40;

                // Balance of dark and light cells
                int darkCells = 0;
                for (int y = 0; y < matrixHeight; y++) {
                    byte[] row = cells[y];
                    for (int x = 0; x < matrixWidth; x++) {
                        if (row[x] == 1) {
                            darkCells++;
                        }
                    }
                }
                int totalCells = matrixHeight * matrixWidth;
                // Example: 21 × 21 is 441 cells; with 250 dark, |500 − 441| = 59, 59 × 10 / 441 is
                // 1 by integer division, and times 10 gives 10 points.
                penalty += Math.abs(darkCells * 2 - totalCells) * 10 / totalCells * 10;
                if (penalty < minPenalty) {
                    minPenalty = penalty;
                    bestMaskPattern = maskPattern;
                }
            }
            // The output below is read from matrix right after this call with the chosen mask.
            com.google.zxing.qrcode.encoder.d_2.b(bitArray4, errorCorrectionLevel, version, bestMaskPattern, matrix);

            // Scale into the requested size with a quiet zone of four modules on each side
            int quietZone = 4 * 2;
            int qrWidth = matrixWidth + quietZone;
            int qrHeight = quietZone + matrixHeight;
            int outputWidth = Math.max(width, qrWidth);
            int outputHeight = Math.max(height, qrHeight);
            // Example: a 21-module code asked for 200 × 200 gives qrWidth 29, a module size of 200
            // / 29 = 6 and left padding (200 − 126) / 2 = 37; a 0 × 0 request gives 29 × 29 with
            // size 1 and padding 4.
            int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
            // The output is at least 29 module sizes wide, so centering the 21-module code leaves
            // at least four modules of padding on each side.
            int leftPadding = (outputWidth - matrixWidth * multiple) / 2;
            int topPadding = (outputHeight - matrixHeight * multiple) / 2;
            BitMatrix bitMatrix = new BitMatrix(outputWidth, outputHeight);
            int outputY = topPadding;
            for (int inputY = 0; inputY < matrixHeight; inputY++) {
                int outputX = leftPadding;
                for (int inputX = 0; inputX < matrixWidth; inputX++) {
                    // Each dark module becomes a multiple × multiple square of set pixels; light
                    // modules leave their pixels unset.
                    if (matrix.get(inputX, inputY) == 1) {
                        bitMatrix.setRegion(outputX, outputY, multiple, multiple);
                    }
                    outputX += multiple;
                }
                outputY += multiple;
            }
            return bitMatrix;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The cast throws ClassCastException for anything that is not an ActivityResult; otherwise the
     * result is dropped.
     */
    public void onResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
    }

    /** Used as a no-op result callback: the result is taken and dropped. */
    @Override
    public void onActivityResult(ActivityResult result) {
        onResult(result);
    }

    public float lowerBound() {
        return 0.0f;
    }

    public boolean isEmpty() {
        return true;
    }

    public Keyframe currentKeyframe() {
        throw new IllegalStateException("not implemented");
    }

    public boolean hasChanged(float value) {
        return false;
    }

    public void onUpdate(int first, int second, int third, int fourth) {
    }

    /**
     * Throws NameNotFoundException when no package has that name; returns the signatures field of
     * the package info fetched with the given flag.
     */
    public Signature[] sendRawMessage(PackageManager manager, String packageName) throws PackageManager.NameNotFoundException {
        return manager.getPackageInfo(packageName, 64).signatures;
    }

    /**
     * The hints map is ignored, so every call behaves like the four-argument encode at level L.
     */
    @Override
    public BitMatrix encode(String contents, BarcodeFormat barcodeFormat, int width, int height, Map<EncodeHintType, ?> hints) {
        return encode(contents, barcodeFormat, width, height);
    }

    /** QR alphanumeric code of the characters below '`' (digits, upper case, " $%*+-./:"), else -1. */
    private static final int[] ALPHANUMERIC_TABLE = {
            -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
            -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
            36, -1, -1, -1, 37, 38, -1, -1, -1, -1, 39, 40, -1, 41, 42, 43,
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 44, -1, -1, -1, -1, -1,
            -1, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24,
            25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, -1, -1, -1, -1, -1,
    };

    /** Whether numInputBits of data fit the version at the level, counting its error correction. */
    private static boolean willFit(int numInputBits, Version version, ErrorCorrectionLevel ecLevel) {
        // Example: 31 bits round up to 4 bytes; a version fits when its data codewords, total
        // minus all EC codewords at the level, are at least that many.
        int numBytes = version.getTotalCodewords();
        Version.ECBlocks ecBlocks = version.getECBlocksForLevel(ecLevel);
        int numEcBytes = ecBlocks.getTotalECCodewords();
        int numDataBytes = numBytes - numEcBytes;
        int totalInputBytes = (numInputBits + 7) / 8;
        return numDataBytes >= totalInputBytes;
    }

    /** A QR error correction block: its data bytes and their error correction bytes. */
    private static final class BlockPair {
        final byte[] dataBytes;
        final byte[] errorCorrectionBytes;

        /**
         * Keeps the given arrays as they are, without copying.
         */
        BlockPair(byte[] dataBytes, byte[] errorCorrectionBytes) {
            this.dataBytes = dataBytes;
            this.errorCorrectionBytes = errorCorrectionBytes;
        }
    }

    /** Throws any throwable, checked or not, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so nothing is checked at run time and the original
        // throwable is thrown unchanged; callers write "throw rethrow(e)" so the compiler sees the
        // path end, and no value is ever returned.
        throw (T) thrown;
    }
}
