/*
 * Applies WebView timer control through WebViewHelper; configureWebView resumes or pauses timers
 * according to the flag fixed at construction.
 */
package com.dortera.browser.core.surf;

import android.webkit.WebView;

import app.web.WebViewHelper;

import com.dortera.browser.core.BrowserActivity;

public final class PauseTimersHelper extends WebViewHelper{

     public final boolean resumeTimers;

     public PauseTimersHelper(BrowserActivity activity, boolean resumeTimers){
          super(activity);
          this.resumeTimers = resumeTimers;
     }

     @Override
     public final void configureWebView(WebView instance){
          // WebView timers are process-wide, so this call on one instance affects every WebView in
          // the app.
          if(resumeTimers){
               instance.resumeTimers();
          }
          else{
               instance.pauseTimers();
          }
     }
}
