/*
 * Bundles several unrelated handlers behind one object: a constructor decides what `state` holds,
 * and each method casts `state` to the one type it needs, so an instance only works with the
 * methods that match how it was built. One group answers billing and message callbacks and a
 * torrent save flow that creates a unique folder under Downloads, writes metadata and starts the
 * download. Another group fills a value table and runs a byte program through a step loop that
 * checks a header, applies one function per step and recovers from listed faults. The rest map an
 * ad-signals bundle into builders and summarize an offline-signals database before clearing it.
 * The single `started` flag means something different on each path.
 */
package app.ads;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.SparseBooleanArray;

import com.google.android.datatransport.Priority;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.A5;
import com.google.android.gms.internal.ads.BL;
import com.google.android.gms.internal.ads.Br;
import com.google.android.gms.internal.ads.C5;
import com.google.android.gms.internal.ads.D5;
import com.google.android.gms.internal.ads.E5;
import com.google.android.gms.internal.ads.E8;
import com.google.android.gms.internal.ads.Ft;
import com.google.android.gms.internal.ads.G5;
import com.google.android.gms.internal.ads.H5;
import com.google.android.gms.internal.ads.I5;
import com.google.android.gms.internal.ads.I8;
import com.google.android.gms.internal.ads.In;
import com.google.android.gms.internal.ads.J2_2;
import com.google.android.gms.internal.ads.L5;
import com.google.android.gms.internal.ads.L8;
import com.google.android.gms.internal.ads.M5;
import com.google.android.gms.internal.ads.N5;
import com.google.android.gms.internal.ads.N8;
import com.google.android.gms.internal.ads.O5;
import com.google.android.gms.internal.ads.OH;
import com.google.android.gms.internal.ads.Q5;
import com.google.android.gms.internal.ads.R5;
import com.google.android.gms.internal.ads.T5;
import com.google.android.gms.internal.ads.Ty;
import com.google.android.gms.internal.ads.U8;
import com.google.android.gms.internal.ads.V5;
import com.google.android.gms.internal.ads.Yy;
import com.google.android.gms.internal.ads.ak;
import com.google.android.gms.internal.ads.ce;
import com.google.android.gms.internal.ads.gn;
import com.google.android.gms.internal.ads.hc;
import com.google.android.gms.internal.ads.ir;
import com.google.android.gms.internal.ads.j2_2;
import com.google.android.gms.internal.ads.rA;
import com.google.android.gms.internal.ads.to;
import com.google.android.gms.internal.ads.u5;
import com.google.android.gms.internal.ads.v5;
import com.google.android.gms.internal.ads.v9;
import com.google.android.gms.internal.ads.w5;
import com.google.android.gms.internal.ads.w9;
import com.google.android.gms.internal.ads.x5;
import com.google.android.gms.internal.ads.yH;
import com.google.android.gms.internal.ads.z5;
import com.google.android.gms.internal.ads.z9;
import com.google.android.gms.internal.ads.zH;
import com.google.android.gms.internal.ads.zzavd;
import com.google.android.gms.internal.ads.zzavf;
import com.google.android.gms.internal.ads.zzavy;
import com.google.android.gms.internal.ads.zzbic$zzab$zzb;
import com.google.android.gms.internal.ads.zzbic$zzab$zzc;
import com.google.android.gms.internal.ads.zzbic$zzaf$zzd;
import com.google.android.gms.internal.ads.zzbic$zzd$zza;
import com.google.android.gms.internal.ads.zzbic$zzq;
import com.google.android.gms.internal.play_billing.n1;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.dortera.browser.R;
import com.dortera.browser.core.BrowserTab;
import com.dortera.browser.core.MessageListener;
import com.dortera.browser.speedrun.ServiceTaskPair;
import com.dortera.browser.ui.sheet.SheetTorrent;
import com.dortera.browser.ui.sheet.TorrentClickListener;
import args.ArgsHolder;
import app.runner.TaskRunnable;
import app.background.AppUtils;
import app.collect.CompositeBuilder;
import app.download.FileDocument;
import app.download.TorrentUtils;
import app.bridge2.BridgeHandler;
import app.lazy.InvalidEventException;
import app.logging.TransportEvent;
import app.math.BitMix;
import app.sound.SoundCompletionListener;
import app.sound.SoundErrorListener;

import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;

import org.json.JSONObject;
import org.libtorrent4j.swig.add_torrent_params;
import org.libtorrent4j.swig.libtorrent;
import org.libtorrent4j.swig.sha1_hash;
import org.libtorrent4j.swig.torrent_info;

/**
 * Every method casts the shared `state` field to its own type, so calling a method that does not
 * match how the instance was constructed fails with ClassCastException before any work is done.
 */
public final class SearchPanel implements rA, Br, MessageListener, BrowserTab, BillingClientStateListener {

    /**
     * Set once by a constructor and never replaced by any method here; holds a SparseBooleanArray,
     * HashMap, R5, or whatever object a caller passed in.
     */
    public Object state;
    /**
     * Read differently per path: a once-only guard in finish, a retry marker in
     * onPermissionResult, a table-loaded flag in initTable and run, a sealed flag in markSeen and
     * build2, an init-failed flag in logEvent, and a delete-only switch in zza_3.
     */
    public boolean started;

    /**
     * Lets initByKind pick and build the state object; kinds other than 5, 6 and 9 get the R5 that
     * the program-running methods need.
     */
    public SearchPanel(int kind) {
        initByKind(kind);
    }

    /**
     * Leaves `started` false, so any once-only path guarded by it still runs the first time.
     */
    public SearchPanel(Object state) {
        this.state = state;
    }

    /**
     * Sets both fields directly through initWith, so a caller can mark the instance as already
     * started from the beginning.
     */
    public SearchPanel(Object state, boolean started) {
        initWith(state, started);
    }

    @Override
    public void onBillingServiceDisconnected() {
        // A disconnect counts as a failed setup; because finish runs its body only once, whichever
        // of this and onBillingSetupFinished arrives first decides the reported outcome.
        finish(false);
    }

    @Override
    public void onMessage(String payload) {
        // Clears any earlier payload first, so a missing or unparsable message leaves C null
        // instead of keeping stale bytes.
        In state = ((In) this.state);
        state.C = null;
        if (payload != null) {
            try {
                // Only the "html" string of the JSON object is kept, as the platform's
                // default-charset bytes; bad JSON or a missing key is swallowed and falls through
                // to the null check.
                state.C = new JSONObject(payload).getString("html").getBytes();
            } catch (Exception e) {}
        }
        if (state.C == null) {
            // `started` only chooses which error string resource is reported; either way nothing
            // is posted.
            state.g(started ? R.string.error_browser_data : R.string.browser_not_initialized);
            return;
        }
        // The follow-up work is posted as task 21 with this instance, so it runs later and can
        // read the C set above.
        AppUtils.postDelayed2(new TaskRunnable(21, this));
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // BillingClient reports success as response code 0; any other code is passed on as a
        // failure.
        finish(billingResult.getResponseCode() == 0);
    }

