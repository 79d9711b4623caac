/*
 * Refreshes a group row when an ungroup operation touches any of its tabs.
 */
package app.panel;

import app.ads.ProductList;
import app.tabs.GroupListener;

import com.dortera.browser.core.tabs.Tabs$GroupMode;

import java.util.Collections;

public final class GroupModeListener implements GroupListener {

   public final TabGroupHolder panel;


   public GroupModeListener(TabGroupHolder panel) {
      this.panel = panel;
   }

   @Override
   public final void onGroup(Tabs$GroupMode mode, ProductList codes) {
      if(mode == Tabs$GroupMode.UNGROUP) {
         TabGroupHolder holder = this.panel;
         // One shared code is enough to refresh; every other group mode is ignored.
         if(!Collections.disjoint(holder.codes, codes)) {
            holder.refreshGroup();
         }
      }

   }
}
