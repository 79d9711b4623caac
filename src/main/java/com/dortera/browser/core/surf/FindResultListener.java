/*
 * Receives find-in-page results for one web view and registers itself as that view's find listener
 * on construction. It keeps the latest match position, count and query so the find panel can show
 * them again.
 */
package com.dortera.browser.core.surf;

import android.webkit.WebView;

public final class FindResultListener implements WebView.FindListener{

     public final SurfToolbar toolbar;
     /**
      * matchIndex is zero-based as reported, and the counter adds 1, so ordinal 2 of 5 shows
      * "3/5".
      */
     public int matchIndex, matchCount;
     public String query;
     public final DorteraWebView webView;

     public FindResultListener(DorteraWebView webView){
          this.webView = webView;
          this.toolbar = webView.getSurf();
          webView.setFindListener(this);
     }

     @Override
     public final void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting){
          matchIndex = activeMatchOrdinal;
          matchCount = numberOfMatches;
          // Only the active tab writes to the shared banner, so a background tab's search does not
          // overwrite it.
          if(webView.isActive()){
               SurfBanner banner = toolbar.banner;
               banner.counter.setText(matchIndex + 1 + "/" + matchCount);
          }
     }
}
