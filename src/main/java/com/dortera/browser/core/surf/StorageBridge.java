/*
 * Gives page JavaScript get, set and del access to a small key-value store in the browser's config
 * table. An allow list gates every call, and it holds only "reader" after construction.
 */
package com.dortera.browser.core.surf;

import android.webkit.JavascriptInterface;

import com.google.android.gms.internal.ads.V9;

import com.dortera.browser.core.BrowserActivity;

import app.background.AppUtils;

import java.util.ArrayList;

/**
 * Exposed to page JavaScript; only keys in allowed are accepted, and each is stored under a
 * "dortera-storage-" prefix in the config table.
 */
public final class StorageBridge{

     public final ArrayList allowed = new ArrayList<>();
     public final BrowserActivity activity;

     public StorageBridge(DorteraWebView webView){
          activity = webView.surf.browser;
          allowed.add("reader");
     }

     public final boolean isAllowed(String key){
          if(key != null){
               // Access to the list is synchronized because JavascriptInterface methods are called
               // on a WebView background thread, not the UI thread.
               synchronized(allowed){
                    if(allowed.contains(key)){
                         return true;
                    }
               }
          }
          return false;
     }

     @JavascriptInterface
     public boolean del(String key){
          // A disallowed or null key returns false without touching the database.
          return isAllowed(key) && activity.configStore.getWritableDatabase().delete(
                  "config", "K = ?", AppUtils.toStringArray(new Object[]{ V9.w("dortera-storage-", key) })
          ) > -1;
     }

     @JavascriptInterface
     public String get(String key){
          return isAllowed(key) ? activity.configStore.getConfig("dortera-storage-" + key) : null;
     }

     @JavascriptInterface
     public boolean set(String key, String value){
          // A null value or one longer than 1024 characters is rejected before writing; otherwise
          // the result is setConfig's own return value.
          return isAllowed(key) && value != null && value.length() <= 1024 && activity.configStore.setConfig("dortera-storage-" + key, value);
     }
}
