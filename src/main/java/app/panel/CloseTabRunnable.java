/*
 * Deferred task that closes the panel reached through the callback's click listener and group
 * holder, passing on the close reason it was built with.
 */
package app.panel;

import com.dortera.browser.ui.panel.PanelTabs;

public final class CloseTabRunnable implements Runnable {
   public final PanelCallback host;
   public final PanelTabs.CloseReason reason;

   public CloseTabRunnable(PanelCallback host, PanelTabs.CloseReason reason) {
      this.host = host;
      this.reason = reason;
   }

   @Override
   public final void run() {
      this.host.owner.panel.panel.closePanel(this.reason);
   }
}
