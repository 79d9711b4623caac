/*
 * Refreshes a group row when a pair event joins two plain tabs that both belong to it. Pairs that
 * include a non-tab item, or a tab from another group, are ignored.
 */
package app.panel;

import app.tabs.PairListener;
import app.tabs.TabItem;

import com.dortera.browser.core.tabs.Tabs$Type;

public final class TabMoveListener implements PairListener {

   public final TabGroupHolder panel;


   public TabMoveListener(TabGroupHolder panel) {
      this.panel = panel;
   }

   @Override
   public final void onPair(TabItem first, TabItem second, Object payload) {
      if(first.type == Tabs$Type.TAB && second.type == Tabs$Type.TAB) {
         TabGroupHolder holder = this.panel;
         if(holder.codes.contains(first.code) && holder.codes.contains(second.code)) {
            holder.refreshGroup();
         }
      }

   }
}
