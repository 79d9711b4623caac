package app.proxy;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.Editable;
import android.text.Selection;

import androidx.activity.result.ActivityResult;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Mode;
import com.google.zxing.qrcode.decoder.Version;
import com.google.zxing.qrcode.encoder.BlockPair;
import com.google.zxing.qrcode.encoder.Encoder;
import com.dortera.browser.core.surf.SurfSession;
import com.dortera.browser.interfaces.Debug;

import app.animation.Keyframe;
import barcode.BarcodeEncoder;
import callbacks.ProxyCallback;
import collections.ArrayUtils;
import common.BitArray;
import common.BitMatrix;
import common.EncodingHelper;
import app.bridge2.ConnectionResult2;
import editor.EditorConnection;
import executors.WrappedExecutor;
import factories.CacheDirProvider;
import galois.GaloisField;
import handlers.CoroutineException;
import handlers.ExceptionHandler;
import holders.ValueHolder;
import http.DnsLookup;
import http.HttpClient;
import http.HttpClientBuilder;
import httputil.HttpUtil;
import logging.LoggingInterceptor;
import providers.LazyProvider;
import app.browser.net.RequestBuilder;
import app.background.ResponseData;
import results.ResultCallback;
import runners.InlineExecutor;
import session.FindResultListener;
import session.TorrentSession;
import sheet.SheetAdapter;
import sheet.Timeouts;
import spans.SpanMarker;
import text.RichText;
import app.webkit.compat.ActionDispatcher;
import webkit.ApiFeature;
import app.webkit.compat.FeatureSupport;
import webkit.WebViewGlue;
import webview.ProxyRule;
import webview.WebViewFeature;
import writer.SaveTask;
import writer.WriterException;

import java.io.IOException;
import java.lang.reflect.Array;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import org.chromium.support_lib_boundary.ProxyControllerBoundaryInterface;
import org.json.JSONObject;

/**
 * Does many small unrelated jobs behind separate interfaces: the WebView proxy switch, an HTTP
 * client with its own DNS, a QR encoder and several no-op or fixed-value callbacks.
 */
