/*
 * Runs one of several posted UI steps, picked by a kind fixed at construction; each step casts
 * target to the type it expects. Kind 0 performs the pull-gesture action chosen in the
 * ShortcutBar. Kinds 1 and 2 swap the address bar's secondary and tertiary buttons, and kind 2
 * posts kind 1 to finish. Kinds 3 and 5 run view animations, kind 4 refreshes a list, and kind 6
 * and any higher kind run scripts in a web view.
 */
package com.dortera.browser.core.surf;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebView;

import app.ads.ProductList;

import app.background.AnimListener;

import com.google.android.gms.internal.ads.Ne;
import com.dortera.browser.R;
import com.dortera.browser.core.AnimationTarget;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.util.Screen$Orientation;
import com.dortera.browser.interfaces.ToggleUI;
import com.dortera.browser.ui.view.Undo;
import com.dortera.browser.ui.view.UndoIncident;

import app.browser.store.BookmarkEntry;
import app.browser.store.BrowserDatabase;

import java.util.ArrayList;

public final class SurfAnimator implements Runnable{

     public final int kind;
     /**
      * The type of target depends on kind, so a mismatched target fails with a ClassCastException
      * when run.
      */
     public final Object target;

     public SurfAnimator(int kind, Object target){
          this.kind = kind;
          this.target = target;
     }

