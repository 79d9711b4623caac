/*
 * Lets one object stand in for many unrelated callback interfaces. The final kind, chosen at
 * construction, decides what target holds, and most methods cast target to the one type they need,
 * so calling a method that does not match the instance's kind throws ClassCastException. The
 * Cursor constructor copies one row into a Bundle that the plain getters read back. A
 * LinkTask-held FlowState is replaced by a compare-and-set loop. Lottie responses are parsed
 * through a Dispatcher cache. Billing product details are merged into a shared products map and
 * then pushed to a waiting SubscriptionLoader.
 */
package app.bridge2;

import app.coroutine.FlowDone;
import app.coroutine.FlowEmpty;
import app.coroutine.FlowError;
import app.coroutine.FlowState;
import app.coroutine.FlowValue;

import app.link.LinkTask;

import app.lazy.InvalidEventException;

import app.ads.BillingHolder;
import app.ads.SearchPanel;
import app.ads.SubscribeCallback;

import app.emoji.Placeholder;
import app.emoji.PrepareCallback;
import app.emoji.ThreadFactoryNamed;

import app.proxy.NetworkUtils;

import app.ui.ActionParts;
import app.ui.ComponentInitializer;
import app.ui.PictureBindingBase;
import app.ui.ViewGroupLayoutListener;


import app.tasks.DispatchTask;
import app.tasks.PictureCallback;

import app.state.Placeholders;

import app.logging.LottieTrace;

import app.animation.AnimLog;

import app.web.WebViewHelper;

import app.browser.net.RequestBuilder;

import app.webkit.compat.ActionDispatcher;

import com.dortera.browser.R;

import versioning.WrappedDelegate;

import app.bridge.MultiHandler;

import app.flags.FlagResolver;

import app.background.AppUtils;

import app.transport.ContextFactory;

import app.sync.SyncListener;

import app.result.ResultCallback;

import android.content.ClipData;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.ArrayMap;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.f0_2;
import androidx.appcompat.widget.o_2;
import androidx.fragment.app.G_2;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.network.FileExtension;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.Tn;
import com.dortera.browser.core.AnimationEndListener;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserPageListener;
import com.dortera.browser.core.BrowserTab;
import com.dortera.browser.core.revenue.Subscribe$Pack;
import com.dortera.browser.core.revenue.Subscribe$State;
import com.dortera.browser.speedrun.libs.Data$Mode;
import com.dortera.browser.speedrun.processor.link.LinkReport;
import com.dortera.browser.ui.sheet.BrowserRowHolder;
import com.dortera.browser.ui.sheet.SettingViewHolder;
import com.dortera.browser.ui.sheet.TorrentClickListener;
import com.dortera.browser.ui.sheet.SheetRowHolder;
import com.dortera.browser.ui.sheet.SheetTask;
import com.dortera.browser.ui.sheet.SheetTorrent;
import com.dortera.browser.ui.sheet.SheetVPN;
import com.dortera.browser.ui.sheet.SubscriptionLoader;
import com.dortera.browser.ui.view.Squircle;
import com.dortera.browser.vpn.VpnController;

import app.clock.Clock;

import app.ui.RangeCallback;
import app.ui.ToggleCallback;

import app.menu.MenuActionCallback;
import app.menu.Menu;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

public final class BridgeHandler implements ComponentInitializer, PrepareCallback, com.google.android.datatransport.runtime.dagger.internal.b_2, f0_2, MenuActionCallback, androidx.profileinstaller.c_2, com.google.android.gms.common.internal.d_2, com.google.android.gms.common.internal.b_2, SyncListener, ViewGroupLayoutListener, ResultCallback, RangeCallback, PictureCallback, ToggleCallback, BrowserTab, ProductDetailsResponseListener, androidx.core.view.OnApplyWindowInsetsListener, androidx.activity.result.ActivityResultCallback, com.skydoves.balloon.OnBalloonClickListener {
   /**
    * Fixed at construction; the typed constructors set 0, 1, 6 or 8 themselves, and the others
    * take it from the caller.
    */
   public final int kind;
   // What this holds depends on kind.
   public Object target;

   /**
    * Kind 14 leaves target null; every other kind gets a LinkTask seeded with FlowEmpty, which
    * updateState and getState then treat as the current state.
    */
   public BridgeHandler(int kind) {
      this.kind = kind;
      switch(kind) {
         case 14:
            return;
         default:
            FlowEmpty empty = FlowEmpty.INSTANCE;
            this.target = new LinkTask(empty);
      }
   }

