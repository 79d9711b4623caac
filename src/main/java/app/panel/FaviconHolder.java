/*
 * Binds one favicon-and-thumbnail slot inside a group row to the store's page state for a URL. Two
 * LinkObservers watch that state's url and lastSaved fields. bindObservers and unbindObservers act
 * as a pair keyed on the current url. resetIcon clears the thumbnail and posts a reload that
 * carries a fresh token.
 */
package app.panel;

import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.measurement.internal.W0_2;
import com.dortera.browser.R;
import com.dortera.browser.ui.view.Favicon;

import java.util.UUID;

public final class FaviconHolder {
   public final LinkObserver iconObserver = new LinkObserver(this, 1);
   public final LinkObserver linkObserver = new LinkObserver(this, 0);
   public final TabGroupHolder panel;
   public final View container;
   public final ImageView icon;
   public final Favicon favicon;
   /**
    * Page-state key. While it is null, both bind methods do nothing. It must not change between
    * bindObservers and unbindObservers, because unbind looks the state up again by this value.
    */
   public String url;


   public FaviconHolder(TabGroupHolder panel, int viewId) {
      this.panel = panel;
      View view = panel.itemView.findViewById(viewId);
      this.icon = (ImageView)view.findViewById(R.id.thumbnail);
      this.container = view.findViewById(R.id.favicon);
      this.favicon = (Favicon)view.findViewById(R.id.icon);
      view.setClipToOutline(true);
   }

   public final void bindObservers() {
      if(this.url != null) {
         this.panel.core.tabController.getPageState(this.url).url.addOnPropertyChangedCallback(this.linkObserver);
         this.panel.core.tabController.getPageState(this.url).lastSaved.addOnPropertyChangedCallback(this.iconObserver);
      }
   }

   public final void resetIcon() {
      String token = UUID.randomUUID().toString();
      ImageView image = this.icon;
      // The selection and bitmap are cleared first, so the old thumbnail is not shown while the
      // posted work is pending.
      image.setSelected(false);
      image.setImageBitmap(null);
      // The tag marks the latest load so stale results can be ignored.
      image.setTag(R.id.link_tag, token);
      image.post(new W0_2(18, this, token, false));
   }

   public final void unbindObservers() {
      if(this.url != null) {
         this.panel.core.tabController.getPageState(this.url).url.removeOnPropertyChangedCallback(this.linkObserver);
         this.panel.core.tabController.getPageState(this.url).lastSaved.removeOnPropertyChangedCallback(this.iconObserver);
      }
   }

   /** resetIcon under the name the favicon observers call it by. */
   public final void refresh() {
      resetIcon();
   }
}
