/*
 * Ties a group row's store and panel subscriptions to the view's attach state. ATTACHED registers
 * the row's bulk, tab, pair, group and update listeners, the client-tab and selection callbacks,
 * and each favicon slot's observers. DETACHED removes the same set, so a detached row gets no
 * store events. Both branches must name the same handlers, or listeners are left registered or go
 * missing.
 */
package app.panel;

import androidx.databinding.ObservableField;
import app.tabs.TabStore;

import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.ui.view.Hook;
import com.dortera.browser.ui.view.ModeListener;

import java.util.Iterator;

public final class HookModeListener implements ModeListener {

   public final TabGroupHolder panel;


   public HookModeListener(TabGroupHolder panel) {
      this.panel = panel;
   }

   @Override
   public final void onModeChanged(Hook.Mode mode) {
      switch(mode) {
      case DETACHED: {
         TabGroupHolder holder = this.panel;
         TabStore store = holder.core.tabController;
         // The listener lists belong to the store and are locked directly for removal.
         synchronized (store.bulkListeners) {
            store.bulkListeners.remove(holder.menuHandler);
         }
         holder.core.tabController.removeTabListener(holder.closeHandler);
         TabStore pairStore = holder.core.tabController;
         synchronized (pairStore.pairListeners) {
            pairStore.pairListeners.remove(holder.dragHandler);
         }
         TabStore groupStore = holder.core.tabController;
         synchronized (groupStore.groupListeners) {
            groupStore.groupListeners.remove(holder.hoverHandler);
         }
         TabStore updateStore = holder.core.tabController;
         synchronized (updateStore.updateListeners) {
            updateStore.updateListeners.remove(holder.selectionListener);
         }
         ((androidx.databinding.ObservableField) holder.panel.clientTabs.second).removeOnPropertyChangedCallback(holder.dropHandler);
         holder.core.tabController.selection.removeOnPropertyChangedCallback(holder.pressHandler);
         // Favicon slots are unbound last; a slot with no url skips unbinding.
         Iterator items = holder.items.iterator();

         while(items.hasNext()) {
            ((FaviconHolder)items.next()).unbindObservers();
         }

         return;
      }
      case ATTACHED: {
         TabGroupHolder holder = this.panel;
         BrowserActivity core = holder.core;
         core.tabController.addBulkListener(holder.menuHandler);
         core.tabController.addTabListener(holder.closeHandler);
         TabStore store = core.tabController;
         // Pair listeners are added under the list's own lock rather than through a store method.
         synchronized (store.pairListeners) {
            store.pairListeners.add(holder.dragHandler);
         }
         core.tabController.addGroupListener(holder.hoverHandler);
         core.tabController.addUpdateListener(holder.selectionListener);
         ((androidx.databinding.ObservableField) holder.panel.clientTabs.second).addOnPropertyChangedCallback(holder.dropHandler);
         core.tabController.selection.addOnPropertyChangedCallback(holder.pressHandler);
         Iterator items = holder.items.iterator();

         while(items.hasNext()) {
            ((FaviconHolder)items.next()).bindObservers();
         }
         return;
      }
      // Any other hook mode leaves the subscriptions unchanged.
      default:
         return;
      }
   }
}
