package com.dortera.browser.core.surf;

/**
 * The error page a tab shows for a failed load. The tab runs eval(Dortera.errorCode(reason, url))
 * (SurfWebViewClient.showErrorPage), so the template is a script: it writes the page with the
 * reason (base64, as the tab passes it), the address and a retry button (Dortera.errorAction).
 * page is a document that shows the same for #reason, with the failed address as referrer.
 */
public final class ErrorPages {
    public final String page = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\">"
            + "</head><body><script>eval(Dortera.errorCode(location.hash.substring(1), document.referrer));</script></body></html>";
    public final String template = "document.open();document.write('<!DOCTYPE html><meta name=\"viewport\" content=\"width=device-width\">"
            + "<h3>' + atob('%%ERROR%%') + '</h3><p>%%URL%%</p>"
            + "<button onclick=\"Dortera.errorAction(\\'%%ERROR%%\\', \\'%%URL%%\\')\">&#8635;</button>');document.close();";
}