    @Override
    public void onPermissionResult(boolean hasPermission) {
        // Every later step reaches the torrent sheet through handler.target, so `state` must be a
        // BridgeHandler whose target is a TorrentClickListener.
        BridgeHandler handler = ((BridgeHandler) this.state);

        // A denied permission only shows a toast; no folder or file is touched.
        if (!hasPermission) {
            ((SheetTorrent) ((TorrentClickListener) handler.target).sheetHolder.owner).hostActivity.utils.toastResource(R.string.storage_permission_denied, true);
            return;
        }
        // Checks the public Downloads directory before building any name, so a missing directory
        // fails early with its own message.
        if (!Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).exists()) {
            ((SheetTorrent) ((TorrentClickListener) handler.target).sheetHolder.owner).hostActivity.utils.toastText("Default downloads folder not found", true);
            return;
        }
        File downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // On the retry pass (`started` true) the current time, formatted by DateTimeFormatter, is
        // appended to the sheet name so the second folder name differs from the first.
        String torrentName = com.google.android.gms.internal.appset.d_2.a(started ? (((SheetTorrent) ((TorrentClickListener) handler.target).sheetHolder.owner).nameValue + "" + LocalDateTime.now().format(DateTimeFormatter.ofPattern(""))) : ((SheetTorrent) ((TorrentClickListener) handler.target).sheetHolder.owner).nameValue);
        FileDocument createdFolder;
        // A folder is only tried for a non-empty name inside a Downloads directory that exists, is
        // a directory, and is readable and writable; otherwise createdFolder stays null.
        if ((torrentName.length() > 0) && (downloadsFolder.exists()) && (downloadsFolder.isDirectory()) && (downloadsFolder.canRead()) && (downloadsFolder.canWrite())) {
            // Tries suffix indices 0, 1, 2 and so on with FileDocument.uniqueName until a name
            // that does not exist is found; if indices 0 and 1 are taken, the loop stops at index
            // 2.
            int i = 0;
            File folder;
            do {
                i++;
                String uniqTorrentName = FileDocument.uniqueName(torrentName, (i - 1), false);
                folder = new File(downloadsFolder, uniqTorrentName);
            } while (folder.exists());
            // When mkdir fails, a folder with a random UUID name is made and renamed to the chosen
            // name; if the rename fails the UUID folder is removed so nothing is left behind.
            if (folder.mkdir()) {
                createdFolder = new FileDocument(folder);
            } else {
                String uuid = UUID.randomUUID().toString();
                File uuidFolder = new File(downloadsFolder, uuid);
                if (uuidFolder.mkdir()) {
                    if (uuidFolder.renameTo(folder)) createdFolder = new FileDocument(folder);
                    else {
                        uuidFolder.delete();
                        Matcher unusedMatcher = AppUtils.matcher;
                        createdFolder = null;
                    }
                } else createdFolder = null;
            }
        } else createdFolder = null;
        // Any failed step above ends here with a single toast, whatever the cause.
        if (createdFolder == null) {
            ((SheetTorrent) ((TorrentClickListener) handler.target).sheetHolder.owner).hostActivity.utils.toastText("Failed to create folder", true);
            return;
        }
        String savePath = createdFolder.file.getAbsolutePath();
        TorrentClickListener firstListener = (TorrentClickListener) handler.target;
        TorrentClickListener listener = (TorrentClickListener) handler.target;

