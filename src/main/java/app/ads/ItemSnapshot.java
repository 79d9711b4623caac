/*
 * Builds a list snapshot from one of several sources and keeps that source in source. Each
 * constructor turns its source's data into entries, filtering or limiting them on the way.
 * Connection-race addresses become TCP connect attempts and DNS server lists become UDP queries.
 * Subscription packs, site permissions and dial items are copied in as they are or after
 * filtering.
 */
package app.ads;

import android.view.View;

import androidx.databinding.ObservableArrayMap;
import app.background.AppUtils;
import app.dial.DialAdapter;
import app.proxy.route.DnsUdpQuery;
import app.proxy.route.HostResolveTask;
import app.proxy.route.TcpConnectAttempt;
import app.proxy.route.TcpConnectionRace;
import app.runner.TaskRunnable;
import app.webkit.compat.ActionDispatcher;
import com.dortera.browser.core.revenue.Subscribe$Pack;
import com.dortera.browser.core.revenue.Subscribe$State;
import app.netx.proxy.DnsServers;
import com.dortera.browser.data.Permissions$Perm;
import com.dortera.browser.ui.sheet.SheetSite;
import com.dortera.libs.netx.DNS$Type;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public final class ItemSnapshot extends ArrayList<Object>
{
    public final Object source;

    public ItemSnapshot(TcpConnectionRace source)
    {
        this.source = source;

        var addresses = source.addresses;

        // With no addresses the selection is skipped and no attempts are added.
        if (addresses.length != 0)
        {
            var selected = new ArrayList<InetAddress>();
            var v6 = new ArrayList<InetAddress>();
            var v4 = new ArrayList<InetAddress>();

            for (var address : addresses)
            {
                if (address instanceof Inet6Address)
                    v6.add(address);
                else if (address instanceof Inet4Address)
                    v4.add(address);
            }

            // At most four IPv6 addresses come first, then at most four IPv4. For example, 6 IPv6
            // and 2 IPv4 give 4 + 2 = 6 entries.
            selected.addAll(v6.subList(0, Math.min(v6.size(), 4)));
            selected.addAll(v4.subList(0, Math.min(v4.size(), 4)));

            // pad to at least three entries, preferring IPv4
            while (selected.size() < 3)
            {
                // Padding repeats the first address of a family. For example, one IPv6 and one
                // IPv4 give [v6, v4], and the loop adds that v4 again to reach three attempts.
                if (v4.size() > 0)
                {
                    selected.add(v4.get(0));
                } else if (v6.size() > 0)
                {
                    selected.add(v6.get(0));
                }
            }

            addresses = selected.toArray(new InetAddress[0]);
        }

        // Each selected address, duplicates included, becomes its own TcpConnectAttempt in list
        // order.
        for (var address : addresses)
        {
            var attempt = new TcpConnectAttempt(((TcpConnectionRace) this.source), address);
            this.add(attempt);
        }
    }

    public ItemSnapshot(List<Subscribe$Pack> packs)
    {
        // The given list is both the source and the contents, copied in order.
        source = packs;
        addAll(packs);
    }

    public ItemSnapshot(ActionDispatcher source)
    {
        this.source = source;

        for (var p : Subscribe$Pack.values())
        {
            var cb = (SubscriptionCallback) ((ActionDispatcher) this.source).payload;
            var map = (ObservableArrayMap) cb.owner.states;

            // Only packs whose state in the owner's map is UNSPECIFIED are kept, in the enum's
            // declaration order.
            if (map.get(p) == Subscribe$State.UNSPECIFIED)
                add(p);
        }
    }

    public ItemSnapshot(SheetSite source)
    {
        this.source = source;

        for (var p : SheetSite.getPermissions(source))
        {
            // PLAY_AUDIO and OPEN_APPS are skipped. Every other permission adds the value stored
            // for this site's url.
            if (p != Permissions$Perm.PLAY_AUDIO
                    && p != Permissions$Perm.OPEN_APPS)
            {
                add(((SheetSite) this.source).host.lockStore
                        .getPermission(((SheetSite) this.source).url, (Permissions$Perm) p));
            }
        }
    }

    public ItemSnapshot(HostResolveTask source)
    {
        this.source = source;

        DnsServers session = source.owner.dns;

        // An IPv6 lookup queries the IPv6 servers and any other type the IPv4 servers, with one
        // DnsUdpQuery per server.
        for (var address : (source.type == DNS$Type.IPv6 ? session.ipv6Addrs : session.ipv4Addrs))
        {
            var attempt = new DnsUdpQuery((HostResolveTask) this.source, address);
            this.add(attempt);
        }
    }

    public ItemSnapshot(DialAdapter source)
    {
        this.source = source;

        var items = source.browser.sdStore.items();
        // The header stays laid out but hidden when there are no items.
        source.header.setVisibility(items.size() == 0 ? View.INVISIBLE : View.VISIBLE);

        // The visible cap is two rows. For example, spanCount 4 gives a cap of 8.
        int limit = source.spanCount * 2;

        // Past the cap, editable becomes TRUE if it already was and FALSE otherwise. At or under
        // the cap it is cleared to null.
        if (items.size() > limit)
            source.editable.set(source.editable.get() == Boolean.TRUE);
        else source.editable.set(null);

        // Past the cap and not editing, only the first limit items are shown. For example, 10
        // items with a cap of 8 show 8.
        if (items.size() > limit &&
                source.editable.get() != Boolean.TRUE)
            addAll(items.subList(0, limit));
        else addAll(items);

        // An empty store also posts a TaskRunnable holding this snapshot.
        if (items.size() == 0)
        {
            var task = new TaskRunnable(4, this);
            AppUtils.postDelayed2(task);
        }
    }

}
