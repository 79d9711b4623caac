/*
 * BaseWorker is an abstract base whose `kind` field records which of several unrelated roles an
 * instance plays, with `target` and `source` holding that role's state. Constructors set up roles
 * such as a two-list diff that pushes updates to an adapter, ChaCha20-Poly1305 decryption,
 * receiver registration, link checking before a download, a future with listeners, menu-item
 * wrapping, a VPN binder and a torrent alert. Most instance methods cast `target` or `source` to
 * the types one particular constructor stored, so calling them on an instance built for another
 * role throws ClassCastException. Subclasses supply the abstract callbacks these roles call back
 * into.
 */
package app.background;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;
import android.view.MenuItem;
import android.webkit.CookieManager;

import androidx.appcompat.app.w_2;
import androidx.appcompat.app.z_2;
import androidx.recyclerview.widget.M_2;
import androidx.recyclerview.widget.b_2;
import androidx.recyclerview.widget.l_2;
import androidx.recyclerview.widget.m_2;
import androidx.recyclerview.widget.n_2;
import androidx.recyclerview.widget.o_2;
import androidx.recyclerview.widget.p_2;
import androidx.recyclerview.widget.q_2;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.Cj;
import com.google.android.gms.internal.ads.Cz;
import com.google.android.gms.internal.ads.N9;
import com.google.android.gms.internal.ads.aC;
import com.google.android.gms.internal.ads.ak;
import com.google.android.gms.internal.ads.h7;
import com.google.android.gms.internal.ads.rd;
import com.google.android.gms.internal.ads.sA;
import com.google.android.gms.internal.ads.sd;
import com.google.android.gms.internal.ads.td;
import com.google.android.gms.internal.ads.vd;
import com.google.android.gms.internal.ads.wd;
import com.google.android.gms.internal.ads.xz;
import com.google.android.gms.internal.appset.d_2;
import com.google.common.util.concurrent.ListenableFuture;
import com.dortera.browser.R;
import com.dortera.browser.VPNController;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.bridge.VPNBinder;
import com.dortera.browser.core.surf.ForwardingCallback;
import com.dortera.browser.vpn.Signal;

import app.webkit.compat.ActionDispatcher;
import bits.BitSequence;
import args.ArgsHolder;
import collection.IntToLongMap;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import menu.CompatMenuItem;
import text.Concat;
import versioning.WrappedDelegate;
import wrappers.MenuItemWrapper;

import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import javax.crypto.AEADBadTagException;

import org.libtorrent4j.alerts.AlertType;
import org.libtorrent4j.swig.alert;

public abstract class BaseWorker {
    /**
     * Role selector set by each constructor; the int constructor accepts any value, and toString
     * only checks for 10.
     */
    public final int kind;
    /**
     * Role-specific state, such as the old list, the payload cipher, the receiver, the future, the
     * Context or the alert.
     */
    public Object target;
    /**
     * Second role-specific slot, such as the new list, the MAC-key cipher, the owning delegate or
     * the cached wrapper map.
     */
    public Object source;