   /**
    * The caller must pass a target whose type matches the methods it will call for this kind;
    * nothing here checks that pairing.
    */
   public BridgeHandler(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Kind 0: get() and parseAnimation both read the target as this Dispatcher.
    */
   public BridgeHandler(Dispatcher cache, NetworkUtils utils) {
      this.kind = 0;
      this.target = cache;
   }

   /**
    * Kind 1: build, applyExtras, setData and setFlags all cast what ActionParts.create returns to
    * ContentInfo.Builder.
    */
   public BridgeHandler(ClipData clip, int source) {
      this.kind = 1;
      this.target = ActionParts.create(clip, source);
   }

   /**
    * Kind 6 stores the application-wide context rather than the context that was passed in.
    */
   public BridgeHandler(Context context) {
      this.kind = 6;
      this.target = context.getApplicationContext();
   }

   /**
    * Kind 8 copies the cursor's current row into a Bundle, choosing the Bundle type by column name
    * and skipping unknown columns. For example, a row with size 2048 and wifi 1 gives long "size"
    * 2048 and boolean "wifi" true.
    */
   public BridgeHandler(Cursor cursor) {
      this.kind = 8;
      this.target = new Bundle();
      String[] columns = cursor.getColumnNames();
      int count = columns.length;
      int index = 0;

      while(index < count) {
         String column = columns[index];
         switch(column) {
            case "born":
            case "last":
            case "size":
            case "user":
               ((Bundle)this.target).putLong(column, cursor.getLong(index));
               break;
            // The blob is decoded by WebViewHelper with LinkReport.class passed along, and the
            // result is stored as a nested Bundle.
            case "conf":
               ((Bundle)this.target).putBundle(column, WebViewHelper.unmarshallBundle(cursor.getBlob(index), LinkReport.class));
               break;
            case "file":
            case "host":
            case "link":
            case "mime":
            case "name":
            case "note":
            case "type":
               ((Bundle)this.target).putString(column, cursor.getString(index));
               break;
            // Any stored integer other than exactly 1 becomes false.
            case "inco":
            case "pend":
            case "wifi":
               ((Bundle)this.target).putBoolean(column, cursor.getInt(index) == 1);
               break;
            case "mode":
            case "task":
               ((Bundle)this.target).putInt(column, cursor.getInt(index));
         }

         ++index;
      }

      // Ensures getConf never returns null for this kind, whether the column was absent or decoded
      // to null.
      if (((Bundle)this.target).getBundle("conf") == null) {
         ((Bundle)this.target).putBundle("conf", new Bundle());
      }

   }

   @Override
   public void onConnectionFailed(ConnectionResult result) {
      ((com.google.android.gms.common.api.h_2)this.target).onConnectionFailed(result);
   }

   /**
    * The child is detached through RecyclerViewAccess and its animation is cleared before removal.
    * If there is no child at that index, the detach is skipped, but removeViewAt still runs.
    */
   public void removeItemView(int index) {
      RecyclerView recycler = (RecyclerView)this.target;
      View child = recycler.getChildAt(index);
      if (child != null) {
         androidx.recyclerview.widget.RecyclerViewAccess.dispatchChildDetached(recycler, child);
         child.clearAnimation();
      }

      recycler.removeViewAt(index);
   }

   public long getSize() {
      return ((Bundle)this.target).getLong("size");
   }

   public int getTask() {
      return ((Bundle)this.target).getInt("task");
   }

   // Swaps in newState unless the current state should be kept.
   public void updateState(FlowState newState) {
      AnimLog.checkParam("newState", newState);
      LinkTask holder;
      Object expected;
      Object next;

      // Retries until compareAndSet succeeds, so a state written concurrently is re-read and
      // judged again. Empty or done is always replaced. A value is replaced only by a strictly
      // newer version: current version 3 with new version 5 swaps, but new version 3 keeps the old
      // one. An error is kept, and any other state type throws InvalidEventException.
      do {
         holder = (LinkTask)this.target;
         expected = holder.value();
         FlowState current = (FlowState)expected;
         next = current;
         if (!(current instanceof FlowDone) && !AnimLog.isEqual(current, FlowEmpty.INSTANCE)) {
            if (current instanceof FlowValue) {
               int version = current.version;
               if (newState.version > version) {
                  next = newState;
               }
            } else if (!(current instanceof FlowError)) {
               throw new InvalidEventException();
            }
         } else {
            next = newState;
         }

         // Both sides are mapped from null to Placeholders.NONE before the swap, so a null state
         // is compared and stored as that placeholder.
         Placeholder none = Placeholders.NONE;
         if (expected == null) {
            expected = none;
         }

         if (next == null) {
            next = none;
         }
      } while(!holder.compareAndSet(expected, next));
   }

   /**
    * Returns false when the row had no wifi column, because that is the Bundle default.
    */
   public boolean isWifi() {
      return ((Bundle)this.target).getBoolean("wifi");
   }

   /**
    * Returns true as soon as one handler for the item reports true. It returns false when o_2.of
    * yields null or no handler accepts the item.
    */
   @Override
   public boolean onMenuItemClick(Menu menu, MenuItem item) {
      o_2 listener = o_2.of((ActionMenuView)this.target);
      if (listener != null) {
         Iterator iterator = listener.handlers(item).iterator();

         while(iterator.hasNext()) {
            if (((G_2)iterator.next()).a.p()) {
               return true;
            }
         }
      }

      return false;
   }

   @Override
   public PictureBindingBase build() {
      // The built ContentInfo is wrapped in a WrappedDelegate before it is handed to
      // PictureBindingBase.
      return new PictureBindingBase(new WrappedDelegate(((ContentInfo.Builder)this.target).build()));
   }

   /**
    * Maps a profile-install result code to its name for logging; code 9 and any unknown code log
    * an empty message.
    */
   @Override
   public void c(int code, Serializable data) {
      String message;
      switch(code) {
         case 1:
            message = "RESULT_INSTALL_SUCCESS";
            break;
         case 2:
            message = "RESULT_ALREADY_INSTALLED";
            break;
         case 3:
            message = "RESULT_UNSUPPORTED_ART_VERSION";
            break;
         case 4:
            message = "RESULT_NOT_WRITABLE";
            break;
         case 5:
            message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
            break;
         case 6:
            message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
            break;
         case 7:
            message = "RESULT_IO_EXCEPTION";
            break;
         case 8:
            message = "RESULT_PARSE_EXCEPTION";
            break;
         case 9:
         default:
            message = "";
            break;
         case 10:
            message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
            break;
         case 11:
            message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
      }

      // Codes 6, 7 and 8 are logged as errors with data cast to Throwable, so for those codes data
      // must be a Throwable or null. All other codes log at debug level. In every case the code is
      // then set as the receiver's result code.
      String tag;
      if (code != 6 && code != 7 && code != 8) {
         tag = "ProfileInstaller";
         Log.d(tag, message);
      } else {
         tag = "ProfileInstaller";
         Log.e(tag, message, (Throwable)data);
      }

      ((ProfileInstallReceiver)this.target).setResultCode(code);
   }

   /** Kind 27: the answer to the torrent sheet's consent request (TorrentClickListener). */
   @Override
   public void onPermissionResult(boolean granted) {
      onChoice(granted);
   }

   /**
    * A refusal shows the permission_needed message and stops; acceptance submits a SearchPanel
    * built around this handler to the host activity's torrents.
    */
   public void onChoice(boolean accepted) {
      SheetRowHolder row = ((TorrentClickListener)this.target).sheetHolder;
      if (!accepted) {
         ((SheetTorrent)row.owner).hostActivity.messages.show(R.string.permission_needed, true);
         return;
      }

      ((SheetTorrent)row.owner).hostActivity.torrents.submit(new SearchPanel(this));
   }

   @Override
   public void applyExtras(Bundle extras) {
      ActionParts.setExtras((ContentInfo.Builder)this.target, extras);
   }

   @Override
   public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insets) {
      // Bottom padding follows the IME height only while the IME is visible and the layout mode is
      // 0; otherwise it uses the bars' bottom. For example, with bars bottom 48, IME bottom 800,
      // IME visible and mode 0, the padding is 800 but the layer height is still 48. Returning
      // CONSUMED keeps the insets from reaching child views.
      androidx.core.graphics.Insets bars = insets.getInsets(519);
      boolean imeVisible = insets.isVisible(8);
      int imeBottom = insets.getInsets(8).bottom;
      int left = bars.left;
      BrowserActivity activity = (BrowserActivity)this.target;
      int barsBottom = bars.bottom;
      int bottom = barsBottom;
      if (imeVisible && activity.layoutConfig.state.mode == 0) {
         bottom = imeBottom;
      }

      view.setPadding(left, bars.top, bars.right, bottom);
      activity.imeObserver.setVisible(imeVisible);
      Drawable background = activity.background;
      if (background instanceof LayerDrawable) {
         LayerDrawable layers = (LayerDrawable)background;
         int index = layers.findIndexByLayerId(R.id.layer_active);
         if (index != -1) {
            layers.setLayerHeight(index, barsBottom);
         }
      }

      return androidx.core.view.WindowInsetsCompat.CONSUMED;
   }

