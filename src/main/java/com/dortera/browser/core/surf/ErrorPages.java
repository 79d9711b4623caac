package com.dortera.browser.core.surf;

/**
 * The error page a tab shows for a failed load (read by the page through Dortera.errorPage() and
 * Dortera.errorCode(reason, url)): page is the document, template the message part, whose
 * %%ERROR%% and %%URL%% markers take the reason and the address.
 */
public final class ErrorPages {
    public final String page = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\">"
            + "</head><body><div id=\"error\"></div><script>document.getElementById('error').innerHTML="
            + "Dortera.errorCode(location.hash.substring(1), document.referrer);</script></body></html>";
    public final String template = "<h3>%%ERROR%%</h3><p>%%URL%%</p>"
            + "<button onclick=\"Dortera.errorAction('%%ERROR%%', '%%URL%%')\">&#8635;</button>";
}
