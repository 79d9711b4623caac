/*
 * Runs deferred toolbar work whose branch is fixed by kind at construction. Kinds 0 to 2 deal with
 * prompts and feature hints through the page tracker, queuing hint targets found in the toolbar's
 * root layout. Any other kind re-checks or reloads the current tab.
 */
package com.dortera.browser.core.surf;

import android.os.Bundle;
import android.view.View;

import app.dialog.RatingFragment;

import com.dortera.browser.R;
import com.dortera.browser.core.Assist$Feature;
import com.dortera.browser.core.BrowserActivity;

import features.FeatureFlags;

public final class AssistTask implements Runnable{

     /**
      * Selects the branch in run; every value above 2 takes the tab check-or-reload branch.
      */
     public final int kind;
     public final SurfToolbar toolbar;

     public AssistTask(SurfToolbar toolbar, int kind){
          this.kind = kind;
          this.toolbar = toolbar;
     }

     @Override
     public final void run(){
          switch(kind){
               case 0:
                    BrowserActivity activity = toolbar.browser;
                    boolean isMusicOngoing = activity.resumed;
                    if(false){
                         RatingFragment fragment = new RatingFragment();
                         fragment.setArguments(new Bundle());
                         activity.surfaceHelper.show(fragment, new ActionHolder(this));
                    }
                    break;
               case 1:
                    BrowserActivity browserActivity = toolbar.browser;
                    browserActivity.pageTracker.shouldPromptFeature(Assist$Feature.VPN);
                    boolean vpnPrompted = false;
                    View root = toolbar.rootLayout;
                    if(vpnPrompted){
                         browserActivity.pageTracker.queueFeature(Assist$Feature.VPN, root.findViewById(R.id.lay_vpn), new ShortcutToggle(0, toolbar));
                    }
                    else{
                         // Profile shortcuts are only considered when the MULTI_PROFILE flag is
                         // supported and the browser database has profiles; otherwise the branch
                         // ends here.
                         if(!FeatureFlags.isSupported("MULTI_PROFILE") || !browserActivity.browsersDb.hasProfiles()){
                              break;
                         }
                         browserActivity.pageTracker.shouldPromptFeature(Assist$Feature.BPP_SHORTCUTS);
                         boolean profilePrompted = false;
                         if(profilePrompted){
                              browserActivity.pageTracker.queueFeature(Assist$Feature.BPP_SHORTCUTS, root.findViewById(R.id.toggle_switch_prof), new ShortcutToggle(1, toolbar));
                         }
                    }
                    break;
               case 2:
                    BrowserActivity browser = toolbar.browser;
                    // The tab shortcut hint is queued only while fragment navigation is not
                    // active, and it is anchored on the tabs container.
                    if(!browser.fragmentNav.active){
                         browser.pageTracker.queueFeature(Assist$Feature.TAB_SHORTCUTS, toolbar
                                  .rootLayout
                                  .findViewById(R.id.container_tabscontainer), new ShortcutToggle(2, this));
                    }
                    break;
               default:
                    DorteraWebView tab = toolbar.tab;
                    if(tab != null){
                         // The URL is read before either step, so a reload uses the address the
                         // tab showed when the task ran.
                         String originalUrl = tab.getUrl();
                         // A fully loaded page is asked for window.isDorteraError, and
                         // JsResultCallback handles the answer; a page still loading is reloaded
                         // unless its URL is null.
                         if(toolbar.tab.getProgress() >= 100){
                              toolbar.tab.evaluateJavascript("window.isDorteraError", new JsResultCallback(0, this));
                         }
                         else if(originalUrl != null){
                              toolbar.tab.loadUrl(originalUrl);
                         }
                    }
                    break;
          }
     }
}
