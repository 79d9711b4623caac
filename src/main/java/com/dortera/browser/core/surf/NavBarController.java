/*
 * Drives the navigation bar's tab strip and its shortcut buttons. The constructor binds the
 * horizontal recycler to a MultiAdapter, attaches one ShortcutTouchHandler to five shortcut
 * buttons and follows theme color changes. showShortcuts opens the shortcut menu, and handleAction
 * carries out a chosen shortcut or profile and then schedules the panel to hide. updateColors
 * recomputes the tints and gives sessionState a new value for its observers.
 */
package com.dortera.browser.core.surf;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.background.AnimListener;
import app.background.AppUtils;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.ThemeSwitcher;

import features.FeatureFlags;

import java.util.ArrayList;

public final class NavBarController{

     public final RecyclerView recycler;
     public final MultiAdapter adapter;
     public final View hintView, panel;
     public final Handler handler;
     public final ViewHideRunnable runnable;
     /**
      * Observed by the ShortsSlideCallback registered in the constructor.
      */
     public final androidx.databinding.ObservableField selectedItem = new androidx.databinding.ObservableField();
     public final androidx.databinding.ObservableField sessionState = new androidx.databinding.ObservableField();
     public final ShortcutTouchHandler touchHandler;
     /**
      * tintOn and tintOff are the active and inactive icon colors set by updateColors.
      */
     public int tintOn, tintOff, count;
     public final ArrayList items = new ArrayList<>();
     public final SurfToolbar toolbar;
     public boolean ready, profilesEnabled;
     /** True while a finger is on one of the shortcut buttons. */
     public boolean menuOpen;

     public NavBarController(SurfToolbar toolbar){
          this.toolbar = toolbar;
          hintView = toolbar.rootLayout.findViewById(R.id.lay_bckarr);
          panel = toolbar.rootLayout.findViewById(R.id.lay_frwdarr);
          recycler = this.toolbar.rootLayout.findViewById(R.id.lay_tabdata);

          adapter = new MultiAdapter(1, this);
          touchHandler = new ShortcutTouchHandler(this);
          panel.setOnClickListener(new ClickDispatcher(3, this));
          recycler.setClipToOutline(true);
          recycler.setAdapter(adapter);
          // The layout manager takes its context from the recycler's parent view and scrolls
          // horizontally.
          recycler.setLayoutManager(new LinearLayoutManager(((View)recycler.getParent()).getContext(), RecyclerView.HORIZONTAL, false));

          handler = new Handler();
          runnable = new ViewHideRunnable(this, 1);
          // One shared touch handler serves all five shortcut buttons, so showShortcuts resets its
          // view and lastEvent before each use.
          toolbar.rootLayout.findViewById(R.id.btn_tinc).setOnTouchListener(touchHandler);
          toolbar.rootLayout.findViewById(R.id.btn_sinc).setOnTouchListener(touchHandler);
          toolbar.rootLayout.findViewById(R.id.btn_sprv).setOnTouchListener(touchHandler);
          toolbar.rootLayout.findViewById(R.id.btn_tprv).setOnTouchListener(touchHandler);
          toolbar.rootLayout.findViewById(R.id.btn_tsit).setOnTouchListener(touchHandler);

          // Colors are computed once here, and again through the callback each time the theme's
          // color observable changes.
          updateColors();
          this.toolbar.browser.themeHelper.colorObservable.addOnPropertyChangedCallback(new androidx.databinding.o_2(5, this));

          selectedItem.addOnPropertyChangedCallback(new ShortsSlideCallback(this, toolbar));
     }

     public static void hideToolbar(NavBarController bar){
          // A hint view that is not visible is not faded again.
          if(bar.hintView.getVisibility() != View.VISIBLE){
               return;
          }

          // Fades the hint view to transparent over 150 ms; AnimListener kind 7 receives the end
          // of the fade.
          bar.hintView.animate().alpha(0f).setDuration(150).setListener(new AnimListener(7, bar)).start();
     }