    public BaseWorker(int kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 3 uses a future in target and a counter starting at 0 in source; the listener
            // built from this is attached at once on the executor sd.h.
            case 3: {
                ListenableFuture future = new td();
                this.target = future;
                this.source = new AtomicInteger(0);
                h7 listener = new h7(this);
                rd executor = sd.h;
                future.addListener(new sA(0, future, listener), executor);
                return;
            }
            default:
                // Any other int kind starts with two empty sparse arrays; clearCache only clears
                // the one in target.
                this.target = new SparseIntArray();
                this.source = new SparseIntArray();
                return;
        }
    }

    /**
     * Menu-wrapper role: the Context in target is given to each new MenuItemWrapper, and source
     * stays null until getMenuItemWrapper creates its cache.
     */
    public BaseWorker(Context context) {
        this.kind = 9;
        this.target = context;
    }

    public BaseWorker(ak client, zzj util) {
        this.kind = 4;
        this.source = client;
        this.target = util;
    }

    /**
     * The alert type is converted once here so toString can print it without asking the native
     * alert again.
     */
    public BaseWorker(alert alert) {
        this.kind = 10;
        this.target = alert;
        this.source = AlertType.fromSwig(alert.type());
    }

    /**
     * Receiver role: target stays null until registerReceiver creates the receiver.
     */
    public BaseWorker(z_2 delegate) {
        this.kind = 1;
        this.source = delegate;
    }

    public BaseWorker(BrowserActivity browserActivity, d_2 request) {
        this.kind = 8;
        this.target = browserActivity;
        this.source = request;
        // The link is read from the request's Bundle, and a missing link counts as invalid.
        String string = ((Bundle) request.a_3).getString("link");
        if (string != null && string.startsWith("magnet:")) {
            AppUtils.post(() -> handleLink(request, null)); // once the subclass has set its fields
        } else if (string != null && Pattern.compile("^(data\\:|blob\\:|(http|ftp)s?\\:\\/\\/[^\\/]+\\/).*").matcher(string).matches()) {
            // data: and blob: links are answered at once, while network links start BackgroundTask
            // 2, which takes this worker.
            if (string.startsWith("data:") || string.startsWith("blob:")) {
                handleLink(request, null);
            } else {
                new BackgroundTask(2, this).start();
            }
        } else {
            // An invalid link is reported with a null request and the localized error text.
            handleLink(null, browserActivity.getString(R.string.invalid_link));
        }
    }

    /**
     * VPN role: the binder receives this worker and the activity, and getSignal later reads the
     * bound service from it.
     */
    public BaseWorker(BrowserActivity browserActivity) {
        this.kind = 7;
        this.target = new ArrayList();
        this.source = new VPNBinder(this, browserActivity);
    }

    public BaseWorker(byte[] key) {
        try {
            this.kind = 5;
            // When Cz.e(1) is false the check throws, and the catch below rethrows it unchanged.
            if (!Cz.e(1)) {
                throw new GeneralSecurityException("Can not use ChaCha20Poly1305 in FIPS-mode.");
            }
            // Two ciphers come from one key: the one in target starts at counter 1 and decrypts
            // data, and the one in source starts at counter 0 and yields the Poly1305 key block.
            this.target = createCipher(key, 1);
            this.source = createCipher(key, 0);
        } catch (Throwable thrown) {
            // rethrowUnchecked lets the checked GeneralSecurityException leave a constructor that
            // declares none, and the throw keeps the final kind field definitely assigned on every
            // path.
            throw rethrowUnchecked(thrown);
        }
    }

    public BaseWorker(BitSequence bits) {
        this.kind = 6;
        this.target = bits;
        // The decoder is built around the same bit sequence kept in target.
        this.source = new com.google.zxing.oned.rss.expanded.decoders.m_2(bits);
    }

    // Computes the difference between both lists and dispatches the resulting updates to the adapter.
    public BaseWorker(M_2 adapter, ArrayList oldList, ArrayList newList) {
        // The diff search reads old items through target and new items through source via the
        // dispatcher's payload, which is this worker.
        this.kind = 0;
        this.target = oldList;
        this.source = newList;
        ActionDispatcher actionDispatcher = new ActionDispatcher(4, this);
        int size = oldList.size();
        int size2 = newList.size();
        ArrayList diagonals = new ArrayList();
        ArrayList ranges = new ArrayList();
        // The first range covers the whole of both lists: old indexes 0 to size and new indexes 0
        // to size2.
        o_2 initialRange = new o_2();
        initialRange.a = 0;
        initialRange.b = size;
        initialRange.c = 0;
        initialRange.d = size2;
        ranges.add(initialRange);
        // Room for every diagonal k with an odd width: old size 3 and new size 2 give
        // (3+2+1)/2*2+1 = 7 slots with center 3, so k = -3..3 maps to indexes 0..6.
        int max = (size + size2 + 1) / 2 * 2 + 1;
        int[] forward = new int[max];
        int center = max / 2;
        int[] backward = new int[max];
        // Ranges that produced no snake are kept here and reused for later left-hand ranges to
        // avoid allocating new ones.
        ArrayList rangePool = new ArrayList();
        while (!ranges.isEmpty()) {
            // Ranges are taken last in, first out, so the right half pushed last is split before
            // the left half.
            o_2 range = (o_2) ranges.remove(ranges.size() - 1);
            p_2 snake;
            search:
            {
                // Only a range for which both range.a() and range.b() are at least 1 is searched;
                // any other range gets no snake.
                if (range.b() >= 1 && range.a() >= 1) {
                    int rangeB = range.b();
                    int maxSteps = (range.a() + rangeB + 1) / 2;
                    // Seeds the k+1 entry that diagonal 0 reads at step 0: the forward frontier
                    // starts at the range's old start and the backward frontier at its old end.
                    forward[center + 1] = range.a;
                    backward[center + 1] = range.b;
                    for (int step = 0; step < maxSteps; step++) {
                        // Overlap is tested during the forward pass only when delta is odd, and
                        // during the backward pass only when it is even.
                        boolean checkBackward = Math.abs(range.b() - range.a()) % 2 == 1;
                        int delta = range.b() - range.a();
                        int minK = -step;
                        int k = minK;
                        BaseWorker callback;
                        while (true) {
                            callback = (BaseWorker) actionDispatcher.payload;
                            if (k > step) {
                                snake = null;
                                break;
                            }
                            int startX;
                            int x;
                            // Takes the x from diagonal k-1 plus one when k is the top diagonal,
                            // or when k is not the bottom and k-1 reached at least as far as k+1;
                            // otherwise it keeps x from k+1, so the move adds one new item
                            // instead.
                            if (k != minK && (k == step || forward[k + 1 + center] <= forward[k - 1 + center])) {
                                startX = forward[k - 1 + center];
                                x = startX + 1;
                            } else {
                                startX = forward[k + 1 + center];
                                x = startX;
                            }
                            // y follows from x and k inside this range, since each forward
                            // diagonal keeps x minus y fixed relative to the range start.
                            int y = x - range.a + range.c - k;
                            // After a move that kept x, the snake's start lies one new item above
                            // its matching run.
                            int startY = step != 0 && x == startX ? y - 1 : y;
                            // Follows the run of equal items along the diagonal until one list's
                            // end of the range is reached.
                            for (; x < range.b && y < range.d
                                    && callback.areItemsTheSame(((ArrayList) callback.target).get(x), ((ArrayList) callback.source).get(y)); x++, y++) {
                            }
                            forward[k + center] = x;
                            int backwardK;
                            // The forward frontier meets the backward one when diagonal delta-k is
                            // inside the backward window from the last step and its x is not past
                            // the forward x; otherwise the next diagonal is tried two further on.
                            if (!checkBackward || (backwardK = delta - k) < minK + 1 || backwardK > step - 1 || backward[backwardK + center] > x) {
                                k += 2;
                                continue;
                            }
                            snake = new p_2();
                            snake.a = startX;
                            snake.b = startY;
                            snake.c = x;
                            snake.d = y;
                            snake.e = false;
                            break;
                        }
                        if (snake != null) {
                            break search;
                        }
                        // The backward pass mirrors the forward one, stepping x and y down from
                        // the range's ends and comparing the items just before them.
                        boolean checkForward = (range.b() - range.a()) % 2 == 0;
                        int backwardDelta = range.b() - range.a();
                        int bk = minK;
                        while (true) {
                            if (bk > step) {
                                snake = null;
                                break;
                            }
                            int startX;
                            int x;
                            if (bk != minK && (bk == step || backward[bk + 1 + center] >= backward[bk - 1 + center])) {
                                startX = backward[bk - 1 + center];
                                x = startX - 1;
                            } else {
                                startX = backward[bk + 1 + center];
                                x = startX;
                            }
                            // y is measured back from the new end of the range, matching the
                            // backward diagonal bk.
                            int y = range.d - (range.b - x - bk);
                            int startY = step != 0 && x == startX ? y + 1 : y;
                            for (; x > range.a && y > range.c
                                    && callback.areItemsTheSame(((ArrayList) callback.target).get(x - 1), ((ArrayList) callback.source).get(y - 1)); x--, y--) {
                            }
                            backward[bk + center] = x;
                            if (checkForward) {
                                int forwardK = backwardDelta - bk;
                                // With an even delta the paths meet when forward diagonal delta-bk
                                // was reached this step and its x is at or beyond the backward x;
                                // the snake is then flagged reverse.
                                if (forwardK >= minK && forwardK <= step && forward[forwardK + center] >= x) {
                                    snake = new p_2();
                                    snake.a = x;
                                    snake.b = y;
                                    snake.c = startX;
                                    snake.d = startY;
                                    snake.e = true;
                                    break;
                                }
                            }
                            bk += 2;
                        }
                        if (snake != null) {
                            break search;
                        }
                    }
                }
                snake = null;
            }
            if (snake != null) {
                // Only snakes for which snake.a() is positive add a diagonal of equal items.
                if (snake.a() > 0) {
                    int yDiff = snake.d - snake.b;
                    int xDiff = snake.c - snake.a;
                    // If x and y moved the same amount the whole snake is one diagonal; otherwise
                    // one step of it is an insertion or removal, so the diagonal starts one new
                    // item later, one old item later, or unchanged for a reverse snake.
                    diagonals.add(yDiff != xDiff ? snake.e ? new l_2(snake.a, snake.b, snake.a()) : yDiff > xDiff ? new l_2(snake.a, snake.b + 1, snake.a()) : new l_2(snake.a + 1, snake.b, snake.a()) : new l_2(snake.a, snake.b, xDiff));
                }
                // The part before the snake is queued as a new range, and the current range object
                // is reused for the part after it.
                o_2 left = rangePool.isEmpty() ? new o_2() : (o_2) rangePool.remove(rangePool.size() - 1);
                left.a = range.a;
                left.c = range.c;
                left.b = snake.a;
                left.d = snake.b;
                ranges.add(left);
                range.b = range.b;
                range.d = range.d;
                range.a = snake.c;
                range.c = snake.d;
                ranges.add(range);
            } else {
                rangePool.add(range);
            }
        }
        // The diagonals are sorted with q_2.a because they were found in the order the ranges were
        // split.
        Collections.sort(diagonals, q_2.a);
        m_2 result = new m_2(actionDispatcher, diagonals, forward, backward);
        // The old list takes the new contents only after the search, which read both lists, has
        // finished.
        oldList.clear();
        oldList.addAll(newList);
        WrappedDelegate wrappedDelegate = new WrappedDelegate(10, adapter);
        b_2 batchingCallback = new b_2(wrappedDelegate);
        ArrayDeque postponed = new ArrayDeque();
        // Updates are replayed from the end of both lists backwards, starting from the sizes kept
        // in result.d and result.e, so positions before the current point do not shift while the
        // walk goes on.
        int currentListSize = result.d;
        int newPos = result.e;
        int oldPos = currentListSize;
        for (int index = diagonals.size() - 1; index >= 0; index--) {
            l_2 diagonal = (l_2) diagonals.get(index);
            int diagonalSize = diagonal.c;
            int oldEnd = diagonal.a + diagonalSize;
            int newEnd = diagonal.b + diagonalSize;
            // Each old item after the current diagonal that is not on it is either a move or a
            // removal.
            while (oldPos > oldEnd) {
                oldPos--;
                int flag = result.a[oldPos];
                // Flag bits 4 or 8 mark a move: its partner is looked up by flag>>4 in the
                // postponed queue, and if not found the move is queued so the matching insertion
                // can finish it.
                if ((flag & 12) != 0) {
                    n_2 update = m_2.a(postponed, flag >> 4, false);
                    if (update != null) {
                        // The target index is counted from the end of the current list, because
                        // later positions have already been settled.
                        int to = currentListSize - update.b - 1;
                        batchingCallback.c(oldPos, to);
                        if ((flag & 4) != 0) {
                            batchingCallback.b(to, 1);
                        }
                    } else {
                        postponed.add(new n_2(oldPos, currentListSize - oldPos - 1, true));
                    }
                } else {
                    int start;
                    // Removals are merged: when the pending batch has type 2 and starts at oldPos
                    // or oldPos+1, its count grows and its start moves down to oldPos; otherwise
                    // the pending batch is flushed first.
                    if (batchingCallback.b == 2 && (start = batchingCallback.c) >= oldPos && start <= oldPos + 1) {
                        batchingCallback.d++;
                        batchingCallback.c = oldPos;
                    } else {
                        batchingCallback.a();
                        batchingCallback.c = oldPos;
                        batchingCallback.d = 1;
                        batchingCallback.b = 2;
                    }
                    // Each removal shrinks the running list size used for move targets.
                    currentListSize--;
                }
            }
            // New items after the diagonal are either moves or insertions at oldPos.
            while (newPos > newEnd) {
                newPos--;
                int flag = result.b[newPos];
                if ((flag & 12) != 0) {
                    n_2 update = m_2.a(postponed, flag >> 4, true);
                    if (update == null) {
                        // Moves not yet matched are queued with their offset from the current list
                        // end.
                        postponed.add(new n_2(newPos, currentListSize - oldPos, false));
                    } else {
                        batchingCallback.c(currentListSize - update.b - 1, oldPos);
                        if ((flag & 4) != 0) {
                            batchingCallback.b(oldPos, 1);
                        }
                    }
                } else {
                    int start;
                    // Insertions are merged when the pending batch has type 1 and oldPos lies from
                    // its start to its start plus its count; otherwise the pending batch is
                    // flushed first.
                    if (batchingCallback.b == 1 && oldPos >= (start = batchingCallback.c) && oldPos <= start + batchingCallback.d) {
                        batchingCallback.d++;
                        batchingCallback.c = Math.min(oldPos, start);
                    } else {
                        batchingCallback.a();
                        batchingCallback.c = oldPos;
                        batchingCallback.d = 1;
                        batchingCallback.b = 1;
                    }
                    currentListSize++;
                }
            }
            // Both cursors jump to the diagonal's start, since items on it are kept in place.
            oldPos = diagonal.a;
            int pos = oldPos;
            for (int i = 0; i < diagonalSize; i++) {
                // Kept items whose low flag nibble equals 2 get b(pos, 1) one by one.
                if ((result.a[pos] & 15) == 2) {
                    batchingCallback.b(pos, 1);
                }
                pos++;
            }
            newPos = diagonal.b;
        }
        // Flushes the last pending batch, which would otherwise never be sent.
        batchingCallback.a();
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Compares the contents of an old and a new item.
     */
    public abstract boolean areContentsTheSame(Object oldItem, Object newItem);

    /**
     * The diff search calls this with an item from the old list and one from the new list to find
     * equal runs.
     */
    public abstract boolean areItemsTheSame(Object oldItem, Object newItem);

    /**
     * Called twice by the byte-array constructor, with initial counters 1 and 0.
     */
    public abstract aC createCipher(byte[] key, int initialCounter);

    /**
     * A filter with no actions makes registerReceiver return without registering.
     */
    public abstract IntentFilter createIntentFilter();

    public abstract String fetchContent() throws NotFoundException, FormatException;

    public abstract int getItemCount();

    /**
     * Called with a request and a null error on success, or a null request and an error message on
     * failure.
     */
    public abstract void handleLink(d_2 request, String error);

    /** The stream sheet's answer when no variant was picked (SheetVPNConfig2): same as handleLink. */
    public void onResult(d_2 request, String error) {
        handleLink(request, error);
    }

    public abstract void onReset();

    @Override // java.lang.Object
    public String toString() {
        // Only kind 10 holds an alert; other kinds use Object's text.
        if (this.kind != 10) {
            return super.toString();
        }
        // Prints the alert type, what() and message(), joined by " - ".
        return ((AlertType) this.source) + " - " + ((alert) this.target).what() + " - " + ((alert) this.target).message();
    }

    public void unregisterReceiver() {
        w_2 receiver = (w_2) this.target;
        if (receiver != null) {
            try {
                ((z_2) this.source).H.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
            }
            this.target = null;
        }
    }

    // Checks the Poly1305 tag first, then decrypts with the ChaCha20 key stream.
    public byte[] decrypt(ByteBuffer ciphertext, byte[] nonce, byte[] associatedData) throws GeneralSecurityException {
        // The last 16 bytes are the tag, so anything shorter cannot be valid.
        if (ciphertext.remaining() >= 16) {
            int position = ciphertext.position();
            byte[] tag = new byte[16];
            ciphertext.position(ciphertext.limit() - 16);
            ciphertext.get(tag);
            // The tag is cut off by lowering the limit, so later reads of the buffer stop before
            // it; this change stays on the caller's buffer.
            ciphertext.position(position);
            ciphertext.limit(ciphertext.limit() - 16);
            // A null associated data array is handled as an empty one.
            byte[] aad = associatedData == null ? new byte[0] : associatedData;
            try {
                // The first 32 bytes of the counter-0 block from the source cipher form the
                // one-time MAC key.
                ByteBuffer keyBlock = ((aC) this.source).d(nonce, 0);
                byte[] macKey = new byte[32];
                keyBlock.get(macKey);
                int length = aad.length;
                // Both the associated data and the ciphertext are padded to 16 bytes: 5 bytes of
                // associated data and 20 of ciphertext give 16 + 32 = 48 bytes, plus 16 for the
                // two lengths, 64 in all.
                int aadRemainder = length % 16;
                if (aadRemainder != 0) {
                    length = (length + 16) - aadRemainder;
                }
                int remaining = ciphertext.remaining();
                int dataRemainder = remaining % 16;
                int paddedRemaining = remaining;
                if (dataRemainder != 0) {
                    paddedRemaining = (remaining + 16) - dataRemainder;
                }
                int macDataLength = length + paddedRemaining;
                ByteBuffer macData = ByteBuffer.allocate(macDataLength + 16).order(ByteOrder.LITTLE_ENDIAN);
                macData.put(aad);
                macData.position(length);
                macData.put(ciphertext);
                macData.position(macDataLength);
                // The real, unpadded lengths follow as two little-endian 64-bit values.
                macData.putLong(aad.length);
                macData.putLong(remaining);
                // The comparison runs in constant time, and any failure, including one from
                // computing the MAC, becomes AEADBadTagException.
                if (!MessageDigest.isEqual(xz.e(macKey, macData.array()), tag)) {
                    throw new GeneralSecurityException("invalid MAC");
                }
            } catch (GeneralSecurityException e) {
                throw new AEADBadTagException(e.toString());
            }
            // Putting the ciphertext into the MAC buffer consumed it, so the position is rewound
            // before decrypting.
            ciphertext.position(position);
            aC cipher = (aC) this.target;
            ByteBuffer plaintext = ByteBuffer.allocate(ciphertext.remaining());
            // The nonce length is checked against the data cipher only after the tag has been
            // verified.
            if (nonce.length != cipher.b()) {
                int nonceLength = cipher.b();
                int capacity = String.valueOf(nonceLength).length() + 36;
                throw new GeneralSecurityException(Concat.withNumber(nonceLength, "The nonce length (in bytes) must be ", new StringBuilder(capacity)));
            }
            int remaining = ciphertext.remaining();
            // One key-stream block is used per 64 bytes plus a final partial one: 130 bytes run
            // three rounds of 64, 64 and 2, and 128 bytes end with a round of 0.
            int blockCount = remaining / 64;
            for (int block = 0; block < blockCount + 1; block++) {
                ByteBuffer keyStream = cipher.d(nonce, cipher.a + block);
                if (block == blockCount) {
                    Cz.j(plaintext, ciphertext, keyStream, remaining % 64);
                } else {
                    Cz.j(plaintext, ciphertext, keyStream, 64);
                }
            }
            return plaintext.array();
        } else {
            throw new GeneralSecurityException("ciphertext too short");
        }
    }

    public void registerReceiver() {
        // Unregistering first leaves at most one registration, and an empty filter leaves the
        // worker unregistered.
        unregisterReceiver();
        IntentFilter intentFilter = createIntentFilter();
        if (intentFilter.countActions() == 0) {
            return;
        }
        if (((w_2) this.target) == null) {
            this.target = new w_2(0, this);
        }
        ((z_2) this.source).H.registerReceiver((w_2) this.target, intentFilter);
    }

    public void addCallback(wd onResult, vd onError) {
        Cj listener = new Cj(this, onResult, onError);
        // Listeners go through sA on the same executor as the one added in the kind 3 constructor.
        td future = (td) this.target;
        rd executor = sd.h;
        future.addListener(new sA(0, future, listener), executor);
    }

    public void clearCache() {
        ((SparseIntArray) this.target).clear();
    }

    public void handleFailure(String message, Throwable error) {
        ((td) this.target).zzd(error);
        if (((Boolean) zzba.zzc().a(N9.L8)).booleanValue()) {
            zzt.zzh().e(message, error);
        }
    }

    public void loadUrl(String url) {
        d_2 request = (d_2) this.source;
        Bundle args = (Bundle) request.a_3;
        String resolved = null;
        try {
            // The new URL is resolved against the current link; if parsing fails, resolved stays
            // null and the stored link becomes null.
            URI uri = new URI(args.getString("link")).resolve(url);
            if (uri != null) {
                resolved = uri.toString();
            }
        } catch (Exception ignored) {
        }
        args.putString("link", resolved);
        // When a cookie manager is present, the cookies for the resolved link are copied into the
        // holder's args for the next request.
        CookieManager cookieManager = (CookieManager) request.g_2;
        if (cookieManager != null) {
            ((Bundle) ((ArgsHolder) request.d).args).putString("cookie", cookieManager.getCookie(args.getString("link")));
        }
        // The callback is created here and no reference to it is kept.
        new ForwardingCallback(this, (BrowserActivity) this.target, request, 1);
    }

    /**
     * The base version does nothing; subclasses override it to react.
     */
    public void onIndexChanged(int index) {
    }

    /** The download probe's HTTP status when it is not 200/206 (same as onIndexChanged). */
    public void onHttpStatus(int code) {
        onIndexChanged(code);
    }

    /**
     * Returns how many grid columns the item at position takes.
     */
    public abstract int getSpanSize(int position);

    public MenuItem getMenuItemWrapper(MenuItem menuItem) {
        // Only CompatMenuItem instances are wrapped, and any other item is returned unchanged.
        if (!(menuItem instanceof CompatMenuItem)) {
            return menuItem;
        }
        CompatMenuItem compatMenuItem = (CompatMenuItem) menuItem;
        if (((IntToLongMap) this.source) == null) {
            this.source = new IntToLongMap(0);
        }
        // The cache returns the same wrapper for the same item, so repeated calls do not create
        // new wrappers.
        MenuItem wrapped = (MenuItem) ((IntToLongMap) this.source).get(compatMenuItem);
        if (wrapped == null) {
            wrapped = new MenuItemWrapper((Context) this.target, compatMenuItem);
            ((IntToLongMap) this.source).put(compatMenuItem, wrapped);
        }
        return wrapped;
    }

    /**
     * Gives the column an item starts in by laying out every earlier item: with 3 columns and
     * spans 2, 2, 1, position 2 sees column 2, overflow to 4, reset to 2, and returns 2 since 1 +
     * 2 fits.
     */
    public int getRemainderSpan(int position, int spanCount) {
        int spanSize = getSpanSize(position);
        // A full-width item always starts a row, so column 0 is returned without the scan.
        if (spanSize == spanCount) {
            return 0;
        }
        int spanIndex = 0;
        for (int i = 0; i < position; i++) {
            int itemSpan = getSpanSize(i);
            spanIndex += itemSpan;
            if (spanIndex == spanCount) {
                spanIndex = 0;
            } else if (spanIndex > spanCount) {
                // An item that overflows the row starts the next one, so the column becomes its
                // own span.
                spanIndex = itemSpan;
            }
        }
        return spanSize + spanIndex > spanCount ? 0 : spanIndex;
    }

    /**
     * Gives the row index by the same layout walk: with 3 columns and spans 2, 2, 1, position 2
     * counts one wrap and stays in row 1 because 2 + 1 fits.
     */
    public int countWraps(int position, int spanCount) {
        int spanSize = getSpanSize(position);
        int spanIndex = 0;
        int groupIndex = 0;
        for (int i = 0; i < position; i++) {
            int itemSpan = getSpanSize(i);
            spanIndex += itemSpan;
            if (spanIndex == spanCount) {
                groupIndex++;
                spanIndex = 0;
            } else if (spanIndex > spanCount) {
                groupIndex++;
                spanIndex = itemSpan;
            }
        }
        // If the item itself does not fit in the remaining columns, it starts one more row.
        return spanIndex + spanSize > spanCount ? groupIndex + 1 : groupIndex;
    }

    public Signal getSignal() {
        try {
            // An unbound service fails requireNonNull, which the catch turns into null like any
            // other failure.
            VPNController controller = (VPNController) ((VPNBinder) this.source).service;
            Objects.requireNonNull(controller);
            byte[] serverList = controller.getServerList();
            if (serverList == null) {
                return null;
            }
            Parcelable.Creator<Signal> creator = Signal.CREATOR;
            Parcel parcel = Parcel.obtain();
            // The server list bytes are a marshalled Parcel, and the position is reset to 0 so
            // reading starts at the beginning.
            parcel.unmarshall(serverList, 0, serverList.length);
            parcel.setDataPosition(0);
            Signal signal = creator.createFromParcel(parcel);
            parcel.recycle();
            return signal;
        } catch (Exception ignored) {
            return null;
        }
    }

    public void setFailure() {
        // The future fails with a plain exception that has no message.
        Exception exception = new Exception();
        ((td) this.target).zzd(exception);
    }
}
