/*
 * Routes tab-store bulk operations to one row of the tab panel. The mode fixed at construction
 * decides whether the held view holder is treated as a group row or a single-tab row, so a mode
 * that does not match the holder's real type fails on the cast.
 */
package app.panel;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.core.tabs.Tabs$Bulk;

import java.util.ArrayList;
import java.util.Iterator;

public final class BulkListener implements app.tabs.BulkListener {

   public final int mode;
   public final RecyclerView.ViewHolder panel;


   public BulkListener(RecyclerView.ViewHolder panel, int mode) {
      this.mode = mode;
      this.panel = panel;
   }

   @Override
   public final void onBulk(Tabs$Bulk bulk, ArrayList codes) {
      // Mode 0 casts the holder to TabGroupHolder; every other mode casts it to TabItemHolder.
      switch(this.mode) {
      case 0: {
         TabGroupHolder holder = (TabGroupHolder)this.panel;
         // Only react when one of this group's tabs is affected, except on recover.
         if(bulk != Tabs$Bulk.RECOVER) {
            // Returns early unless at least one of the group's codes is also in the affected list.
            // For example, group [a, b] with affected codes [c] returns here, while [b] goes on to
            // the switch.
            Iterator iterator = holder.codes.iterator();

            String code;
            do {
               if(!iterator.hasNext()) {
                  return;
               }

               code = (String)iterator.next();
            } while(!codes.contains(code));
         }

         switch(bulk) {
         case PIN:
         case UNPIN:
            holder.updateIcon();
            return;
         case DELETE:
            holder.refreshGroup();
            return;
         case RECOVER:
            holder.refreshGroup();
         default:
            return;
         }
      }
      default: {
         TabItemHolder item = (TabItemHolder)this.panel;
         // Nothing happens while the panel is closing, and only pin and unpin change a single-tab
         // row.
         if(!item.panel.closing && codes.contains(item.code) && (bulk == Tabs$Bulk.PIN || bulk == Tabs$Bulk.UNPIN)) {
            item.updatePinIcon();
         }
      }
      }

   }
}
