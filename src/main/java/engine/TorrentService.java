package engine;

import com.dortera.browser.speedrun.SpeedRun;

import org.libtorrent4j.SessionManager;

/**
 * The SpeedRun service's BitTorrent engine: one libtorrent session, started on first use and
 * stopped with the service, and the metadata cache of magnet links.
 */
public final class TorrentService {
    public final SpeedRun service;
    public SessionManager session;
    private final MagnetCache magnetCache;

    public TorrentService(SpeedRun service) {
        this.service = service;
        this.magnetCache = new MagnetCache(this);
    }

    /** The running session; the first call creates and starts it. */
    public synchronized SessionManager getSession() {
        if (session == null) {
            SessionManager manager = new SessionManager(false);
            manager.start();
            session = manager;
        }
        return session;
    }

    public MagnetCache torrentCache() {
        return magnetCache;
    }
}