        // The metadata file is hidden and named after the torrent's info hash, for example
        // savePath + "/." + hex + ".torrent".
        torrent_info ti = ((SheetTorrent) firstListener.sheetHolder.owner).torrentHandle.swig();
        sha1_hash torrentInfoHash = ti.info_hash();
        String torrentFileName = savePath + "/." + torrentInfoHash.to_hex() + ".torrent";
        File torrentFile = new File(torrentFileName);
        boolean isTorrentFileCreated = false;
        try {
            // createNewFile returns false when the file already exists, which counts as a failure
            // just like a write error or a thrown exception.
            if (torrentFile.createNewFile()) {
                isTorrentFileCreated = com.google.android.play.core.appupdate.b_2.writeBytes(torrentFile, ((SheetTorrent) listener.sheetHolder.owner).metadataBytes);
            }
        } catch (Exception ex) {}
        // The new folder is deleted before retrying, and `started` stays true afterwards, so a
        // later call on this instance also uses the timestamped name and will not retry again.
        if (!isTorrentFileCreated) {
            createdFolder.delete();
            // retry once with a timestamped folder name
            if (!started) {
                started = true;
                onPermissionResult(true);
                return;
            }
            ((SheetTorrent) listener.sheetHolder.owner).hostActivity.utils.toastText("Failed to create torrent file", true);
            return;
        }
        // For a non-magnet link the stored "link" is replaced with a magnet URI built from the
        // torrent info, so the download always receives a magnet link.
        if (!((SheetTorrent) listener.sheetHolder.owner).link.startsWith("magnet:")) {
            add_torrent_params tat = new add_torrent_params();
            torrent_info info = ((SheetTorrent) listener.sheetHolder.owner).torrentHandle.swig();
            tat.set_ti(info);
            ((Bundle) ((SheetTorrent) listener.sheetHolder.owner).infoHolder.a_3).putString("link", libtorrent.make_magnet_uri(tat));
        }
        ((Bundle) ((SheetTorrent) listener.sheetHolder.owner).infoHolder.a_3).putString("name", createdFolder.file.getName());
        // The directory and the selected file path go into the nested ArgsHolder bundle, while
        // link, name, mime, size, user and incognito go into the outer bundle.
        ArgsHolder argsTorrent = (ArgsHolder) ((SheetTorrent) listener.sheetHolder.owner).infoHolder.d;
        String saveDirectory = createdFolder.file.getAbsolutePath();
        ((Bundle) argsTorrent.state).putString("directory", saveDirectory);
        ((Bundle) ((ArgsHolder) ((SheetTorrent) listener.sheetHolder.owner).infoHolder.d).state).putString("torrent-selection", ((SheetTorrent) listener.sheetHolder.owner).selectedPath);
        ((Bundle) ((SheetTorrent) listener.sheetHolder.owner).infoHolder.a_3).putString("mime", "application/x-bittorrent");
        ((Bundle) ((SheetTorrent) listener.sheetHolder.owner).infoHolder.a_3).putLong("content-length", TorrentUtils.computeSelection(((SheetTorrent) listener.sheetHolder.owner).torrentHandle, ((SheetTorrent) listener.sheetHolder.owner).selectedPath).atomSize);
        ((Bundle) ((SheetTorrent) listener.sheetHolder.owner).infoHolder.a_3).putLong("user", ((SheetTorrent) listener.sheetHolder.owner).hostActivity.userId);
        ((Bundle) ((SheetTorrent) listener.sheetHolder.owner).infoHolder.a_3).putBoolean("incognito", ((SheetTorrent) listener.sheetHolder.owner).hostActivity.tabController.tabLookup.A());
        // The download starts only after every bundle key above is written, and the sheet is
        // animated out afterwards.
        ServiceTaskPair ldp = ((SheetTorrent) listener.sheetHolder.owner).bridgeArgs;
        ldp.owner.startDownload(ldp.handle);
        ((SheetTorrent) listener.sheetHolder.owner).animateOut();
    }

    public void playSound() {
        // Plays the bundled raw sound once at low volume, with `state` used as the Context that
        // supplies the resource.
        final MediaPlayer mp = new MediaPlayer();
        mp.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        mp.setOnCompletionListener(new SoundCompletionListener());
        mp.setOnErrorListener(new SoundErrorListener());
        try {
            // The descriptor is closed in finally right after setDataSource, whether or not that
            // call succeeds, so the asset handle never outlives this method.
            AssetFileDescriptor afd = ((Context) this.state).getResources().openRawResourceFd(R.raw.action);
            try {
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                afd.close();
            }
            // 0.1 scales both the left and right channels to a tenth of full volume.
            mp.setVolume(0.1f, 0.1f);
            // prepare() runs synchronously on the calling thread before start().
            mp.prepare();
            mp.start();
        } catch (IOException ex) {
            Log.w("", ex);
            mp.reset();
            mp.release();
        }
    }

    /**
     * Leaves `state` null and `started` false.
     */
    public SearchPanel() {}

    /**
     * Synchronized together with the `started` check, so concurrent billing callbacks cannot both
     * pass the guard; only the first call does any work.
     */
    public synchronized void finish(boolean success) {
        if (!started) {
            // Setting the flag before any other step makes every later call a no-op, even one that
            // reports a different success value.
            started = true;

            ((PurchaseManager) this.state).started = false;

            // The callback is created with the PurchaseManager's profile list and the outcome; the
            // new object is not stored.
            new NotifyAllCallback(((ArrayList) ((PurchaseManager) this.state).profileData), success);
        }
    }

    /**
     * Fills the value table from the negative-keyed entries, then pads it with empty values.
     */
    public void initTable() throws w5 {
        // The flag is read once, so a table that is already loaded is neither refilled nor padded
        // again.
        boolean alreadyStarted = this.started;
        // The message prefix is fetched once before the loop and used only when a key is missing.
        String missingEntryMessage = D5.a("");
        if (!alreadyStarted) {
            try {
                HashMap entries = Q5.a;
                // Each zzavy constant gets one value: most come from V5.f over a z5, A5 or C5
                // member, while eight come from J2_2.m over a fixed number.
                CompositeBuilder builder = new CompositeBuilder(4, 8);
                builder.put(zzavy.zza, V5.f(A5.s));
                builder.put(zzavy.zzb, J2_2.m(0L));
                builder.put(zzavy.zzc, J2_2.m(1L));
                builder.put(zzavy.zzd, J2_2.m(2L));
                builder.put(zzavy.zze, J2_2.m(3L));
                builder.put(zzavy.zzf, J2_2.m(4L));
                builder.put(zzavy.zzg, J2_2.m(7L));
                builder.put(zzavy.zzh, J2_2.m(-1L));
                builder.put(zzavy.zzi, J2_2.m(-2L));
                builder.put(zzavy.zzj, V5.f(z5.b));
                builder.put(zzavy.zzk, V5.f(z5.d));
                builder.put(zzavy.zzl, V5.f(z5.j));
                builder.put(zzavy.zzm, V5.f(z5.k));
                builder.put(zzavy.zzn, V5.f(z5.n));
                builder.put(zzavy.zzo, V5.f(A5.n));
                builder.put(zzavy.zzp, V5.f(z5.f));
                builder.put(zzavy.zzq, V5.f(z5.g));
                builder.put(zzavy.zzr, V5.f(z5.h));
                builder.put(zzavy.zzs, V5.f(z5.i));
                builder.put(zzavy.zzt, V5.f(A5.h));
                builder.put(zzavy.zzu, V5.f(A5.j));
                builder.put(zzavy.zzw, V5.f(z5.o));
                builder.put(zzavy.zzx, V5.f(z5.p));
                builder.put(zzavy.zzy, V5.f(z5.s));
                builder.put(zzavy.zzz, V5.f(z5.t));
                builder.put(zzavy.zzA, V5.f(z5.u));
                builder.put(zzavy.zzB, V5.f(z5.v));
                builder.put(zzavy.zzC, V5.f(A5.b));
                builder.put(zzavy.zzD, V5.f(A5.d));
                builder.put(zzavy.zzE, V5.f(A5.e));
                builder.put(zzavy.zzF, V5.f(A5.f));
                builder.put(zzavy.zzG, V5.f(A5.k));
                builder.put(zzavy.zzH, V5.f(A5.l));
                builder.put(zzavy.zzI, V5.f(A5.p));
                builder.put(zzavy.zzJ, V5.f(A5.q));
                builder.put(zzavy.zzK, V5.f(A5.u));
                builder.put(zzavy.zzL, V5.f(A5.v));
                builder.put(zzavy.zzM, V5.f(C5.b));
                builder.put(zzavy.zzN, V5.f(C5.d));
                builder.put(zzavy.zzU, V5.f(C5.e));
                builder.put(zzavy.zzO, V5.f(C5.j));
                builder.put(zzavy.zzP, V5.f(C5.k));
                builder.put(zzavy.zzQ, V5.f(C5.n));
                builder.put(zzavy.zzR, V5.f(C5.q));
                builder.put(zzavy.zzS, V5.f(z5.q));
                builder.put(zzavy.zzT, V5.f(C5.l));
                builder.put(zzavy.zzV, V5.f(z5.l));
                builder.put(zzavy.zzW, V5.f(C5.g));
                builder.put(zzavy.zzX, V5.f(C5.h));
                builder.put(zzavy.zzv, V5.f(A5.i));
                builder.put(zzavy.zzY, V5.f(C5.p));
                builder.put(zzavy.zzZ, V5.f(A5.m));
                builder.put(zzavy.zzaa, V5.f(C5.o));
                builder.put(zzavy.zzab, V5.f(A5.c));
                builder.put(zzavy.zzac, V5.f(C5.c));
                builder.put(zzavy.zzad, V5.f(z5.r));
                builder.put(zzavy.zzae, V5.f(C5.m));
                builder.put(zzavy.zzaf, V5.f(z5.e));
                builder.put(zzavy.zzag, V5.f(C5.f));
                builder.put(zzavy.zzah, V5.f(A5.t));
                builder.put(zzavy.zzai, V5.f(z5.c));
                builder.put(zzavy.zzaj, V5.f(C5.i));
                builder.put(zzavy.zzak, V5.f(A5.o));
                builder.put(zzavy.zzal, V5.f(z5.m));
                builder.put(zzavy.zzam, V5.f(A5.r));
                builder.put(zzavy.zzan, V5.f(A5.g));
                // Lookups below go through this built table; an entry whose value was never put
                // yields whatever table.get returns for it.
                Yy table = builder.buildChecked(true);
                // Walks keys -1 down to -82 inclusive, 82 lookups, and passes their values to
                // state.a.f in that order, so the table's first slots follow key order.
                for (long key = -1L; key >= -82L; key += -1L) {
                    zzavy entry = (zzavy) entries.get(key);
                    if (entry == null) {
                        // The capacity is only a size hint: key -7 has two characters, giving room
                        // for 38.
                        int capacity = String.valueOf(key).length() + 36;
                        String message = new StringBuilder(capacity).append(missingEntryMessage).append(key).toString();
                        // A missing key stops the fill at that point; values already passed for
                        // earlier keys remain, and `started` stays false.
                        throw new InvalidEventException(message, false);
                    }
                    ((R5) this.state).a.f((V5) table.get(entry));
                }

                // Adds 1077 null values, indices 82 through 1158, so the filled area reaches 1159
                // slots in total.
                for (int i = 82; i < 1159; i++) {
                    ((R5) this.state).a.f(V5.a(null));
                }

                // Set only after both loops finish, so a failed fill is attempted again on the
                // next call.
                this.started = true;
            } catch (O5 failure) {
                // An O5 raised while building or filling is rethrown as w5 tagged zzavf.zza, with
                // the cause kept.
                throw new w5(zzavf.zza, failure);
            }
        }
    }

    public void markSeen(int key) {
        // Passes ce.U whether the array is still unbuilt; after build2 has set `started` this
        // passes false.
        ce.U(!this.started);
        ((SparseBooleanArray) this.state).append(key, true);
    }

    public void logEvent(n1 event) {
        // Here `started` marks failed initialization, so no event is sent; only a log line is
        // written.
        if (started) {
            com.google.android.gms.internal.play_billing.j_2.i("BillingLogger", "Skipping logging since initialization failed.");
        }
        else {
            try {
                // The event is wrapped at default priority and handed to the `state` object's Q.
                TransportEvent transportEvent = new TransportEvent(event, Priority.DEFAULT);
                ((com.google.android.gms.internal.appset.d_2) state).Q(transportEvent);
            } catch (Throwable unused) {
                com.google.android.gms.internal.play_billing.j_2.i("BillingLogger", "logging failed.");
            }
        }
    }

    public BL build2() {
        // Same check as markSeen, made before the flag is set, so a second build2 passes false to
        // ce.U.
        ce.U(!this.started);
        this.started = true;
        // The same SparseBooleanArray instance goes to BL; it is not copied here, and further
        // markSeen calls are checked against the flag set just above.
        return new BL((SparseBooleanArray) this.state);
    }

    /**
     * Checks the program header, then interprets it from offset 96 and returns its result.
     */
    public Object run(Optional input) throws v5, w5 {
        // O5 and L5 raised anywhere below, and not caught by an inner handler, are rethrown as w5
        // with zzavf.zzb and zzavf.zzc.
        try {
            boolean alreadyStarted = this.started;
            R5 machine = (R5) state;
            // Fills the table inline instead of calling initTable; it uses buildMap and its own
            // exception arguments, but the same key range and padding.
            if (!alreadyStarted) {
                String missingEntryMessage = D5.a("");
                try {
                    HashMap entries = Q5.a;
                    CompositeBuilder builder = new CompositeBuilder(8, (byte) 0);
                    builder.put(zzavy.zza, V5.f(A5.s));
                    builder.put(zzavy.zzb, J2_2.m(0L));
                    builder.put(zzavy.zzc, J2_2.m(1L));
                    builder.put(zzavy.zzd, J2_2.m(2L));
                    builder.put(zzavy.zze, J2_2.m(3L));
                    builder.put(zzavy.zzf, J2_2.m(4L));
                    builder.put(zzavy.zzg, J2_2.m(7L));
                    builder.put(zzavy.zzh, J2_2.m(-1L));
                    builder.put(zzavy.zzi, J2_2.m(-2L));
                    builder.put(zzavy.zzj, V5.f(z5.b));
                    builder.put(zzavy.zzk, V5.f(z5.d));
                    builder.put(zzavy.zzl, V5.f(z5.j));
                    builder.put(zzavy.zzm, V5.f(z5.k));
                    builder.put(zzavy.zzn, V5.f(z5.n));
                    builder.put(zzavy.zzo, V5.f(A5.n));
                    builder.put(zzavy.zzp, V5.f(z5.f));
                    builder.put(zzavy.zzq, V5.f(z5.g));
                    builder.put(zzavy.zzr, V5.f(z5.h));
                    builder.put(zzavy.zzs, V5.f(z5.i));
                    builder.put(zzavy.zzt, V5.f(A5.h));
                    builder.put(zzavy.zzu, V5.f(A5.j));
                    builder.put(zzavy.zzw, V5.f(z5.o));
                    builder.put(zzavy.zzx, V5.f(z5.p));
                    builder.put(zzavy.zzy, V5.f(z5.s));
                    builder.put(zzavy.zzz, V5.f(z5.t));
                    builder.put(zzavy.zzA, V5.f(z5.u));
                    builder.put(zzavy.zzB, V5.f(z5.v));
                    builder.put(zzavy.zzC, V5.f(A5.b));
                    builder.put(zzavy.zzD, V5.f(A5.d));
                    builder.put(zzavy.zzE, V5.f(A5.e));
                    builder.put(zzavy.zzF, V5.f(A5.f));
                    builder.put(zzavy.zzG, V5.f(A5.k));
                    builder.put(zzavy.zzH, V5.f(A5.l));
                    builder.put(zzavy.zzI, V5.f(A5.p));
                    builder.put(zzavy.zzJ, V5.f(A5.q));
                    builder.put(zzavy.zzK, V5.f(A5.u));
                    builder.put(zzavy.zzL, V5.f(A5.v));
                    builder.put(zzavy.zzM, V5.f(C5.b));
                    builder.put(zzavy.zzN, V5.f(C5.d));
                    builder.put(zzavy.zzU, V5.f(C5.e));
                    builder.put(zzavy.zzO, V5.f(C5.j));
                    builder.put(zzavy.zzP, V5.f(C5.k));
                    builder.put(zzavy.zzQ, V5.f(C5.n));
                    builder.put(zzavy.zzR, V5.f(C5.q));
                    builder.put(zzavy.zzS, V5.f(z5.q));
                    builder.put(zzavy.zzT, V5.f(C5.l));
                    builder.put(zzavy.zzV, V5.f(z5.l));
                    builder.put(zzavy.zzW, V5.f(C5.g));
                    builder.put(zzavy.zzX, V5.f(C5.h));
                    builder.put(zzavy.zzv, V5.f(A5.i));
                    builder.put(zzavy.zzY, V5.f(C5.p));
                    builder.put(zzavy.zzZ, V5.f(A5.m));
                    builder.put(zzavy.zzaa, V5.f(C5.o));
                    builder.put(zzavy.zzab, V5.f(A5.c));
                    builder.put(zzavy.zzac, V5.f(C5.c));
                    builder.put(zzavy.zzad, V5.f(z5.r));
                    builder.put(zzavy.zzae, V5.f(C5.m));
                    builder.put(zzavy.zzaf, V5.f(z5.e));
                    builder.put(zzavy.zzag, V5.f(C5.f));
                    builder.put(zzavy.zzah, V5.f(A5.t));
                    builder.put(zzavy.zzai, V5.f(z5.c));
                    builder.put(zzavy.zzaj, V5.f(C5.i));
                    builder.put(zzavy.zzak, V5.f(A5.o));
                    builder.put(zzavy.zzal, V5.f(z5.m));
                    builder.put(zzavy.zzam, V5.f(A5.r));
                    builder.put(zzavy.zzan, V5.f(A5.g));
                    Yy table = builder.buildMap();
                    for (long key = -1L; key >= -82L; key += -1L) {
                        zzavy entry = (zzavy) entries.get(key);
                        if (entry == null) {
                            int capacity = String.valueOf(key).length() + 36;
                            String message = new StringBuilder(capacity).append(missingEntryMessage).append(key).toString();
                            throw new InvalidEventException(message, 4);
                        }
                        machine.a.f((V5) table.get(entry));
                    }
                    for (int i = 82; i < 1159; i++) {
                        machine.a.f(V5.a(null));
                    }
                } catch (O5 failure) {
                    throw new w5(zzavf.zza, failure);
                }
                // Set only after both loops succeed, matching initTable, so a failed fill is
                // repeated on the next run.
                this.started = true;
            }
            // The reader is sent back to offset 0 on every run, so the header is checked each
            // time, not only on first use.
            I5 reader = machine.c;
            try {
                reader.a(0L);
            } catch (G5 | H5 failure) {
                // A failed seek to offset 0 is treated as impossible and raised as AssertionError
                // instead of a checked exception.
                throw new AssertionError(D5.a(""), failure);
            }
            // reader.g is set before the header is read and replaced once the count field is
            // known.
            reader.g = new J2_2(20);
            String magicMessage = D5.a("");
            String versionMessage = D5.a("");
            int header;
            try {
                header = reader.e();
            } catch (H5 failure) {
                throw new v5(D5.a(""), failure);
            }
            // The low 16 bits are sign-extended into magic and the high 16 bits into version: a
            // header of 0x0005FFFF gives magic -1 and version 5.
            int magic = (header & 0xffff) << 16 >> 16;
            int version = (header >> 16 & 0xffff) << 16 >> 16;
            // Both checks must pass, and a mismatch reports the value that was read, formatted as
            // a short.
            if (magic != -14426) {
                throw new v5(magicMessage.concat(String.format(D5.a(""), Short.valueOf((short) magic))));
            }
            if (version != 5) {
                throw new v5(versionMessage.concat(String.format(D5.a(""), Short.valueOf((short) version))));
            }
            String signatureMessage = D5.a("");
            int signature;
            try {
                // The second field must equal a fixed constant; anything else stops the run before
                // any step executes.
                signature = reader.e();
            } catch (H5 failure) {
                throw new v5(D5.a(""), failure);
            }
            if (signature != 1182321202) {
                throw new v5(signatureMessage.concat(String.format(D5.a(""), Integer.valueOf(signature))));
            }
            try {
                // The third field sets the size of the j2_2 placed behind reader.g; a short read
                // here becomes w5 tagged zzavf.zzd.
                int count = reader.e();
                reader.g = new CompositeBuilder(new j2_2(count, 2, u5.a));
            } catch (H5 failure) {
                throw new w5(zzavf.zzd, failure);
            }
            try {
                // Execution starts at offset 96, so any bytes between the count field and that
                // offset are skipped.
                reader.a(96L);
            } catch (G5 | H5 failure) {
                throw new AssertionError(D5.a(""), failure);
            }
            Ty unusedCodes = x5.a;
            Optional.empty();
            input.isPresent();
            // Two null values go to stack.f before frames.c opens the first frame with the current
            // stack.d, which lets the loop below start with one active frame.
            V5 initial = V5.a(null);
            j2_2 stack = machine.a;
            stack.f(initial);
            stack.f(V5.a(null));
            to frames = machine.b;
            frames.c(0L, 0L, stack.d);
            // Runs one step per pass until no frames remain in frames.d.
            while (!((ArrayDeque) frames.d).isEmpty()) {
                // The position is captured before the step reads anything, so a reported fault
                // names the step's start.
                long position = reader.b();
                Object stepResult;
                // Each step reads an address, looks up its value, takes that value's Function and
                // applies it to the machine; an empty Optional means success, while a read,
                // lookup, conversion or call failure becomes fault zzu, zzb, zzc or zzv.
                step: {
                    zzavd fault;
                    failed: {
                        long address;
                        try {
                            address = reader.d();
                        } catch (H5 failure) {
                            fault = zzavd.zzu;
                            break failed;
                        }
                        V5 instruction;
                        try {
                            instruction = stack.k(address);
                        } catch (N5 failure) {
                            fault = zzavd.zzb;
                            break failed;
                        }
                        Function function;
                        try {
                            function = instruction.p();
                        } catch (T5 failure) {
                            fault = zzavd.zzc;
                            break failed;
                        }
                        try {
                            stepResult = function.apply(machine);
                            break step;
                        } catch (Throwable failure) {
                            fault = zzavd.zzv;
                        }
                    }
                    stepResult = Optional.of(fault);
                }
                Optional outcome = (Optional) stepResult;
                // A fault outside x5.a ends the run at once; a listed fault starts recovery.
                if (outcome.isPresent()) {
                    if (!x5.a.contains(outcome.get())) {
                        throw new w5(zzavf.zzg, (zzavd) outcome.get(), position);
                    }
                    Object handledFault = outcome.get();
                    long faultPosition = reader.b();
                    long status;
                    // Recovery keeps reading the status of machine.b.i() until it equals 2; having
                    // no entry left (M5), or pending fault zzw, rethrows the original fault, and
                    // any other pending fault is thrown in its place.
                    do {
                        try {
                            status = machine.b.i().c;
                        } catch (M5 failure) {
                            throw new w5(zzavf.zzg, (zzavd) handledFault, faultPosition);
                        }
                        Optional pending = machine.a();
                        if (pending.isPresent() && pending.get() == zzavd.zzw) {
                            throw new w5(zzavf.zzg, (zzavd) handledFault, faultPosition);
                        }
                        if (pending.isPresent()) {
                            throw new w5(zzavf.zzg, (zzavd) pending.get(), faultPosition);
                        }
                    } while (status != 2L);
                }
            }
            try {
                // Two values are taken with stack.j(), matching the two stack.f calls before the
                // loop; only the first one's h() is returned.
                V5 result = stack.j();
                stack.j();
                return result.h();
            } catch (N5 failure) {
                // An N5 here becomes zzavf.zze and a T5 becomes zzavf.zzf, so a caller can tell an
                // empty stack from a value that cannot be converted.
                throw new w5(zzavf.zze, failure);
            } catch (T5 failure) {
                throw new w5(zzavf.zzf, failure);
            }
        } catch (O5 failure) {
            throw new w5(zzavf.zzb, failure);
        } catch (L5 failure) {
            throw new w5(zzavf.zzc, failure);
        }
    }

    /**
     * Checks the program header, then interprets it from the given offset with an optional initial value.
     */
    public Object runFrom(long offset, Optional input) throws v5, w5 {
        R5 machine = (R5) state;
        try {
            // Unlike run, the table is filled through initTable, so its builder and exception
            // arguments apply.
            if (!this.started) {
                initTable();
            }
            I5 reader = machine.c;
            try {
                reader.a(0L);
            } catch (G5 | H5 failure) {
                throw new AssertionError(D5.a(""), failure);
            }
            // The reader is rewound to 0 before the header is read, so calls can repeat with
            // different offsets on the same reader.
            reader.g = new J2_2(false);
            int header;
            try {
                header = reader.e();
            } catch (H5 failure) {
                throw new v5(D5.a(""), (Throwable) failure);
            }
            // Same 16-bit split and checks as run, but failures carry 0 as a second v5 argument.
            int magic = (header & 0xffff) << 16 >> 16;
            int version = (header >> 16 & 0xffff) << 16 >> 16;
            if (magic != -14426) {
                Object[] args = {(short) magic};
                String details = String.format(D5.a(""), args);
                String message = D5.a("").concat(details);
                throw new v5(message, 0);
            }
            if (version != 5) {
                Object[] args = {(short) version};
                String details = String.format(D5.a(""), args);
                String message = D5.a("").concat(details);
                throw new v5(message, 0);
            }
            int[] seeds = {};
            int s0 = seeds[0];
            int s1 = seeds[1];
            int s2 = seeds[2];
            int s3 = seeds[3];
            int s4 = seeds[4];
            int s5 = seeds[5];
            int s6 = seeds[6];
            int s7 = seeds[7];
            int mixed = BitMix.mix(~s0 & s1 | s2, s0 & s3 | s4, s5, s6);
            // Because % binds tighter than ^, the value is mixed ^ (s7 % 30245415), not (mixed ^
            // s7) % 30245415.
            int expectedSignature = mixed ^ s7 % 30245415;
            int signature;
            try {
                signature = reader.e();
            } catch (H5 failure) {
                throw new v5(D5.a(""), (Throwable) failure);
            }
            // Unlike run, the signature is compared with this computed value instead of a literal.
            if (signature != expectedSignature) {
                Object[] args = {signature};
                String details = String.format(D5.a(""), args);
                String message = D5.a("").concat(details);
                throw new v5(message, 0);
            }
            try {
                int count = reader.e();
                reader.g = new CompositeBuilder(new j2_2(count, 2, u5.a));
            } catch (H5 failure) {
                throw new w5(zzavf.zzd, failure);
            }
            try {
                // Execution starts at the caller's offset, not the fixed 96 used by run.
                reader.a(offset);
            } catch (G5 | H5 failure) {
                throw new AssertionError(D5.a(""), failure);
            }
            Ty unusedCodes = x5.a;
            Optional.empty();
            Object value;
            // The caller's value seeds the stack: Optional.of("x") becomes V5.g("x"), a V5 is used
            // as is, and an empty input gives a null V5.
            if (!input.isPresent()) {
                value = V5.a(null);
            } else {
                value = input.get();
            }
            V5 initial = value instanceof V5 ? (V5) value : V5.g(value);
            j2_2 stack = machine.a;
            stack.f(initial);
            stack.f(V5.a(null));
            to frames = machine.b;
            frames.c(0L, 0L, stack.d);
            // The inner loop runs steps until one yields a fault; once frames.d is empty, the
            // result is taken and returned from inside that loop.
            while (true) {
                long position;
                Optional outcome;
                do {
                    if (((ArrayDeque) frames.d).isEmpty()) {
                        try {
                            V5 result = stack.j();
                            stack.j();
                            return result.h();
                        } catch (N5 failure) {
                            throw new w5(zzavf.zze, failure);
                        } catch (T5 failure) {
                            throw new w5(zzavf.zzf, failure);
                        }
                    }
                    position = reader.b();
                    Object stepResult;
                    step: {
                        zzavd fault;
                        failed: {
                            long address;
                            try {
                                address = reader.d();
                            } catch (H5 failure) {
                                fault = zzavd.zzu;
                                break failed;
                            }
                            V5 instruction;
                            try {
                                instruction = stack.k(address);
                            } catch (N5 failure) {
                                fault = zzavd.zzb;
                                break failed;
                            }
                            Function function;
                            try {
                                function = instruction.p();
                            } catch (T5 failure) {
                                fault = zzavd.zzc;
                                break failed;
                            }
                            try {
                                stepResult = function.apply(machine);
                                break step;
                            } catch (Throwable failure) {
                                fault = zzavd.zzv;
                            }
                        }
                        stepResult = Optional.of(fault);
                    }
                    outcome = (Optional) stepResult;
                } while (!outcome.isPresent());
                // As in run, only faults listed in x5.a are recovered; any other ends the call
                // with its position.
                if (!x5.a.contains(outcome.get())) {
                    throw new w5(zzavf.zzg, (zzavd) outcome.get(), position);
                }
                Object handledFault = outcome.get();
                long[] wideSeeds = {};
                long w0 = wideSeeds[0];
                long w1 = wideSeeds[1];
                long w2 = wideSeeds[2];
                long w3 = wideSeeds[3];
                long w4 = wideSeeds[4];
                long w5Seed = wideSeeds[5];
                long w6 = wideSeeds[6];
                long w7 = wideSeeds[7];
                // Evaluated left to right, so the sum is ((a + b) - w5Seed) + w6, which is then
                // XORed with w7 % 988992210L to give the status that ends recovery.
                long expectedSum = (~w0 & w1 | w2) + (w0 & w3 | w4) - w5Seed + w6;
                long expectedRest = w7 % 988992210L;
                long faultPosition = reader.b();
                long status;
                do {
                    try {
                        status = machine.b.i().c;
                    } catch (M5 failure) {
                        throw new w5(zzavf.zzg, (zzavd) handledFault, faultPosition);
                    }
                    Optional pending = machine.a();
                    if (pending.isPresent() && pending.get() == zzavd.zzw) {
                        throw new w5(zzavf.zzg, (zzavd) handledFault, faultPosition);
                    }
                    if (pending.isPresent()) {
                        throw new w5(zzavf.zzg, (zzavd) pending.get(), faultPosition);
                    }
                } while (status != (expectedSum ^ expectedRest));
            }
        } catch (O5 failure) {
            throw new w5(zzavf.zzb, failure);
        } catch (L5 failure) {
            throw new w5(zzavf.zzc, failure);
        }
    }

    @Override
    public void zza(Throwable t) {
        int ignored = zze.zza;
        zzo.zzf("Failed to get signals bundle");
    }

    @Override
    public void zzb(Object object) {
        final Bundle b = ((Bundle) object);

        // Nothing is collected or submitted when the zzj held in gn.b reports zzx() as true.
        if (!((zzj)((gn)state).b).zzx()) {
            // "ad_types" may be a List or a String[]; any other type, or a missing key, yields an
            // empty list.
            Object o = b.get("ad_types");
            List rawTypes;
            if (o instanceof List) {
                rawTypes = (List) o;
            } else if (o instanceof String[]) {
                rawTypes = Arrays.asList((String[]) o);
            } else {
                rawTypes = null;
            }
            List adTypes;
            if (rawTypes == null) {
                adTypes = Collections.EMPTY_LIST;
            } else {
                ArrayList stringTypes = new ArrayList<>(rawTypes.size());
                // Only String elements are kept, and instanceof is false for null, so the switch
                // below never sees a null entry.
                for (Object type : rawTypes) {
                    if (type instanceof String) {
                        stringTypes.add((String) type);
                    }
                }
                adTypes = Collections.unmodifiableList(stringTypes);
            }
            List types = new ArrayList();
            Iterator iterator = adTypes.iterator();
            while (iterator.hasNext()) {
                String adType;
                // Each known name maps to one format and anything else to unspecified: ["banner",
                // "video"] becomes [BANNER, AD_FORMAT_TYPE_UNSPECIFIED]; continue moves on to the
                // next element.
                switch (adType = (String) iterator.next()) {
                    case "banner":
                        types.add(zzbic$zzd$zza.BANNER);
                        continue;
                    case "interstitial":
                        types.add(zzbic$zzd$zza.INTERSTITIAL);
                        continue;
                    case "native":
                        types.add(zzbic$zzd$zza.NATIVE_APP_INSTALL);
                        continue;
                    case "rewarded":
                        types.add(zzbic$zzd$zza.REWARD_BASED_VIDEO_AD);
                        continue;
                    default:
                        types.add(zzbic$zzd$zza.AD_FORMAT_TYPE_UNSPECIFIED);
                }
            }
            // Reads active_network_state from the nested "device" then "network" bundles, with -1
            // when the key is absent, and maps it through gn.i with UNSPECIFIED as the fallback.
            int activeNetworkState = yH.b(yH.b(b, "device"), "network").getInt("active_network_state", -1);
            zzbic$zzaf$zzd networkState = (zzbic$zzaf$zzd) gn.i.get(activeNetworkState, zzbic$zzaf$zzd.UNSPECIFIED);
            zH builder = I8.z();
            // "cnt" defaults to -2; only -1 marks h as ENUM_TRUE and leaves the network fields of
            // the builder unset.
            final int connectionType = b.getInt("cnt", -2);
            final int cellularSubtype = b.getInt("", 0);
            if (connectionType == -1) {
                ((gn)state).h = zzbic$zzq.ENUM_TRUE;
            } else {
                ((gn)state).h = zzbic$zzq.ENUM_FALSE;
                // 0 becomes CELL and 1 becomes WIFI, while every other value, including the
                // default -2, becomes unspecified; each write to builder.d follows a builder.b()
                // call.
                if (connectionType == 0) {
                    builder.b();
                    ((I8) builder.d).A(zzbic$zzab$zzc.CELL);
                } else if (connectionType != 1) {
                    builder.b();
                    ((I8) builder.d).A(zzbic$zzab$zzc.NETWORKTYPE_UNSPECIFIED);
                } else {
                    builder.b();
                    ((I8) builder.d).A(zzbic$zzab$zzc.WIFI);
                }
                zzbic$zzab$zzb cellularType = zzbic$zzab$zzb.CELLULAR_NETWORK_TYPE_UNSPECIFIED;
                // Subtype codes fall into groups: 13 gives LTE, 3 gives THREE_G, 1 gives TWO_G,
                // and 0 (the default) or any code not listed stays unspecified.
                switch (cellularSubtype) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                    case 16:
                        cellularType = zzbic$zzab$zzb.TWO_G;
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                    case 17:
                        cellularType = zzbic$zzab$zzb.THREE_G;
                        break;
                    case 13:
                        cellularType = zzbic$zzab$zzb.LTE;
                        break;
                }
                builder.b();
                ((I8) builder.d).B(cellularType);
            }
            // The built I8, the mapped formats and the network state are bundled with this
            // instance and handed to gn.c's d.
            Ft task = new Ft(this, started, types, (I8) builder.d(), networkState);
            ((ak)((gn)state).c).d(task);
        }
    }

    @Override
    public Object zza_3(Object o) {
        final ir i = (ir) state;

        boolean started = this.started;
        SQLiteDatabase db = (SQLiteDatabase) o;

        // When `started` is set, the database file is deleted through the context and nothing is
        // read or summarized.
        if (started) {
            ((Context) i.d).deleteDatabase("OfflineUpload.db");
            return null;
        }

        ArrayList list = new ArrayList<>();
        // Reads every stored blob; a row that L8.O cannot parse is logged and skipped, so one bad
        // row does not stop the summary.
        Cursor query = db.query("offline_signal_contents", new String[]{"serialized_proto_data"}, (String) null, (String[]) null, (String) null, (String) null, (String) null);
        while (query.moveToNext()) {
            byte[] blob = query.getBlob(query.getColumnIndexOrThrow("serialized_proto_data"));
            try {
                list.add(L8.O(blob));
            } catch (OH obj) {
                int ignored = zze.zza;
                zzo.zzf("Unable to deserialize proto from offline signals database:");
                zzo.zzf(obj.getMessage());
            }
        }
        query.close();

        Context context = (Context) i.d;
        zH builder = N8.z();
        String packageName = context.getPackageName();
        builder.b();
        ((N8) builder.d).E(packageName);

        String str = Build.MODEL;

        builder.b();
        ((N8) builder.d).F();

        // Counters 0, 1 and 3 from hc.t fill B, C and H; statistic 2 comes from the first row of
        // hc.K's cursor, or 0 when that cursor is empty.
        int t = hc.t(db, 0);
        builder.b();
        ((N8) builder.d).B(t);

        builder.b();
        ((N8) builder.d).A(list);

        int t2 = hc.t(db, 1);
        builder.b();
        ((N8) builder.d).C(t2);

        int t3 = hc.t(db, 3);
        builder.b();
        ((N8) builder.d).H(t3);

        long currentTimeMillis = System.currentTimeMillis();
        builder.b();
        ((N8) builder.d).D(currentTimeMillis);

        Cursor statistics = hc.K(db, 2);
        long value = 0L;
        if (statistics.getCount() > 0) {
            statistics.moveToNext();
            value = statistics.getLong(statistics.getColumnIndexOrThrow("value"));
        }
        statistics.close();

        builder.b();
        ((N8) builder.d).G(value);
        N8 z = (N8) builder.d();

        // Keeps the largest M() among rows whose N() is ENUM_TRUE: values 100 (true), 250 (false)
        // and 180 (true) give 180; with no such row it stays 0 and nothing is written.
        long lastSuccessfulRequestTime = 0L;
        int size = list.size();
        for (int index = 0; index < size; index++) {
            L8 l8 = (L8) list.get(index);
            if (l8.N() == zzbic$zzq.ENUM_TRUE && l8.M() > lastSuccessfulRequestTime) {
                lastSuccessfulRequestTime = l8.M();
            }
        }
        if (lastSuccessfulRequestTime != 0L) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("value", lastSuccessfulRequestTime);
            db.update("offline_signal_statistics", contentValues, "statistic_name = 'last_successful_request_time'", (String[]) null);
        }

        E8 e8 = (E8) i.g;
        // The summary is only attached while e8.c is set, under e8's lock; a NullPointerException
        // there is reported, not thrown.
        synchronized (e8) {
            if (e8.c) {
                try {
                    zH c = e8.b;
                    c.b();
                    ((z9) c.d).H(z);
                } catch (NullPointerException e2) {
                    zzt.zzh().d("AdMobClearcutLogger.modify", e2);
                }
            }
        }

        VersionInfoParcel versionInfoParcel = (VersionInfoParcel) i.r;
        zH f = U8.A();
        // Copies both version numbers; isClientJar picks 0 when true and 2 otherwise for z.
        int i5 = versionInfoParcel.buddyApkVersion;
        f.b();
        ((U8) f.d).B(i5);
        int i6 = versionInfoParcel.clientJarVersion;
        f.b();
        ((U8) f.d).C(i6);
        boolean i7 = versionInfoParcel.isClientJar;
        int i8 = 2;
        if (i7) {
            i8 = 0;
        }
        f.b();
        ((U8) f.d).z(i8);
        U8 c2 = (U8) f.d();

        synchronized (e8) {
            if (e8.c) {
                try {
                    zH c3 = e8.b;
                    zH f2 = ((z9) c3.d).z().r();
                    f2.b();
                    ((w9) f2.d).B(c2);
                    c3.b();
                    ((z9) c3.d).F((w9) f2.d());
                } catch (NullPointerException e3) {
                    zzt.zzh().d("AdMobClearcutLogger.modify", e3);
                }
            }
        }

        // e8.b(10004) runs whether or not e8.c allowed the modifications above.
        e8.b(10004);
        // Rows and counters are cleared only after everything has been read and attached, so an
        // exception earlier leaves the stored data in place.
        db.delete("offline_signal_contents", (String) null, (String[]) null);
        hc.P(db, "failed_requests");
        hc.P(db, "total_requests");
        hc.P(db, "completed_requests");
        return null;
    }

    private void initByKind(int kind) {
        // The kind picks the state type: 5 gives the SparseBooleanArray used by markSeen and
        // build2, 6 gives null, 9 gives an empty HashMap, and any other value builds the R5 used
        // by initTable, run and runFrom.
        switch (kind) {
            case 5:
                state = new SparseBooleanArray();
                return;
            case 6:
                initWith(null, false);
                return;
            case 9:
                state = new HashMap<>();
                return;
            default:
                {
                    // The R5 joins a j2_2 with an I5 built from E5.b, offset 0 and a J2_2 source;
                    // the I5's r is set to a second J2_2 before the R5 is built.
                    j2_2 stack = new j2_2(3, (byte) 0);
                    J2_2 sink = new J2_2(21);
                    E5 mode = E5.b;
                    J2_2 source = new J2_2(false);
                    I5 reader = new I5(mode, 0, source);
                    reader.r = sink;
                    state = new R5(stack, reader);
                    started = false;
                    return;
                }
        }
    }

    private void initWith(Object state, boolean started) {
        // No checks are made; both fields are replaced as given.
        this.started = started;
        this.state = state;
    }
}
