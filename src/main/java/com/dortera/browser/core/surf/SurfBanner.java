/*
 * Controls the find-in-page panel. The constructor wires the query editor to a text watcher and
 * connects the previous, next and hide buttons. show fills the editor and counter from the current
 * tab's FindResultListener and slides the panel in; hide clears focus, closes the keyboard and
 * slides it out. The shown flag keeps show and hide from animating twice.
 */
package com.dortera.browser.core.surf;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.background.AnimListener;

import app.dialog.TextChangeWatcher;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.SearchPanelListener;
import com.dortera.browser.ui.view.Editor;

public final class SurfBanner{

     public final View root, hideButton;
     public final Editor editor;
     /** editor as the hide button's handler names it. */
     public final Editor queryInput;
     /**
      * noFocus records the last show argument: true opens the panel without focusing the editor or
      * opening the keyboard.
      */
     public boolean shown, noFocus;
     /** set to make the find watcher (TextChangeWatcher kind 1) ignore the next text change. */
     public boolean skipNext;
     public final SurfToolbar toolbar;
     public final TextView counter;
     /** The counter as the find watcher names it: an emptied query clears it. */
     public final TextView input;

    public SurfBanner(SurfToolbar toolbar){
          this.toolbar = toolbar;
          root = toolbar.rootLayout.findViewById(R.id.container_findlayout);
          editor = root.findViewById(R.id.et_findquery);
          queryInput = editor;
          counter = root.findViewById(R.id.tv_findresult);
          input = counter;
          hideButton = root.findViewById(R.id.btn_hidefind);

          root.setClipToOutline(true);
          editor.addTextChangedListener(new TextChangeWatcher(this, toolbar));
          root.findViewById(R.id.btn_findprev).setOnClickListener(new ActionClickListener(toolbar, 0));
          root.findViewById(R.id.btn_findnext).setOnClickListener(new ActionClickListener(toolbar, 1));
          hideButton.setOnClickListener(new ClickDispatcher(1, this));
     }

     public final void show(boolean b){
          noFocus = b;
          SurfToolbar surf = toolbar;
          DorteraWebView tab = surf.tab;
          Editor editor2 = editor;
          // The query and counter are refreshed on every call, even when the panel is already
          // shown, so switching tabs updates them; matchIndex 0 of 4 shows "1/4".
          if(tab != null){
               editor2.setText(surf.tab.webClient.query);
               FindResultListener webClient = tab.webClient;
               counter.setText(webClient.matchIndex + 1 + "/" + webClient.matchCount);
          }
          if(shown){
               return;
          }
          shown = true;
          View view = this.root;
          // The panel starts transparent and offset by its measured height, then rises into place
          // over 300 ms.
          view.setAlpha(0.0f);
          view.setVisibility(View.VISIBLE);
          view.setTranslationY(view.getMeasuredHeight());
          if(!b){
               Context activity = surf.browser;
               editor2.requestFocus();
               // The cursor is put at the end of the restored query before the keyboard opens.
               editor2.setSelection(editor2.getText().length());
               ((InputMethodManager)activity.getSystemService("input_method")).showSoftInput(editor2, 0);
          }
          view.animate().alpha(1.0f).translationY(0.0f).setDuration(300).setListener(new SearchPanelListener(1)).start();
     }

     public final void hide(){
          if(!shown){
               return;
          }
          shown = false;
          View view = root;
          // Position and alpha are reset to the shown state, so the exit animation starts from a
          // known place even if the entry animation was still running.
          view.setAlpha(1.0f);
          view.setTranslationY(0.0f);
          view.setVisibility(View.VISIBLE);
          BrowserActivity browser = toolbar.browser;
          Window window = browser.getWindow();
          if(window != null){
               // The view holding focus loses it, and the keyboard is hidden through that view's
               // window token.
               View currentFocus = window.getCurrentFocus();
               if(currentFocus != null){
                    currentFocus.clearFocus();
                    ((InputMethodManager)browser.getSystemService("input_method"))
                            .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
               }
          }
          // AnimListener kind 6 receives the end of the slide-out.
          view.animate().alpha(0.0f).translationY(view.getMeasuredHeight()).setDuration(300).setListener(new AnimListener(6, this)).start();
     }

     /** After the query was cleared by the hide button: the panel goes away. */
     public final void refresh(){
          hide();
     }
}
