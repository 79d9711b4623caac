/*
 * Refresh callback that rebuilds the bound tab-group row each time the store signals a refresh.
 */
package app.panel;

import app.tabs.RefreshCallback;

public final class CompletionListener implements RefreshCallback {

   public final TabGroupHolder panel;


   public CompletionListener(TabGroupHolder panel) {
      this.panel = panel;
   }

   @Override
   public final void onRefresh() {
      this.panel.refreshGroup();
   }
}
