/*
 * Handles clicks for toolbar and find-panel buttons. Each instance holds a fixed action number
 * chosen at construction, and onClick dispatches on it against the SurfToolbar's current tab and
 * browser. Most tab actions do nothing when the toolbar has no tab. Numbers 0 to 8 select specific
 * actions, and any other number requests the camera permission.
 */
package com.dortera.browser.core.surf;

import android.view.View;
import android.webkit.WebView;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ChoiceHandler;
import com.dortera.browser.ui.sheet.SheetChoice;
import com.dortera.browser.ui.sheet.SheetSite;
import com.dortera.browser.ui.view.Listen;
import com.dortera.browser.vpn.VpnController;

import versioning.WrappedDelegate;

public final class ActionClickListener implements View.OnClickListener{

     /**
      * Selects the branch in onClick; SurfBanner passes 0 for its previous button and 1 for its
      * next button.
      */
     public final int action;
     public final SurfToolbar toolbar;

     public ActionClickListener(SurfToolbar toolbar, int action){
          this.action = action;
          this.toolbar = toolbar;
     }

     @Override
     public final void onClick(View view){
          switch(action){
               case 0:
                    WebView tab = toolbar.tab;
                    if(tab != null){
                         // Passing false searches backwards, so action 0 steps to the previous
                         // find match and action 1 to the next.
                         tab.findNext(false);
                    }
                    break;
               case 1:
                    WebView tab2 = toolbar.tab;
                    if(tab2 != null){
                         tab2.findNext(true);
                    }
                    break;
               case 2:
                    VpnController controller = toolbar.browser.vpnController;
                    // Starts the consent flow with the VPN controller wrapped as the callback.
                    controller.browser.consentHelper.launch(new WrappedDelegate(28, controller));
                    break;
               case 3:
                    DorteraWebView tab3 = toolbar.tab;
                    if(tab3 != null){
                         Sniffer info = tab3.bridge;
                         new com.caverock.androidsvg.l_2(1);
                         info.page.surf.browser.utils.showMessage(R.string.action_none, true);
                         info.videoFlag.set(null);
                    }
                    break;
               case 4:
                    DorteraWebView tab4 = toolbar.tab;
                    if(tab4 != null){
                         tab4.bridge.showSniffed(true);
                    }
                    break;
               case 5:
                    DorteraWebView tab5 = toolbar.tab;
                    if(tab5 != null){
                         // The script flips the reader marker. A hash of "#intro" has no
                         // 'dortera-reader', so it becomes 'dortera-reader'; a hash already
                         // holding it becomes empty.
                         tab5.bridge.page.evaluateJavascript("location.hash = location.hash.indexOf('dortera-reader') === -1 ? 'dortera-reader' : ''", null);
                    }
                    break;
               case 6:
                    toolbar.browser.spaceManager.toggle();
                    break;
               case 7:
                    DorteraWebView tab6 = toolbar.tab;
                    if(tab6 != null){
                         BrowserActivity browser = toolbar.browser;
                         // A pinned page only shows a message. Otherwise the home URL opens the
                         // choice sheet and any other URL opens the site sheet.
                         if(tab6.isPinnedPage()){
                              browser.utils.showMessage(R.string.release_shortcut, true);
                         }
                         else{
                              String url = toolbar.tab.getUrl();
                              if("dortera://home".equals(url)){
                                   androidx.room.g choices = browser.homeSheets;
                                   ((BrowserActivity)choices.g).surfaceHelper.showSheet(SheetChoice.class, new ChoiceHandler(1, choices, null));
                              }
                              else{
                                   browser.surfaceHelper.showSheet(SheetSite.class, new SurfSupplier(1, this));
                              }
                         }
                    }
                    break;
               case 8:
                    ((Listen)view.findViewById(R.id.sl_md)).start(new SurfAdapter(8, this));
                    break;
               default:
                    // Any action number above 8 lands here and asks for the camera permission with
                    // a rationale title; SurfAdapter kind 9 is passed as the follow-up.
                    toolbar.browser.consentHelper.requestPermissions(new SurfSession(6, toolbar.browser, new SurfAdapter(9, this), false),
                                                    "Allow Camera Permission",
                                                    "android.permission.CAMERA"
                    );
                    break;
          }
     }
}
