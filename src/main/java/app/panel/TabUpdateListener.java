/*
 * Refreshes the bound group row when a tab's flags change, unless the change groups a tab into
 * another group.
 */
package app.panel;

import app.tabs.FlagsListener;

public final class TabUpdateListener implements FlagsListener {

   public final TabGroupHolder panel;


   public TabUpdateListener(TabGroupHolder panel) {
      this.panel = panel;
   }

   @Override
   public final void onFlags(String tab, String from, String to, boolean grouped, boolean moved) {
      TabGroupHolder holder = this.panel;
      // For example, grouped=true with to "g2" does nothing on row "g1", while grouped=false
      // always refreshes.
      if(!grouped || to.equals(holder.code)) {
         holder.refreshGroup();
      }

   }
}
