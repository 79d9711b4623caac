package app.ads;

import android.view.View;

import androidx.databinding.j_2;
import androidx.databinding.l_2;
import com.dortera.browser.core.revenue.Subscribe$Pack;
import com.dortera.browser.core.revenue.Subscribe$State;
import com.dortera.browser.core.surf.SurfSession;
import com.dortera.browser.ui.sheet.SheetUpgrade;
import com.dortera.browser.ui.sheet.SheetVPN;

/**
 * Watches the pack state map and closes the sheet once the watched pack is SUBSCRIBED or PENDING.
 */
public final class PackStateListener extends l_2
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
    public void a(j_2 sender, Object key)
    {
        var p = (Subscribe$Pack) key;

        // Changes to other packs are ignored.
        if (p == pack)
        {
            var state = (Subscribe$State) ((j_2)
                    owner.executor).get(p);

            var code = Subscribe$State.SUBSCRIBED;

            switch (site.kind)
            {
                // Kind 8 holds an upgrade sheet in site.second. Every other kind holds a VPN
                // sheet, whose header is refreshed before it closes.
                case 8:
                    // A sheet no longer attached to a window is left open.
                    if (((View) site.first).isAttachedToWindow()) {
                        if (state == code || state == Subscribe$State.PENDING) {
                            SheetUpgrade sheet = (SheetUpgrade) site.second;

                            sheet.X();
                        }
                    }
                    break;
                default:
                    if (((View) site.first).isAttachedToWindow()) {
                        if (state == code || state == Subscribe$State.PENDING) {
                            SheetVPN sheet = (SheetVPN) site.second;
                            sheet.activity.headerView.update(SheetVPN.class, null);

                            sheet.X();
                        }
                    }
                    break;
            }

            var map = (j_2)
                    owner.executor;
            // This runs after the first change to the watched pack, whatever its state. It is
            // skipped when A is null.
            if (map.A != null)
                map.A.f(this);
        }
    }

}
