/*
 * Listener for the tab panel opened by a group-row click. It reaches the group code through the
 * owning click listener and its holder.
 */
package app.panel;

import app.background.AppUtils;

import com.dortera.browser.ui.panel.PanelListener;
import com.dortera.browser.ui.panel.PanelTabs;

public final class PanelCallback implements PanelListener {
   public final ClickListener owner;

   public PanelCallback(ClickListener owner) {
      this.owner = owner;
   }

   @Override
   public final void onHidden() {
      TabGroupHolder holder = this.owner.panel;
      // When the panel hides, the title is read again from the store using the group code.
      String name = holder.core.tabController.getGroupName(holder.code);
      holder.title.setText(name);
   }

   @Override
   public final String getSubtitle() {
      return this.owner.panel.code;
   }

   @Override
   public final void onClosed(PanelTabs.CloseReason reason) {
      // An expired group does not close the panel. Any other reason closes it in a later post, not
      // inside this callback.
      if(reason != PanelTabs.CloseReason.GROUP_EXPIRED) {
         AppUtils.postDelayed2(new CloseTabRunnable(this, reason));
      }
   }
}
