/*
 * Decides whether WebView requests are allowed or blocked by ad filter rules and builds per-host
 * CSS that hides ad elements; when built around the browser activity, it instead gates and queues
 * feature prompts. Each request check first sorts the request into resource types from its method,
 * path and headers. It then derives the request and page hosts and whether they share a
 * registrable domain, and tests allow rules before block rules so that an allow match wins. The
 * three Object fields hold different things depending on the constructor. Many one-line members
 * forward to the same few methods under other names.
 */
package com.dortera.browser.core;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;

import app.background.AppUtils;
import com.dortera.browser.R;
import limit.RateLimiter;
import app.netx.proxy.DomainSet;

import com.google.android.gms.internal.ads.V9;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public final class ContentBlocker {

    /**
     * These fields are typed Object because their contents depend on the constructor, and each
     * method casts them to what its constructor supplied. A filter method therefore needs the
     * AdBlockManager instance, and a prompt method needs the BrowserActivity instance, or the cast
     * throws ClassCastException.
     */
    public final Object context;
    public final Object filterData;
    public final Object extra;

    /**
     * Prompt-side constructor: extra starts as the empty queue of pending prompts, and filterData
     * holds a font loaded from resources.
     */
    public ContentBlocker(BrowserActivity browserActivity) {
        this.context = browserActivity;
        this.extra = new ArrayList<>();
        this.filterData = browserActivity.getResources().getFont(R.font.barlow_regular);
    }

    /**
     * Filter-side constructor: extra lists the header names a WebView normally sends, which the
     * classification removes before checking for leftover headers.
     */
    public ContentBlocker(AdBlockManager adBlockManager, EasyList$Core core) {
        this.context = adBlockManager;
        this.filterData = core;
        this.extra = AppUtils.toStringArray(
                "User-Agent",
                "Referer", "Origin", "Accept", "Range", "Accept-Encoding");
    }

    /**
     * Returns the OR of the flags of the allow rules matching the request, using the request's own
     * host as the page host. It stops as soon as bits 1 and 2 are both set, without visiting the
     * remaining rules.
     */
    public int getContentTypeFlags(WebResourceRequest webResourceRequest) {
        HashSet<String> types = new HashSet<>();

        // getRequestHeaders is edited in place below, so every header value needed here must be
        // read before the standard names are removed.
        Map<String, String> headers = webResourceRequest.getRequestHeaders();
        String method = webResourceRequest.getMethod();
        String path = webResourceRequest.getUrl().getPath();
        String accept = headers.get("Accept");
        String range = headers.get("Range");
        String origin = headers.get("Origin");
        String contentType = headers.get("Content-Type");
        String encoding = headers.get("Accept-Encoding");

        if (accept == null) {
            accept = "";
        }
        if (encoding == null) {
            encoding = "";
        }
        if (contentType == null) {
            contentType = "";
        }

        // Drop the standard headers so that any left over mark the request as scripted
        for (String key : (String[]) this.extra) {
            headers.remove(key);
        }

        if (accept.startsWith("text/html")) {
            types.add(webResourceRequest.isForMainFrame() ? "document" : "subdocument");
        } else if (accept.startsWith("text/css")) {
            types.add("stylesheet");
        } else if (accept.startsWith("image/")) {
            types.add("image");
        } else if (range != null || encoding.startsWith("identity")) {
            types.add("media");
        } else if (method.equals("GET")) {
            String typeHint = null;
            if (path != null) {
                if (origin != null) {
                    if (Pattern.compile(".+\\.(ttf|otf|eot|svg|woff2?)$", 2).matcher(path)
                            .matches()) {
                        typeHint = "font";
                    }
                } else if (path.endsWith(".js")) {
                    typeHint = "script";
                }
            }
            // With no leftover headers, a known hint stands alone and an unknown path gets all
            // three candidates; any leftover header means an XHR. For example, GET /lib/app.js
            // without Origin and with only standard headers is typed script.
            if (headers.isEmpty()) {

                if (typeHint != null) {
                    types.add(typeHint);
                } else {
                    types.add("font");
                    types.add("script");
                    types.add("xmlhttprequest");
                }
            } else {
                types.add("xmlhttprequest");
            }
        } else if (!method.equals("POST") || origin == null || !contentType.startsWith("text/plain")) {
            types.add("xmlhttprequest");
        } else {
            types.add("ping");
            types.add("xmlhttprequest");
        }
        Uri url = webResourceRequest.getUrl();
        String host = url.getHost();
        String urlString = url.toString();
        String dottedHost = V9.w(".", host);
        AdBlockManager manager = (AdBlockManager) context;
        String hostDomain = host == null ? null : manager.options.registrableDomain(host);
        String urlPath = url.getPath();
        String pageHost = host;
        String dottedPageHost = V9.w(".", pageHost);
        String pageDomain = pageHost == null ? null : manager.options.registrableDomain(pageHost);
        String lowerUrl = urlString.toLowerCase(Locale.ROOT);
        String lowerPath = urlPath == null ? null : urlPath.toLowerCase(Locale.ROOT);
        // sameDomain is true when request host and page host map to the same registrable domain; a
        // host with none is never same-domain.
        boolean sameDomain = hostDomain != null && hostDomain.equals(pageDomain);
        int contentTypeFlags = 0;

        for (EasyList$Condition condition
                : ((EasyList$Core) filterData).allowRules) {
            if (condition.matchesContext(dottedPageHost, null, sameDomain)
                    && condition.matchesType(dottedHost, urlPath, urlString, lowerPath, lowerUrl)) {
                contentTypeFlags |= condition.flags;
                if ((contentTypeFlags & 1) != 0
                        && (contentTypeFlags & 2) != 0) {
                    return contentTypeFlags;
                }
            }
        }
        return contentTypeFlags;
    }

    /**
     * Applies only to YouTube: youtube is set or the host ends in ".youtube.com", so bare
     * youtube.com needs the flag. The genericIndex entries for the host's domain chain are joined
     * with "; " into the %code% slot of hideTemplate; no entries or another host give an empty
     * string.
     */
    public String buildHideRule(String str, boolean youtube) {
        if (youtube || str.endsWith(".youtube.com")) {
            Set<String> classes = collectDomainRules(str, ((EasyList$Core) filterData).genericIndex);
            if (!classes.isEmpty()) {
                return ((AdBlockManager) context).hideTemplate.replace("%code%", TextUtils.join("; ", classes));
            }
        }
        return "";
    }

    // Collects the entries stored for the host and each of its parent domains
    public static HashSet collectDomainRules(String str, HashMap<String, HashSet<String>> map) {
        HashSet<String> hashSet = new HashSet<>();
        ArrayList<String> arrayList = new ArrayList<>();

        ArrayList<String> urls = new ArrayList<>(Arrays.asList(TextUtils.split(str, "\\.")));
        int domainLength = urls.size();

        // Suffixes grow from the last two labels outward, so a.b.example.com gives example.com,
        // b.example.com, then a.b.example.com. A single-label host gives none and nothing is
        // looked up; the top label alone is never a key.
        for (int i = domainLength - 2; i >= 0; i--) {
            arrayList.add(TextUtils.join(".", urls.subList(i, domainLength)));
        }
        int size = arrayList.size();

        for (int j = 0; j < size; j++) {
            HashSet<String> selectors = map.get(arrayList.get(j));
            if (selectors != null) {
                hashSet.addAll(selectors);
            }
        }

        return hashSet;
    }

    /**
     * Stores "true" under the feature's name in the event helper; shouldPromptFeature treats any
     * stored value as already seen.
     */
    public void markFeatureSeen(Assist$Feature feature) {
        ((BrowserActivity) context).analyticsClient.eventHelper.put(feature.name(), String.valueOf(true));
    }

    /**
     * A prompt is offered only if no space is active, no prompt is queued, the feature was not
     * marked seen, and RateLimiter does not limit the key ("Assist", feature) over an 86400000 ms
     * (24-hour) window. Because of ||, the limiter is consulted only for unseen features.
     */
    public boolean shouldPromptFeature(Assist$Feature feature) {
        if (((BrowserActivity) context).spaceManager.isActive()) {

            return false;
        }
        synchronized (((ArrayList) extra)) {
            if (!((ArrayList) this.extra).isEmpty()) {
                return false;
            }
        }

        if (((BrowserActivity) context).analyticsClient.eventHelper.get(feature.name()) != null
                || RateLimiter.isLimited(new Object[]{"Assist", feature}, 86400000)) {
            return false;
        }
        return true;
    }

    /**
     * Wraps the feature, its anchor view (passed twice) and the callback in a
     * TooltipBalloonBuilder and appends it to the queue, after which shouldPromptFeature refuses
     * others.
     */
    public void queuePrompt(Assist$Feature feature, View view, BalloonCallback callback) {
        ((ArrayList) extra).add(new TooltipBalloonBuilder(this, callback, view, feature, view));
    }

    /**
     * Decides a page-level request by matching rules against a type set holding only "popup", not
     * the classified types. A null pageHost falls back to the request's host. The first matching
     * allow rule returns false before any block rule is tried; otherwise the first matching block
     * rule returns true, and no match returns false.
     */
    public boolean shouldBlockForPage(WebResourceRequest webResourceRequest, String pageHost) {
        boolean sameDomain;
        HashSet<String> types = new HashSet<>();

        Map<String, String> headers = webResourceRequest.getRequestHeaders();
        String method = webResourceRequest.getMethod();
        String path = webResourceRequest.getUrl().getPath();
        String accept = headers.get("Accept");
        String range = headers.get("Range");
        String origin = headers.get("Origin");
        String contentType = headers.get("Content-Type");
        String encoding = headers.get("Accept-Encoding");

        if (accept == null) {
            accept = "";
        }
        if (encoding == null) {
            encoding = "";
        }
        if (contentType == null) {
            contentType = "";
        }

        for (String key : (String[]) this.extra) {
            headers.remove(key);
        }

        if (accept.startsWith("text/html")) {
            types.add(webResourceRequest.isForMainFrame() ? "document" : "subdocument");
        } else if (accept.startsWith("text/css")) {
            types.add("stylesheet");
        } else if (accept.startsWith("image/")) {
            types.add("image");
        } else if (range != null || encoding.startsWith("identity")) {
            types.add("media");
        } else if (method.equals("GET")) {
            String typeHint = null;
            if (path != null) {
                if (origin != null) {
                    if (Pattern.compile(".+\\.(ttf|otf|eot|svg|woff2?)$", 2).matcher(path).matches()) {
                        typeHint = "font";
                    }
                } else if (path.endsWith(".js")) {
                    typeHint = "script";
                }
            }
            if (headers.isEmpty()) {

                if (typeHint != null) {
                    types.add(typeHint);
                } else {
                    types.add("font");
                    types.add("script");
                    types.add("xmlhttprequest");
                }
            } else {
                types.add("xmlhttprequest");
            }
        } else if (!method.equals("POST") || origin == null || !contentType.startsWith("text/plain")) {
            types.add("xmlhttprequest");
        } else {
            types.add("ping");
            types.add("xmlhttprequest");
        }
        Uri url = webResourceRequest.getUrl();
        String host = url.getHost();
        String urlString = url.toString();
        String dottedHost = V9.w(".", host);
        AdBlockManager manager = (AdBlockManager) context;
        String hostDomain = host == null ? null : manager.options.registrableDomain(host);
        String urlPath = url.getPath();
        if (pageHost == null) {
            pageHost = host;
        }
        String dottedPageHost = V9.w(".", pageHost);
        String pageDomain = pageHost == null ? null : manager.options.registrableDomain(pageHost);
        String lowerUrl = urlString.toLowerCase(Locale.ROOT);
        String lowerPath = urlPath == null ? null : urlPath.toLowerCase(Locale.ROOT);
        if (hostDomain == null) {
            sameDomain = false;
        } else {
            sameDomain = hostDomain.equals(pageDomain);
        }
        // Page requests are matched as popups
        DomainSet popupTypes = new DomainSet();
        popupTypes.add("popup");
        for (EasyList$Condition condition
                : ((EasyList$Core) filterData).allowRules) {
            if (condition.matchesContext(dottedPageHost, popupTypes, sameDomain)
                    && condition.matchesType(dottedHost, urlPath, urlString, lowerPath, lowerUrl)) {
                return false;
            }
        }

        for (EasyList$Condition condition
                : ((EasyList$Core) filterData).blockRules) {
            if (condition.matchesContext(dottedPageHost, popupTypes, sameDomain)
                    && condition.matchesType(dottedHost, urlPath, urlString, lowerPath, lowerUrl)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Full resource check: allow rules using the classified types, then twelve precompiled core
     * patterns, then the block rules, with each stage returning on its first hit. A null pageHost
     * falls back to the request's host.
     */
    public boolean shouldBlockResource(WebResourceRequest webResourceRequest, String pageHost) {
        boolean sameDomain;
        HashSet<String> types = new HashSet<>();

        Map<String, String> headers = webResourceRequest.getRequestHeaders();
        String method = webResourceRequest.getMethod();
        String path = webResourceRequest.getUrl().getPath();
        String accept = headers.get("Accept");
        String range = headers.get("Range");
        String origin = headers.get("Origin");
        String contentType = headers.get("Content-Type");
        String encoding = headers.get("Accept-Encoding");

        if (accept == null) {
            accept = "";
        }
        if (encoding == null) {
            encoding = "";
        }
        if (contentType == null) {
            contentType = "";
        }

        for (String key : (String[]) this.extra) {
            headers.remove(key);
        }

        if (accept.startsWith("text/html")) {
            types.add(webResourceRequest.isForMainFrame() ? "document" : "subdocument");
        } else if (accept.startsWith("text/css")) {
            types.add("stylesheet");
        } else if (accept.startsWith("image/")) {
            types.add("image");
        } else if (range != null || encoding.startsWith("identity")) {
            types.add("media");
        } else if (method.equals("GET")) {
            String typeHint = null;
            if (path != null) {
                if (origin != null) {
                    if (Pattern.compile(".+\\.(ttf|otf|eot|svg|woff2?)$", 2).matcher(path).matches()) {
                        typeHint = "font";
                    }
                } else if (path.endsWith(".js")) {
                    typeHint = "script";
                }
            }
            if (headers.isEmpty()) {

                if (typeHint != null) {
                    types.add(typeHint);
                } else {
                    types.add("font");
                    types.add("script");
                    types.add("xmlhttprequest");
                }
            } else {
                types.add("xmlhttprequest");
            }
        } else if (!method.equals("POST") || origin == null || !contentType.startsWith("text/plain")) {
            types.add("xmlhttprequest");
        } else {
            types.add("ping");
            types.add("xmlhttprequest");
        }
        Uri url = webResourceRequest.getUrl();
        String host = url.getHost();
        String urlString = url.toString();
        String dottedHost = V9.w(".", host);
        AdBlockManager manager = (AdBlockManager) context;
        String hostDomain = host == null ? null : manager.options.registrableDomain(host);
        String urlPath = url.getPath();
        if (pageHost == null) {
            pageHost = host;
        }
        String dottedPageHost = V9.w(".", pageHost);
        String pageDomain = pageHost == null ? null : manager.options.registrableDomain(pageHost);
        String lowerUrl = urlString.toLowerCase(Locale.ROOT);
        String lowerPath = urlPath == null ? null : urlPath.toLowerCase(Locale.ROOT);
        if (hostDomain == null) {
            sameDomain = false;
        } else {
            sameDomain = hostDomain.equals(pageDomain);
        }
        for (EasyList$Condition condition
                : ((EasyList$Core) filterData).allowRules) {
            if (condition.matchesContext(dottedPageHost, types, sameDomain)
                    && condition.matchesType(dottedHost, urlPath, urlString, lowerPath, lowerUrl)) {
                return false;
            }
        }
        // The patterns are shared Matcher objects reset to each input, and a null pattern is
        // skipped. Host-based patterns are also skipped when the URL has no host. find() accepts a
        // match anywhere, while matches() requires the whole URL or host to match.
        EasyList$Core core = (EasyList$Core) filterData;

        // The first six patterns allow the request, the next six block it
        if (core.hostMatcher != null && core.hostMatcher.reset(urlString).find()) {
            return false;
        }
        if (host != null && core.styleMatcher != null && core.styleMatcher.reset(host).find()) {
            return false;
        }
        if (host != null && core.objectMatcher != null && core.objectMatcher.reset(host).matches()) {
            return false;
        }
        if (core.scriptMatcher != null && core.scriptMatcher.reset(urlString).matches()) {
            return false;
        }
        if (core.popupMatcher != null && core.popupMatcher.reset(urlString).find()) {
            return false;
        }
        if (core.mediaMatcher != null && core.mediaMatcher.reset(urlString).find()) {
            return false;
        }
        if (core.urlMatcher != null && core.urlMatcher.reset(urlString).find()) {
            return true;
        }
        if (host != null && core.imageMatcher != null && core.imageMatcher.reset(host).find()) {
            return true;
        }
        if (host != null && core.fontMatcher != null && core.fontMatcher.reset(host).matches()) {
            return true;
        }
        if (core.pathMatcher != null && core.pathMatcher.reset(urlString).matches()) {
            return true;
        }
        if (core.xhrMatcher != null && core.xhrMatcher.reset(urlString).find()) {
            return true;
        }
        if (core.subdocMatcher != null && core.subdocMatcher.reset(urlString).find()) {
            return true;
        }

        // The rule list is reached only when no allow rule and no pattern has decided; its first
        // hit blocks.
        for (EasyList$Condition condition
                : ((EasyList$Core) filterData).blockRules) {
            if (condition.matchesContext(dottedPageHost, types, sameDomain)
                    && condition.matchesType(dottedHost, urlPath, urlString, lowerPath, lowerUrl)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds hiding CSS for a host from two sources. The first is the generic selectors in
     * core.tags, minus those excepted in allowIndex along the host's domain chain. The second is
     * the chain's host-specific blockIndex selectors, which the exceptions do not filter.
     */
    public byte[] generateCosmeticCss(String str) {
        StringBuilder sb = new StringBuilder();

        EasyList$Core core = (EasyList$Core) filterData;
        HashSet exceptions = collectDomainRules(str, core.allowIndex);
        // Selectors are written in groups of ten, each group closed by one hiding rule
        int selectorCount = 0;
        Iterator iterator = core.tags.iterator();

        while (iterator.hasNext()) {
            String selector = (String) iterator.next();
            if (exceptions.contains(selector)) {
                continue;
            }
            selectorCount++;
            sb.append(selector);
            if (selectorCount == 10) {
                sb.append("{display:none !important}\n");
                selectorCount = 0;
            } else {
                sb.append(",");
            }
        }

        for (String selector : (HashSet<String>) collectDomainRules(str, core.blockIndex)) {
            selectorCount++;
            sb.append(selector);
            if (selectorCount == 10) {
                sb.append("{display:none !important}\n");
                selectorCount = 0;
            } else {
                sb.append(",");
            }
        }

        // A partly filled group ends in a comma, which is cut before the group is closed. For
        // example, 23 selectors give two rules of ten and one of three, while exactly 20 leave the
        // count at 0 and need no trim.
        if (selectorCount != 0) {
            sb.setLength(sb.length() - 1);
            sb.append("{display:none !important}\n");
        }

        // No selectors at all gives null rather than an empty array; the text is encoded with the
        // platform default charset.
        return sb.length() > 0 ? sb.toString().getBytes() : null;
    }

    // The feature-tip and filter members under the names the surf classes call them by.
    public void queueFeature(Assist$Feature feature, View view, BalloonCallback callback) {
        queuePrompt(feature, view, callback);
    }

    public void show(Assist$Feature feature, View view, BalloonCallback callback) {
        queuePrompt(feature, view, callback);
    }

    public void markShown(Assist$Feature feature) {
        markFeatureSeen(feature);
    }

    public void markSeen(Assist$Feature feature) {
        markFeatureSeen(feature);
    }

    /**
     * isMatch and isBlockedNavigation both use the popup-context check, while isBlocked uses the
     * full resource check.
     */
    public boolean isMatch(WebResourceRequest request, String pageHost) {
        return shouldBlockForPage(request, pageHost);
    }

    public boolean isBlockedNavigation(WebResourceRequest request, String pageHost) {
        return shouldBlockForPage(request, pageHost);
    }

    public int getFlags(WebResourceRequest request) {
        return getContentTypeFlags(request);
    }

    public boolean isBlocked(WebResourceRequest request, String pageHost) {
        return shouldBlockResource(request, pageHost);
    }

    // The feature-tip members under the names the ui classes call them by.
    public void record(Assist$Feature feature) {
        markFeatureSeen(feature);
    }

    public void stop(Assist$Feature feature) {
        markFeatureSeen(feature);
    }

    public void track(Assist$Feature feature) {
        markFeatureSeen(feature);
    }

    public void use(Assist$Feature feature) {
        markFeatureSeen(feature);
    }

    /**
     * Unlike the one-argument track, this overload queues a prompt instead of marking the feature
     * seen.
     */
    public void track(Assist$Feature feature, View view, BalloonCallback callback) {
        queuePrompt(feature, view, callback);
    }

    /** callback must be a BalloonCallback (SheetTask kind 24 passes it untyped). */
    public void prompt(Assist$Feature feature, View view, Object callback) {
        queuePrompt(feature, view, (BalloonCallback) callback);
    }
}