     @Override
     public final void run(){
          switch(kind){
               case 0:
                    ShortcutBar pull = ((GestureController)target).host.promptCallback;
                    Pull$Type type = (Pull$Type)pull.visibility.get();
                    SurfToolbar toolbar = pull.view;
                    DorteraWebView tab = toolbar.tab;
                    // The action runs only while the bar's drag state is true and both a pull type
                    // and a tab are present.
                    if(type != null && tab != null && Boolean.TRUE.equals(pull.dragState.get())){
                         switch(type.ordinal()){
                              case 0:
                              case 1:{
                                   int bookmarkId = pull.view.browser.bookmarksStore.findBookmarkId(tab.getUrl());
                                   // A result of -1 means the page has no bookmark yet, so one is
                                   // added; otherwise the existing bookmark is deleted.
                                   if(bookmarkId == -1){
                                        String config = pull.view.browser.configStore.getConfig("bookmarks.root");
                                        // A missing bookmarks.root setting falls back to -1. A
                                        // stored id is kept only when getBookmarkType returns 1
                                        // for it; for example "12" of type 1 stays 12, and of any
                                        // other type becomes -1.
                                        int parseInt = Integer.parseInt(config == null ? "-1" : config);
                                        parseInt = pull.view.browser.bookmarksStore.getBookmarkType(parseInt) == 1 ? parseInt : -1;
                                        BrowserDatabase bookmarksStore = pull.view.browser.bookmarksStore;
                                        BookmarkEntry bookmark = bookmarksStore.getBookmark(bookmarksStore.addLink(parseInt, tab.getTitle(), tab.getUrl()));
                                        if(bookmark != null){
                                             // The undo bar shows for 3000 ms with an Edit action
                                             // that receives the new bookmark.
                                             pull.view.browser.getUndoView().show(new UndoIncident(3000, "Bookmark Created", "Edit", new SurfSession(0, pull, bookmark), Undo.IncidentCode.BOOKMARK));
                                        }
                                        else{
                                             pull.view.browser.utils.toastResource(R.string.text_error, true);
                                        }
                                   }
                                   else{
                                        // The toast depends on whether any row was deleted, and
                                        // any pending bookmark undo is dismissed.
                                        pull.view.browser.utils.toastResource(pull.view.browser.bookmarksStore.deleteBookmark(bookmarkId) > 0 ? R.string.remove_site_from_shortcut : R.string.remove_shortcut, true);
                                        pull.view.browser.getUndoView().dismiss(Undo.IncidentCode.BOOKMARK);
                                   }
                                   break;
                              }
                              case 2:
                                   tab.reload();
                                   break;
                              case 3:{
                                   // Ordinal 3 enters fullscreen and hides the toolbar. Ordinal 4
                                   // leaves fullscreen, resets the requested orientation and shows
                                   // the toolbar again.
                                   pull.view.browser.backHandler.setFullscreen(true);
                                   toolbar.scrollState.animateToolbar(ToggleUI.HIDE);
                                   break;
                              }
                              case 4:{
                                   pull.view.browser.backHandler.setFullscreen(false);
                                   ((BrowserActivity)pull.view.browser.backHandler.activity).setRequestedOrientation(
                                            Screen$Orientation.getOrientation(Screen$Orientation.NONE)
                                   );
                                   pull.view.scrollState.animateToolbar(ToggleUI.SHOW);
                                   break;
                              }
                         }
                    }
                    break;
               case 1:
                    // Here target is the kind 2 animator that posted this step, and its own target
                    // is the AddressBar.
                    SurfAnimator parent = (SurfAnimator)target;
                    ((AddressBar)parent.target).tertiaryButton.setVisibility(View.INVISIBLE);
                    ((AddressBar)parent.target).tertiaryButton.setTag(R.id.view_aria_custom_focusable, null);
                    break;
               case 2:
                    AddressBar bar = (AddressBar)target;
                    bar.secondaryButton.animate().translationY(0).alpha(1).setDuration(500).setInterpolator(new AccelerateDecelerateInterpolator()).start();
                    // The tertiary button drops by its own height while fading out, and both
                    // animations run 500 ms. The kind 1 step is posted with the same delay and
                    // hides the button once the animation is over.
                    bar.tertiaryButton.animate().translationY(0 + bar.tertiaryButton.getHeight()).alpha(0).setDuration(500).setInterpolator(new AccelerateDecelerateInterpolator()).start();
                    bar.tertiaryButton.postDelayed(new SurfAnimator(1, this), 500);
                    break;
               case 3:
                    DelayedPostAnimatorListener pending = (DelayedPostAnimatorListener)target;
                    // The view fades while moving to targetAlpha on the Y axis, and AnimListener
                    // receives this animator at the end. Meanwhile the overlay wobbles in scale
                    // and rotation for 1000 ms.
                    pending.view.animate().alpha(0).translationY(pending.targetAlpha).setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new AnimListener(5, this)).start();
                    View overlay = pending.overlay;
                    ObjectAnimator.ofFloat(overlay, "ScaleX", new float[]{1f, 1.2f, 0.8f, 1.2f, 0.8f, 1.3f, 0.7f, 1.0f}).setDuration(1000).start();
                    ObjectAnimator.ofFloat(overlay, "ScaleY", new float[]{1f, 1.2f, 0.8f, 1.2f, 0.8f, 1.3f, 0.7f, 1.0f}).setDuration(1000).start();
                    ObjectAnimator.ofFloat(overlay, "Rotation", new float[]{0f, 25f, -25f, 25f, -25f, 15f, -15f, 6.0f, -6.0f, 0.0f}).setDuration(1000).start();
                    break;
               case 4:
                    Ne holder = (Ne)target;
                    String value = (String)((androidx.databinding.ObservableField)holder.y).get();
                    // A null value counts as 0 tabs. The negated XOR equals isFuture, so the list
                    // is refilled only when getTabCount returns more than 1; otherwise it stays
                    // empty when the adapter is notified.
                    boolean isFuture = (value == null ? 0 : ((SurfToolbar)holder.a).browser.tabController.getTabCount(value)) > 1;
                    ArrayList list = (ArrayList)holder.d;
                    list.clear();
                    if(!(true ^ isFuture)){
                         list.addAll(new ProductList(holder));
                    }
                    ((MultiAdapter)holder.r).notifyDataSetChanged();
                    break;
               case 5:
                    AnimationTarget animation = (AnimationTarget)target;
                    View progressBar = ((NavBarController)animation.owner).toolbar.toolbarActions.menuBar;
                    progressBar.setAlpha(0);
                    // The menu bar starts transparent and lower by a quarter of the root's
                    // measured height, so 400 px gives a 100 px offset. It then slides up and
                    // fades in over 250 ms.
                    progressBar.setTranslationY(((NavBarController)animation.owner).toolbar.rootLayout.getMeasuredHeight() / 4f);
                    progressBar.animate().alpha(1).translationY(0).setDuration(250).start();
                    break;
               case 6:
                    ((TabChromeClient)target).tab.evaluateJavascript("document.exitFullscreen().then()", null);
                    break;
               default:
                    ((WebView)target).evaluateJavascript("if (typeof self.DorteraADB === 'undefined') { Dortera.eval(Dortera.adblockerRun('network')); }", null);
                    break;
          }
     }
}
