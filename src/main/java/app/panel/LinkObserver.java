/*
 * Property callback for one favicon slot. Mode 0 copies the page state's current url into the
 * favicon view; any other mode posts a deferred task, but only while the slot still has a url.
 */
package app.panel;

import androidx.databinding.Observable;
import app.background.AppUtils;

import com.dortera.browser.ui.sheet.SheetTask;
import com.dortera.browser.ui.view.Favicon;

public final class LinkObserver extends androidx.databinding.Observable.OnPropertyChangedCallback {

   public final int mode;
   public final FaviconHolder holder;


   public LinkObserver(FaviconHolder holder, int mode) {
      this.mode = mode;
      this.holder = holder;
   }

   @Override
   public final void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
      switch(this.mode) {
      case 0:
         // The slot's url is read on every call, so a slot that has been cleared to null ignores
         // late notifications.
         String url = this.holder.url;
         if(url != null) {
            Favicon favicon = this.holder.favicon;
            // The new link is read back from the store, not taken from the sender argument.
            String link = this.holder.panel.core.tabController.getPageState(url).url.get();
            favicon.setLink(link);
         }
         break;
      default:
         if(this.holder.url != null) {
            AppUtils.postDelayed2(new SheetTask(20, this));
         }
      }

   }
}