public class NetworkUtils implements SaveTask, SheetAdapter, BarcodeEncoder, ExceptionHandler, LazyProvider, DnsLookup,
        com.google.android.datatransport.runtime.dagger.internal.b_2, ResultCallback, FindResultListener {

    /**
     * Both shared instances use the no-argument constructor, so building them never touches the
     * WebView proxy.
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
        ValueHolder holder = WebViewFeature.proxyController;
        if (port == null) {
            if (WebViewFeature.isFeatureSupported("PROXY_OVERRIDE")) {
                if (!WebViewFeature.isFeatureSupported("PROXY_OVERRIDE")) {
                    throw new UnsupportedOperationException("Proxy override not supported");
                }
                InlineExecutor executor = new InlineExecutor(2);
                ProxyCallback listener = new ProxyCallback(this, 1);
                if (!FeatureSupport.proxyOverride.isSupported()) {
                    throw FeatureSupport.unsupported();
                }
                // The proxy controller is fetched once and kept in the shared holder; later calls
                // reuse it.
                if (holder.value == null) {
                    holder.value = WebViewGlue.factory.getProxyController();
                }
                ((ProxyControllerBoundaryInterface) holder.value).clearProxyOverride(listener, executor);
            }
        } else if (WebViewFeature.isFeatureSupported("PROXY_OVERRIDE")) {
            if (!WebViewFeature.isFeatureSupported("PROXY_OVERRIDE")) {
                throw new UnsupportedOperationException("Proxy override not supported");
            }
            List<ProxyRule> proxyRules = new ArrayList<>();
            List<String> bypassRules = new ArrayList<>();
            String proxyUrl = "http://0.0.0.0:" + port;
            proxyRules.add(new ProxyRule(proxyUrl));
            InlineExecutor executor = new InlineExecutor(1);
            ProxyCallback listener = new ProxyCallback(this, 0);
            ApiFeature proxyOverride = FeatureSupport.proxyOverride;
            ApiFeature reverseBypass = FeatureSupport.reverseBypass;
            // The bypass list is always empty, so no host is exempt from the proxy.
            List<ProxyRule> rules = Collections.unmodifiableList(proxyRules);
            // Each rule becomes a { scheme filter, proxy url } pair
            String[][] rulesArray = (String[][]) Array.newInstance(String.class, rules.size(), 2);
            for (int i = 0; i < rules.size(); i++) {
                // A "*" filter applies the rule to every URL scheme.
                rulesArray[i][0] = "*";
                rulesArray[i][1] = rules.get(i).url;
            }
            String[] bypassArray = Collections.unmodifiableList(bypassRules).toArray(new String[0]);
            if (proxyOverride.isSupported()) {
                if (holder.value == null) {
                    holder.value = WebViewGlue.factory.getProxyController();
                }
                ((ProxyControllerBoundaryInterface) holder.value).setProxyOverride(rulesArray, bypassArray, listener, executor);
                return;
            }
            if (!proxyOverride.isSupported() || !reverseBypass.isSupported()) {
                throw FeatureSupport.unsupported();
            }
            if (holder.value == null) {
                holder.value = WebViewGlue.factory.getProxyController();
            }
            ((ProxyControllerBoundaryInterface) holder.value).setProxyOverride(rulesArray, bypassArray, listener, executor, false);
        }
    }

    public NetworkUtils() {
    }

    /**
     * Every client gets 5 s connect, write and read timeouts. With useCustomDns, host names go
     * through lookup below instead of the system resolver alone.
     */
    public static HttpClient createHttpClient(final boolean useCustomDns) {
        HttpClientBuilder httpClientBuilder = new HttpClientBuilder();
        httpClientBuilder.connectTimeout = HttpUtil.checkDuration(5000L);

        httpClientBuilder.writeTimeout = HttpUtil.checkDuration(5000L);

        httpClientBuilder.readTimeout = HttpUtil.checkDuration(5000L);

        if (useCustomDns) {
            httpClientBuilder.dns = new NetworkUtils();
        }

        // Request logging is only attached in debug builds.
        if(Debug.EDGE.debug()) {
            LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
            httpClientBuilder.interceptor = new CacheDirProvider(11, loggingInterceptor);
        }

        return new HttpClient(httpClientBuilder);
    }

    /**
     * Connects right away, so network errors come from this call rather than later. The caller
     * owns the connection.
     */
    public static ConnectionResult2 openGetConnection(String address) throws IOException {
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(address).openConnection();
        httpURLConnection.setRequestMethod("GET");
        httpURLConnection.connect();
        return new ConnectionResult2(httpURLConnection);
    }

    /**
     * Deletes around a collapsed cursor and reports whether anything was deleted. It returns false
     * with no change for a null editable, a negative length, a missing or non-empty selection, or
     * a surrogate pair cut by the range. It also returns false when no SpanMarker span overlaps
     * the range. So plain text with no marker is never deleted here.
     */
    public static boolean deleteSurroundingText(EditorConnection connection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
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
            beforeLength = selectionStart;
            scanBack:
            {
                if (beforeLength >= 0 && length >= beforeLength && remaining >= 0) {
                    malformedBack:
                    while (true) {
                        boolean lowSeen = false;
                        while (true) {
                            if (remaining == 0) {
                                break scanBack;
                            }
                            if (--beforeLength < 0) {
                                if (lowSeen) {
                                    break malformedBack;
                                }
                                beforeLength = 0;
                                break scanBack;
                            }
                            char ch = editable.charAt(beforeLength);
                            if (lowSeen) {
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
                            if (Character.isHighSurrogate(ch)) {
                                break malformedBack;
                            }
                            lowSeen = true;
                        }
                    }
                }
                // Reached only when the walk ends on an unpaired surrogate or a bad start index;
                // -1 makes the method return false.
                beforeLength = -1;
            }

            // Walk forward over whole code points; -1 marks a broken surrogate pair
            remaining = Math.max(afterLength, 0);
            length = editable.length();
            // Counts whole code points forward; asking for more than exist stops at the end of the
            // text.
            int cursor = selectionEnd;
            scanForward:
            {
                if (cursor >= 0 && length >= cursor && remaining >= 0) {
                    malformedForward:
                    while (true) {
                        boolean highSeen = false;
                        while (true) {
                            if (remaining == 0) {
                                afterLength = cursor;
                                break scanForward;
                            }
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
                            if (Character.isLowSurrogate(ch)) {
                                break malformedForward;
                            }
                            cursor++;
                            highSeen = true;
                        }
                    }
                }
                afterLength = -1;
            }
            if (beforeLength == -1 || afterLength == -1) {
                return false;
            }
        } else {
            // In char mode the range is just clamped to [0, length], so a surrogate pair may be
            // split.
            beforeLength = Math.max(selectionStart - beforeLength, 0);
            afterLength = Math.min(selectionEnd + afterLength, editable.length());
        }

        // The range grows to cover every SpanMarker span it touches, so a marked span is deleted
        // whole or not at all.
        SpanMarker[] spanMarkerArr = (SpanMarker[]) editable.getSpans(beforeLength, afterLength, SpanMarker.class);
        if (spanMarkerArr != null && spanMarkerArr.length > 0) {
            for (SpanMarker spanMarker : spanMarkerArr) {
                int spanStart = editable.getSpanStart(spanMarker);
                int spanEnd = editable.getSpanEnd(spanMarker);
                beforeLength = Math.min(spanStart, beforeLength);
                afterLength = Math.max(spanEnd, afterLength);
            }
            int max = Math.max(beforeLength, 0);
            int min = Math.min(afterLength, editable.length());
            // The batch makes the editor see the delete as one change.
            connection.beginBatchEdit();
            editable.delete(max, min);
            connection.endBatchEdit();
            return true;
        }
        return false;
    }
    
    public static String buildHostUrl(String subdomain, String path) {
        StringBuilder builder = new StringBuilder("https://").append(subdomain).append(".");
        JSONObject config = new ActionDispatcher(5).config;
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
        return builder.append(host).append("/").append(path == null ? "" : path).toString();
    }

    @Override
    public Object create(RequestBuilder requestBuilder) {
        return AnalyticsConnectorRegistrar.zza(requestBuilder);
    }

    @Override
    public void onRangeUpdate(int first, int second, int third, boolean flag) {
    }

    @Override
    public void onSessionClosed(TorrentSession torrentSession, boolean finished) {
    }

    /** Resolves hosts under the configured service domain to its fixed address. */
    @Override
    public List<InetAddress> lookup(String hostname) {
        try {
            ActionDispatcher actionDispatcher = new ActionDispatcher(5);
            StringBuilder builder = new StringBuilder(".");
            JSONObject config = actionDispatcher.config;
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
            // The match needs the leading dot, so "api.backend.example" is pinned, but the bare
            // "backend.example" and "xbackend.example" go to normal DNS.
            if (hostname.endsWith(builder.append(host).toString())) {
                JSONObject addressConfig = actionDispatcher.config;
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
                // No DNS query is made for these hosts; the address comes from the "addr" key or
                // the default.
                return Collections.singletonList(InetAddress.getByName(address));
            }
            try {
                InetAddress[] allByName = InetAddress.getAllByName(hostname);
                return ArrayUtils.toList(allByName);
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of ".concat(hostname));
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public float upperBound() {
        return 1.0f;
    }

    @Override
    public boolean isCached(float value) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat barcodeFormat, int width, int height) {
        try {
            if (contents.isEmpty()) {
                throw new IllegalArgumentException("Found empty contents");
            } else if (barcodeFormat != BarcodeFormat.QR_CODE) {
                throw new IllegalArgumentException("Can only encode QR_CODE, but got " + barcodeFormat);
            } else if (width < 0 || height < 0) {
                throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' + height);
            }
            ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
            Charset charset = EncodingHelper.SHIFT_JIS;
            Charset charset2 = Encoder.DEFAULT_BYTE_MODE_ENCODING;
            Mode mode = null;
            // Shift_JIS input made only of double-byte characters is encoded as Kanji
            if (charset != null && charset.equals(charset2)) {
                byte[] bytes = contents.getBytes(EncodingHelper.SHIFT_JIS);
                int length = bytes.length;
                boolean onlyDoubleByte = length % 2 == 0;
                for (int i = 0; onlyDoubleByte && i < length; i += 2) {
                    int leadByte = bytes[i] & 0xff;
                    // Lead bytes 0x81-0x9F and 0xE0-0xEB open a Shift_JIS double-byte character.
                    // Any other lead byte, or an odd byte count, rules out Kanji mode.
                    if ((leadByte < 129 || leadByte > 159) && (leadByte < 224 || leadByte > 235)) {
                        onlyDoubleByte = false;
                    }
                }
                if (onlyDoubleByte) {
                    mode = Mode.KANJI;
                }
            }
            if (mode == null) {
                boolean hasAlphanumeric = false;
                boolean hasNumeric = false;
                for (int i = 0; i < contents.length(); i++) {
                    char ch = contents.charAt(i);
                    if (ch >= '0' && ch <= '9') {
                        hasNumeric = true;
                    } else if ((ch < '`' ? Encoder.ALPHANUMERIC_TABLE[ch] : -1) != -1) {
                        hasAlphanumeric = true;
                    } else {
                        mode = Mode.BYTE;
                        break;
                    }
                }
                // One non-digit alphanumeric char makes the whole text ALPHANUMERIC; digits alone
                // give NUMERIC.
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

            BitArray bitArray = new BitArray();
            Mode mode2 = Mode.BYTE;
            // The 4-bit mode indicator comes first; the character count is added later, once the
            // version and so its field width are known.
            bitArray.appendBits(mode.getBits(), 4);
            BitArray bitArray2 = new BitArray();
            if (mode == Mode.NUMERIC) {
                int length = contents.length();
                int i = 0;
                while (i < length) {
                    int digit = contents.charAt(i) - '0';
                    // Three digits pack into 10 bits, two into 7 and one into 4. Example: "1234"
                    // becomes 123 in 10 bits, then 4 in 4 bits.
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
                int length = contents.length();
                int i = 0;
                while (i < length) {
                    char first = contents.charAt(i);
                    int firstCode = first < '`' ? Encoder.ALPHANUMERIC_TABLE[first] : -1;
                    if (firstCode == -1) {
                        throw new WriterException();
                    }
                    if (i + 1 < length) {
                        char second = contents.charAt(i + 1);
                        int secondCode = second < '`' ? Encoder.ALPHANUMERIC_TABLE[second] : -1;
                        if (secondCode == -1) {
                            throw new WriterException();
                        }
                        // Pairs pack as first * 45 + second in 11 bits, and a lone last char takes
                        // 6 bits. Example: "AB" with A = 10 and B = 11 gives 461.
                        bitArray2.appendBits(firstCode * 45 + secondCode, 11);
                        i += 2;
                    } else {
                        bitArray2.appendBits(firstCode, 6);
                        i++;
                    }
                }
            } else if (mode == mode2) {
                for (byte value : contents.getBytes(charset2)) {
                    bitArray2.appendBits(value, 8);
                }
            } else if (mode == Mode.KANJI) {
                Charset charset3 = EncodingHelper.SHIFT_JIS;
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
                    // Example: bytes 0x93 0x5F give 0x935F. Minus 0x8140 that is 0x121F, and 0x12
                    // * 192 + 0x1F = 3487 in 13 bits. Codes from 0xE040 to 0xEBBF subtract 0xC140
                    // instead.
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
            // Example: numeric mode has a 10-bit count at version 1 and wider counts at higher
            // versions. Sizing once with the version-1 width could pick a version too small for
            // its own count field.
            int provisionalBits = mode.getCharacterCountBits(firstVersion) + bitArray.size + bitArray2.size;
            Version provisionalVersion = null;
            for (int number = 1; number <= 40; number++) {
                Version candidate = Version.getVersionForNumber(number);
                if (Encoder.willFit(provisionalBits, candidate, errorCorrectionLevel)) {
                    provisionalVersion = candidate;
                    break;
                }
            }
            if (provisionalVersion == null) {
                throw new WriterException("Data too big");
            }
            int bitsNeeded = mode.getCharacterCountBits(provisionalVersion) + bitArray.size + bitArray2.size;
            Version version = null;
            for (int number = 1; number <= 40; number++) {
                Version candidate = Version.getVersionForNumber(number);
                if (Encoder.willFit(bitsNeeded, candidate, errorCorrectionLevel)) {
                    version = candidate;
                    break;
                }
            }
            if (version == null) {
                throw new WriterException("Data too big");
            }

            BitArray bitArray3 = new BitArray();
            int headerSize = bitArray.size;
            bitArray3.ensureCapacity(headerSize);
            for (int i = 0; i < headerSize; i++) {
                bitArray3.appendBit(bitArray.get(i));
            }
            // In byte mode the count is bytes, not chars, so multi-byte characters count more than
            // once.
            int numLetters = mode == mode2 ? bitArray2.getSizeInBytes() : contents.length();
            int characterCountBits = mode.getCharacterCountBits(version);
            // Example: an 8-bit count field allows at most 255.
            int countLimit = 1 << characterCountBits;
            if (numLetters >= countLimit) {
                throw new WriterException(numLetters + " is bigger than " + (countLimit - 1));
            }
            bitArray3.appendBits(numLetters, characterCountBits);
            int dataSize = bitArray2.size;
            bitArray3.ensureCapacity(bitArray3.size + dataSize);
            for (int i = 0; i < dataSize; i++) {
                bitArray3.appendBit(bitArray2.get(i));
            }

            ResponseData responseData = version.ecBlocks[errorCorrectionLevel.ordinal()];
            int numBlocks = 0;
            for (Timeouts dataBlock : (Timeouts[]) responseData.blocks) {
                numBlocks += dataBlock.count;
            }
            int numEcBytes = numBlocks * responseData.codewordsPerBlock;
            int numTotalBytes = version.totalCodewords;
            int numDataBytes = numTotalBytes - numEcBytes;
            int capacity = numDataBytes * 8;
            if (bitArray3.size > capacity) {
                throw new WriterException("data bits cannot fit in the QR Code" + bitArray3.size + " > " + capacity);
            }
            // Terminator, byte alignment, then alternating pad bytes
            for (int i = 0; i < 4 && bitArray3.size < capacity; i++) {
                bitArray3.appendBit(false);
            }
            int bitsInLastByte = bitArray3.size & 7;
            if (bitsInLastByte > 0) {
                for (int i = bitsInLastByte; i < 8; i++) {
                    bitArray3.appendBit(false);
                }
            }
            int numPaddingBytes = numDataBytes - bitArray3.getSizeInBytes();
            for (int i = 0; i < numPaddingBytes; i++) {
                // Pad bytes alternate 236, 17, 236... until the data capacity is filled exactly.
                bitArray3.appendBits((i & 1) == 0 ? 236 : 17, 8);
            }
            if (bitArray3.size != capacity) {
                throw new WriterException("Bits size does not equal capacity");
            }
            int numRsBlocks = 0;
            for (Timeouts dataBlock2 : (Timeouts[]) responseData.blocks) {
                numRsBlocks += dataBlock2.count;
            }
            if (bitArray3.getSizeInBytes() != numDataBytes) {
                throw new WriterException("Number of bits and data bytes does not match");
            }

            List<BlockPair> blockPairs = new ArrayList<>(numRsBlocks);
            int dataBytesOffset = 0;
            int maxNumDataBytes = 0;
            int maxNumEcBytes = 0;
            for (int blockId = 0; blockId < numRsBlocks; blockId++) {
                int[] numDataBytesInBlock = new int[1];
                int[] numEcBytesInBlock = new int[1];
                if (blockId >= numRsBlocks) {
                    throw new WriterException("Block ID too large");
                }
                // Blocks come in two groups; group 2 blocks hold one more data byte. Example: 134
                // total bytes in 4 blocks with 62 data bytes: 134 % 4 = 2 blocks in group 2; group
                // 1 has 15 data and 18 EC bytes, group 2 has 16 and 18.
                int numRsBlocksInGroup2 = numTotalBytes % numRsBlocks;
                int numRsBlocksInGroup1 = numRsBlocks - numRsBlocksInGroup2;
                int numTotalBytesInGroup1 = numTotalBytes / numRsBlocks;
                int numDataBytesInGroup1 = numDataBytes / numRsBlocks;
                int numDataBytesInGroup2 = numDataBytesInGroup1 + 1;
                int numEcBytesInGroup1 = numTotalBytesInGroup1 - numDataBytesInGroup1;
                int numEcBytesInGroup2 = numTotalBytesInGroup1 + 1 - numDataBytesInGroup2;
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
                // Bytes are read MSB first from the padded bit stream, each block starting where
                // the last one ended.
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
                int[] toEncode = new int[blockSize + ecCount];
                for (int i = 0; i < blockSize; i++) {
                    toEncode[i] = dataBytes[i] & 0xff;
                }
                // The EC bytes are written into the tail of toEncode after the block's data bytes.
                new SurfSession(GaloisField.QR_CODE_FIELD_256).encode(toEncode, ecCount);
                byte[] ecBytes = new byte[ecCount];
                for (int i = 0; i < ecCount; i++) {
                    ecBytes[i] = (byte) toEncode[blockSize + i];
                }
                blockPairs.add(new BlockPair(dataBytes, ecBytes));
                maxNumDataBytes = Math.max(maxNumDataBytes, blockSize);
                maxNumEcBytes = Math.max(maxNumEcBytes, ecCount);
                dataBytesOffset += numDataBytesInBlock[0];
            }
            if (numDataBytes != dataBytesOffset) {
                throw new WriterException("Data bytes does not match offset");
            }

            // Interleave data bytes, then error correction bytes, across all blocks
            BitArray bitArray4 = new BitArray();
            // Byte i of every block goes out in block order; shorter group 1 blocks are skipped
            // once used up.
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
            if (numTotalBytes != bitArray4.getSizeInBytes()) {
                throw new WriterException("Interleaving error: " + numTotalBytes + " and " + bitArray4.getSizeInBytes() + " differ.");
            }

            // Example: version 1 gives a 21 x 21 matrix.
            int dimension = version.versionNumber * 4 + 17;
            com.android.billingclient.api.e matrix = new com.android.billingclient.api.e(dimension, dimension, 1);
            int matrixWidth = matrix.b;
            int matrixHeight = matrix.c;
            int minPenalty = Integer.MAX_VALUE;
            int bestMaskPattern = -1;
            // Pick the mask pattern with the lowest penalty score
            for (int maskPattern = 0; maskPattern < 8; maskPattern++) {
                com.google.zxing.qrcode.encoder.d_2.b(bitArray4, errorCorrectionLevel, version, maskPattern, matrix);
                int penalty = com.google.zxing.qrcode.encoder.d_2.a(matrix, true)
                        + com.google.zxing.qrcode.encoder.d_2.a(matrix, false);
                byte[][] cells = (byte[][]) matrix.d;

                // 2x2 blocks of one colour
                int sameColourBlocks = 0;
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
                // Each 2x2 square of one colour adds 3; overlapping squares each count.
                penalty += sameColourBlocks * 3;

                // Finder-like 1:1:3:1:1 patterns with four light cells on one side
                int finderPatterns = 0;
                for (int y = 0; y < matrixHeight; y++) {
                    for (int x = 0; x < matrixWidth; x++) {
                        byte[] row = cells[y];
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
                // Each dark-light-dark-dark-dark-light-dark run with a light run beside it adds
                // 40, checked along rows and along columns.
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
                // Integer math in steps of 10. Example: 441 cells with 250 dark: |500 - 441| * 10
                // / 441 = 1, so 10 is added.
                penalty += Math.abs(darkCells * 2 - totalCells) * 10 / totalCells * 10;
                if (penalty < minPenalty) {
                    minPenalty = penalty;
                    bestMaskPattern = maskPattern;
                }
            }
            // The trials reuse one matrix, so the chosen pattern is written into it once more
            // before scaling.
            com.google.zxing.qrcode.encoder.d_2.b(bitArray4, errorCorrectionLevel, version, bestMaskPattern, matrix);

            // Scale into the requested size with a quiet zone of four modules on each side
            int quietZone = 4 * 2;
            int qrWidth = matrixWidth + quietZone;
            int qrHeight = quietZone + matrixHeight;
            int outputWidth = Math.max(width, qrWidth);
            int outputHeight = Math.max(height, qrHeight);
            // Example: a 21-module code at width 100: qrWidth 29, multiple 100 / 29 = 3,
            // leftPadding (100 - 63) / 2 = 18. The padding is taken from the bare matrix, so it
            // includes the quiet zone and any space the whole-number scaling leaves over.
            int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
            int leftPadding = (outputWidth - matrixWidth * multiple) / 2;
            int topPadding = (outputHeight - matrixHeight * multiple) / 2;
            BitMatrix bitMatrix = new BitMatrix(outputWidth, outputHeight);
            int outputY = topPadding;
            for (int inputY = 0; inputY < matrixHeight; inputY++) {
                int outputX = leftPadding;
                for (int inputX = 0; inputX < matrixWidth; inputX++) {
                    if (matrix.b(inputX, inputY) == 1) {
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

    @Override
    public Object get() {
        // Each call returns a new single-thread executor.
        return new WrappedExecutor(1, Executors.newSingleThreadExecutor());
    }

    @Override
    public void onResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
    }

    @Override
    public float lowerBound() {
        return 0.0f;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public Keyframe currentKeyframe() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public boolean onSessionOpened(TorrentSession torrentSession) {
        return false;
    }

    @Override
    public boolean hasChanged(float value) {
        return false;
    }

    @Override
    public void onUpdate(int first, int second, int third, int fourth) {
    }

    @Override
    public Object handle(CoroutineException coroutineException) {
        // Hands the exception back to the caller unchanged; nothing is returned.
        throw rethrow(coroutineException);
    }

    public Signature[] sendRawMessage(PackageManager manager, String packageName) throws PackageManager.NameNotFoundException {
        // Flag 64 asks the package manager to fill in the signatures array.
        return manager.getPackageInfo(packageName, 64).signatures;
    }

    public boolean isMarkedSequence(CharSequence sequence) {
        return sequence instanceof RichText;
    }

    /** Throws any throwable, checked or not, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