     public final boolean hasMultipleTabs(){
          // Reads the incognito count (counts.second) while the sessions are incognito, and the
          // regular count (counts.first) otherwise. A null count gives false.
          Integer count = (Integer)(toolbar.browser.tabController.sessions.isIncognito()
                  ? (androidx.databinding.ObservableField)toolbar.browser.tabController.counts.second
                  : (androidx.databinding.ObservableField)toolbar.browser.tabController.counts.first).get();
          return count != null && count > 1;
     }

     public final void showShortcuts(View view){
          touchHandler.view = view;
          touchHandler.lastEvent = null;
          // profilesEnabled is recomputed each time the menu opens, so it reflects the flag and
          // the profile list at that moment.
          profilesEnabled = FeatureFlags.isSupported("MULTI_PROFILE")
                           && toolbar.browser.browsersDb.hasProfiles();
          touchHandler.showMenu();
          AppUtils.shake(recycler);
          AppUtils.vibrate2(toolbar.browser, 100L);
     }

     public final void handleAction(Object item, Integer delay){
          // A Long is a profile identifier and launches that browser profile. A Shorts$Type runs a
          // tab shortcut only when the toolbar has a tab.
          if(item instanceof Long){
               BrowserProfiles.launchBrowser((Long)item, toolbar.browser, null, null);
          }
          else if(item instanceof Shorts$Type){
               Shorts$Type itemType = (Shorts$Type)item;
               DorteraWebView tab = toolbar.tab;
               if(itemType != null && tab != null){
                    switch(itemType.ordinal()){
                         case 0:
                         case 1:{
                              // Ordinals 0 and 1 pick a session type, and only SESSION_INCOGNITO
                              // means incognito. The last session code of that type is switched
                              // to, or a new session is opened when there is none.
                              boolean incog = itemType == Shorts$Type.SESSION_INCOGNITO;
                              String code = toolbar.browser.tabController.getLastCode(incog);
                              if(code == null){
                                   toolbar.browser.tabController.sessions.openNew(incog);
                              }
                              else{
                                   toolbar.browser.tabController.sessions.switchTo(code);
                              }
                              break;
                         }
                         case 2:{
                              toolbar.browser.tabController.sessions.close(tab.getPageCode(), true);
                              break;
                         }
                         case 3:{
                              if(hasMultipleTabs()){
                                   // The current tab's own code is removed, so closing all keeps
                                   // it; with one tab or fewer nothing is closed.
                                   ArrayList codes = toolbar.browser.tabController.getClosableCodes(tab.incognito);
                                   codes.remove(tab.getPageCode());
                                   toolbar.browser.tabController.sessions.closeAll(codes, true);
                              }
                              break;
                         }
                    }
               }
          }
          // Every path, including unknown items and a missing tab, schedules the panel hide. A
          // null delay posts it with no wait.
          panel.postDelayed(new ViewHideRunnable(this, 0), delay == null ? 0 : delay);
     }

     public final void updateColors(){
          ThemeSwitcher theme = toolbar.browser.themeHelper;
          int color = theme.backgroundColor;
          Context context = theme.activity;
          // A background equal to either preset surface color gets the brand tint for the active
          // state. A custom background uses the resolved icon tint for both states.
          boolean presetBackground = color == context.getColor(R.color.night_surface) || theme.backgroundColor == context.getColor(R.color.day_surface);
          BrowserActivity browser = toolbar.browser;
          if(presetBackground){
               tintOn = browser.getColor(R.color.brand);
          }
          else{
               tintOn = browser.themeHelper.resolveColor(R.color.icon_tint);
          }
          tintOff = browser.themeHelper.resolveColor(R.color.icon_tint);
          // A fresh timestamp gives sessionState a new value on every call.
          sessionState.set(System.currentTimeMillis());
     }

     /** Runs the shortcut whose Shorts$Type name is given (any case); an unknown name does nothing. */
     public final void runShortcut(String name){
          // Example: "session_incognito" matches SESSION_INCOGNITO and runs it with a 100 ms hide
          // delay. The method returns at the first match.
          for(Shorts$Type type : Shorts$Type.values()){
               if(type.name().equalsIgnoreCase(name)){
                    handleAction(type, 100);
                    return;
               }
          }
     }
}
