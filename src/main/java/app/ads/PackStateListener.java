/*
 * Listens to the PurchaseManager's pack state map for one watched pack on behalf of a surf
 * session's sheet. On a change to that pack, it checks whether the session's target view is still
 * attached and whether the pack is now SUBSCRIBED or PENDING. If both hold, it schedules the
 * sheet's dismissal. For kind 8 that sheet is an upgrade sheet; for any other kind the VPN sheet
 * first shows a SheetVPN through its host's surface helper. The listener then removes itself from
 * the map.
 */
package app.ads;

import android.view.View;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;
import com.dortera.browser.core.revenue.Subscribe$Pack;
import com.dortera.browser.core.revenue.Subscribe$State;
import com.dortera.browser.core.surf.SurfSession;
import com.dortera.browser.ui.sheet.SheetUpgrade;
import com.dortera.browser.ui.sheet.SheetVPN;

public final class PackStateListener extends ObservableMap.OnMapChangedCallback
{
    public final PurchaseManager owner;
    public final Subscribe$Pack pack;
    public final SurfSession site;

    public PackStateListener(PurchaseManager owner, Subscribe$Pack pack,
                      SurfSession site)
    {
        this.owner = owner;
        this.pack = pack;
        this.site = site;
    }

    // called when an entry of the pack state map changes
    @Override
    public void onMapChanged(ObservableMap sender, Object key)
    {
        var p = (Subscribe$Pack) key;

        // Changes to other packs are ignored and leave the listener registered.
        if (p == pack)
        {
            var state = (Subscribe$State) ((ObservableArrayMap)
                    owner.states).get(p);

            var code = Subscribe$State.SUBSCRIBED;

            switch (site.kind)
            {
                case 8:
                    // A detached target view means the sheet is gone, so nothing is shown or
                    // dismissed.
                    if (((View) site.target).isAttachedToWindow()) {
                        if (state == code || state == Subscribe$State.PENDING) {
                            SheetUpgrade sheet = (SheetUpgrade) site.owner;

                            sheet.scheduleDismiss();
                        }
                    }
                    break;
                default:
                    // Any kind other than 8 casts the owner to SheetVPN, so such a session must
                    // own a VPN sheet or the cast throws.
                    if (((View) site.target).isAttachedToWindow()) {
                        if (state == code || state == Subscribe$State.PENDING) {
                            SheetVPN sheet = (SheetVPN) site.owner;
                            sheet.host.surfaceHelper.showSheet(SheetVPN.class, null);

                            sheet.scheduleDismiss();
                        }
                    }
                    break;
            }

            var map = (ObservableArrayMap)
                    owner.states;
            // This runs after the first change to the watched pack, whatever its state.
            map.removeOnMapChangedCallback(this);
        }
    }

}
