/*
 * Handles clicks on a tab-group row. Mode 0 either toggles the group in an active client-tab
 * selection or opens the group's tab panel; other modes unpin the group or reload it.
 */
package app.panel;

import app.tabs.TabStore;

import android.view.View;

import com.dortera.browser.core.PanelManager$Code;
import com.dortera.browser.core.tabs.Tabs$Bulk;

import java.util.ArrayList;

public final class ClickListener implements View.OnClickListener {
   public final int mode;
   public final TabGroupHolder panel;

   public ClickListener(TabGroupHolder panel, int mode) {
      this.mode = mode;
      this.panel = panel;
   }

   @Override
   public final void onClick(View view) {
      switch(this.mode) {
      case 0: {
         TabGroupHolder holder = this.panel;
         // While client-tab selection is active, a click toggles the group's current tab instead
         // of opening the panel, and the activated look is then redrawn.
         if(holder.panel.clientTabs.isActive()) {
            holder.panel.clientTabs.toggle(holder.currentTab());
            holder.updateActivated();
         } else {
            holder.core.fragmentNav.open(PanelManager$Code.GROUP_TABS, new PanelCallback(this));
         }
         break;
      }
      default: {
         TabGroupHolder holder = this.panel;
         // If the store reports kept tabs among the group's codes, all of them are unpinned in one
         // bulk call; otherwise the group is reloaded.
         if(holder.core.tabController.hasKeptTabs(holder.codes)) {
            TabStore store = holder.core.tabController;
            ArrayList codes = holder.codes;
            store.applyBulk(Tabs$Bulk.UNPIN, codes, false);
         } else {
            holder.reload();
         }
      }
      }

   }
}