   /**
    * Kind 21: the answer to RequestBuilder's permission request. The waiting request (an Ib:
    * d = permissions, r = callback) is cleared and its callback learns whether all of them are
    * now held.
    */
   @Override
   public void onActivityResult(Object result) {
      app.browser.net.RequestBuilder builder = (app.browser.net.RequestBuilder)this.target;
      com.google.android.gms.internal.ads.Ib pending = (com.google.android.gms.internal.ads.Ib)builder.responseBody;
      // Clearing responseBody before the callback means a second result finds null and does
      // nothing.
      if (pending != null) {
         builder.responseBody = null;
         ((BrowserTab)pending.r).onPermissionResult(builder.hasPermissions((String[])pending.d));
      }
   }

   /** Kind 19: a click on a feature tip; its touch listeners (core.BalloonListener) already close it. */
   @Override
   public void onBalloonClick(View view) {
   }

   @Override
   public void initialize(FlagResolver callback) {
      // Uses a pool with zero core threads and at most one worker, which times out after 15
      // seconds idle, so work runs off the caller's thread and the thread does not linger. The
      // executor is handed to DispatchTask along with this handler and the callback.
      ThreadFactoryNamed factory = new ThreadFactoryNamed("EmojiCompatInitializer");
      ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), factory);
      executor.allowCoreThreadTimeOut(true);
      executor.execute(new DispatchTask(1, this, callback, executor));
   }

   @Override
   public Object get() {
      // Expects the Dispatcher's own target to be a Context; the factory is built around it and
      // two fresh Clock instances.
      Context context = (Context)((Dispatcher)this.target).target;
      Clock firstClock = new Clock(4);
      Clock secondClock = new Clock(3);
      return new ContextFactory(context, firstClock, secondClock);
   }

   /**
    * Only the listener stored in the builder's responseBody is notified, if one is set; the
    * contents of the result map do not affect what happens.
    */
   @Override
   public void onSuccess(Object result) {
      Map map = (Map)result;
      BrowserPageListener listener = (BrowserPageListener)((RequestBuilder)this.target).responseBody;
      if (listener != null) {
         listener.onResult();
      }

   }

   @Override
   public void i() {
      // Only logs a diagnostic; no state changes.
      Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
   }

   @Override
   public void setData(Uri uri) {
      ActionParts.setData((ContentInfo.Builder)this.target, uri);
   }

   @Override
   public void onPrepare(Menu menu) {
      // Forwards the menu only when f0_2.of finds a callback for the view.
      f0_2 callback = f0_2.of((ActionMenuView)this.target);
      if (callback != null) {
         callback.onMenuChanged(menu);
      }

   }

   @Override
   public void onRangeChanged(int value, int offset, int previousOffset) {
      BaseSheetFragment sheet = (BaseSheetFragment)this.target;
      if (sheet.locked) {
         return;
      }

      // The threshold is 80% of the root height. With a root height of 1000 the threshold is 800,
      // so moving from offset 700 to 850 snaps the sheet to -800, while any other move translates
      // to -offset. A locked sheet ignores changes entirely. The end listener receives offset and
      // value.
      int threshold = (int)((float)sheet.rootView.getHeight() / 100.0F * 80.0F);
      int translation = previousOffset < threshold && offset > threshold ? -threshold : -offset;
      sheet.sheet.animate().translationY((float)translation).setDuration(200L).setInterpolator(new DecelerateInterpolator()).setListener(new AnimationEndListener(this, offset, value, 1)).start();
   }

   /** getConf under the name the download row menu uses. */
   public Bundle getOptions() {
      // Same Bundle as getConf, so edits through either name are shared.
      return getConf();
   }

   public Bundle getConf() {
      return ((Bundle)this.target).getBundle("conf");
   }

   @Override
   public void setFlags(int flags) {
      ActionParts.setFlags((ContentInfo.Builder)this.target, flags);
   }

   /**
    * Records the switch state under "tick" in the holder's args; nothing else is notified here.
    */
   @Override
   public void onToggle(boolean checked) {
      ((SettingViewHolder)this.target).args.putBoolean("tick", checked);
   }

   /**
    * Picks the format from the content type or from the URL path before any '?'. Zip types or a
    * .lottie ending select ZIP, gzip types or a .tgs ending select GZIP, and everything else is
    * JSON. A null content type counts as JSON, so only the URL ending can then change the format.
    */
   public LottieResult parseAnimation(Context context, String url, InputStream stream, String contentType, String cacheKey) throws IOException {
      if (contentType == null) {
         contentType = "application/json";
      }

      boolean isZip = contentType.contains("application/zip");
      Dispatcher cache = (Dispatcher)this.target;
      FileExtension extension;
      LottieResult result;
      if (!isZip && !contentType.contains("application/x-zip") && !contentType.contains("application/x-zip-compressed") && !url.split("\\?")[0].endsWith(".lottie")) {
         if (!contentType.contains("application/gzip") && !contentType.contains("application/x-gzip") && !url.split("\\?")[0].endsWith(".tgs")) {
            LottieTrace.begin();
            extension = FileExtension.JSON;
            // With a cache key, the stream is first saved to a cache file and parsed from that
            // file with the url as Lottie's key. Without one, the stream is parsed directly and no
            // key is passed.
            if (cacheKey != null) {
               File file = cache.saveStreamToCache(url, stream, extension);
               result = LottieCompositionFactory.fromJsonInputStreamSync(new FileInputStream(file.getAbsolutePath()), url);
            } else {
               result = LottieCompositionFactory.fromJsonInputStreamSync(stream, (String)null);
            }
         } else {
            LottieTrace.begin();
            extension = FileExtension.GZIP;
            if (cacheKey != null) {
               File file = cache.saveStreamToCache(url, stream, extension);
               result = LottieCompositionFactory.fromJsonInputStreamSync(new GZIPInputStream(new FileInputStream(file)), url);
            } else {
               result = LottieCompositionFactory.fromJsonInputStreamSync(new GZIPInputStream(stream), (String)null);
            }
         }
      } else {
         LottieTrace.begin();
         extension = FileExtension.ZIP;
         if (cacheKey != null) {
            File file = cache.saveStreamToCache(url, stream, extension);
            result = LottieCompositionFactory.fromZipStreamSync(context, new ZipInputStream(new FileInputStream(file)), url);
         } else {
            result = LottieCompositionFactory.fromZipStreamSync(context, new ZipInputStream(stream), (String)null);
         }
      }

      // Only a successful parse promotes the cache file, by renaming it to the same path with
      // ".temp" removed. A failed rename only logs a warning, and a failed parse leaves the temp
      // file where it is.
      if (cacheKey != null && result.getValue() != null) {
         String fileName = Dispatcher.buildCacheFileName(url, extension, true);
         File tempFile = new File(cache.getNetworkCacheDir(), fileName);
         String finalPath = tempFile.getAbsolutePath().replace(".temp", "");
         File finalFile = new File(finalPath);
         boolean renamed = tempFile.renameTo(finalFile);
         finalFile.toString();
         LottieTrace.begin();
         if (!renamed) {
            LottieTrace.warning("Unable to rename cache file " + tempFile.getAbsolutePath() + " to " + finalFile.getAbsolutePath() + ".");
         }
      }

      return result;
   }

   @Override
   public void onPictureReady(PictureDrawable picture) {
      // Kind 24 shows the picture only if the icon's tag still equals the row's browser id, so a
      // row rebound to another entry is cleared instead of showing a stale image. Every other kind
      // treats target as the Squircle itself.
      switch(this.kind) {
         case 24:
            BrowserRowHolder row = (BrowserRowHolder)this.target;
            Long id = row.browser.id;
            Squircle icon = row.icon;
            if (id.equals(icon.getTag(R.id.tag_image_key))) {
               icon.setPicture(picture);
            } else {
               icon.setPicture((Drawable)null);
            }
            break;
         default:
            ((Squircle)this.target).setPicture(picture);
      }

   }

   /**
    * Reads the LinkTask without locking; a concurrent updateState may replace the state right
    * after this returns.
    */
   public FlowState getState() {
      return (FlowState)((LinkTask)this.target).value();
   }

   public String getHost() {
      return ((Bundle)this.target).getString("host");
   }

   public String getLink() {
      return ((Bundle)this.target).getString("link");
   }

   public String getMime() {
      return ((Bundle)this.target).getString("mime");
   }

   /**
    * The stored int indexes Data$Mode.values(); a missing key gives 0, the first constant, and an
    * out-of-range value throws ArrayIndexOutOfBoundsException.
    */
   public Data$Mode getMode() {
      return Data$Mode.values()[((Bundle)this.target).getInt("mode")];
   }

   public String getName() {
      return ((Bundle)this.target).getString("name");
   }

   /**
    * When enabled, the VPN sheet is opened and a SheetTask of kind 16 is posted through
    * AppUtils.postDelayed2 with delay 100. When disabled, only the vpn_permission_denied message
    * is shown.
    */
   public void setVpnEnabled(boolean enabled) {
      WrappedDelegate holder = (WrappedDelegate)this.target;
      if (enabled) {
         ((VpnController)holder.target).activity.sheets.open(SheetVPN.class, null);
         AppUtils.postDelayed2(new SheetTask(16, this), 100);
         return;
      }

      ((VpnController)holder.target).activity.messages.show(R.string.vpn_permission_denied, true);
   }

   /**
    * The flag check and the message send happen inside one synchronized block, so they use the
    * same lock as any other code that synchronizes on that object.
    */
   public void sendPendingMessage() {
      synchronized(((Tn)this.target).B) {
         Tn ads = (Tn)this.target;
         if (ads.a) {
            ((Handler)ads.r).obtainMessage(R.id.msg_ad_loaded).sendToTarget();
         }
      }
   }

   @Override
   public void onProductDetailsResponse(BillingResult result, List<ProductDetails> response) {
      // Only a zero response code fills the map. Each product with a known pack gets a holder,
      // then every pack the callback asked for is added, with an empty holder if it is missing.
      // For example, packs [A, B] with only A returned give A holding its details and B an empty
      // holder. With any other code putAll adds nothing, but the loader below is still refreshed.
      ArrayMap map = new ArrayMap();
      int code = result.getResponseCode();
      SubscribeCallback subscribe = (SubscribeCallback)this.target;
      if (code == 0) {
         Iterator iterator = response.iterator();

         while(iterator.hasNext()) {
            ProductDetails product = (ProductDetails)iterator.next();
            Subscribe$Pack pack = Subscribe$Pack.getPack(product.getProductId());
            if (pack != null) {
               map.put(pack, new BillingHolder(product));
            }
         }

         ArrayList packs = subscribe.packs;
         int size = packs.size();

         for(int index = 0; index < size; ++index) {
            Subscribe$Pack pack = (Subscribe$Pack)packs.get(index);
            map.put(pack, (BillingHolder)map.getOrDefault(pack, new BillingHolder((ProductDetails)null)));
         }
      }

      ((ArrayMap)subscribe.owner.products).putAll(map);
      MultiHandler callback = subscribe.callback;
      if (callback != null) {
         SubscriptionLoader loader = (SubscriptionLoader)callback.target;
         // The loader re-reads its pack from the shared map, and drops the details while its state
         // is PENDING or SUBSCRIBED before applying that state.
         loader.details = (BillingHolder)((ArrayMap)loader.billing.products).get(loader.pack);
         Subscribe$State state = loader.state;
         if (state == Subscribe$State.PENDING || state == Subscribe$State.SUBSCRIBED) {
            loader.details = null;
         }

         loader.applyState(state, loader.details);
      }

   }

   @Override
   public Object zza() {
      return ((com.google.android.play.core.appupdate.e)this.target).a;
   }

   /** The billing library's time-out path (TaskRunner kind 11): no product details arrived. */
   public void onPurchasesUpdated(Object result, Object response) {
      // Reuses the details path with a non-zero code and an empty list, so no product details are
      // added but any waiting loader still reapplies its state.
      onProductDetailsResponse(BillingResult.newBuilder().setResponseCode(-3).build(), new ArrayList<>());
   }
}
