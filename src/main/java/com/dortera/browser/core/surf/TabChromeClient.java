/*
 * Handles WebView chrome events for one DorteraWebView tab: popup windows, JavaScript dialogs,
 * geolocation and media permission requests, fullscreen custom views, progress, titles and file
 * choosing. Each JavaScript dialog or permission prompt first stores its inputs and the WebView
 * result object in the shared pendingArgs map under single-letter keys. It then shows a dialog
 * through surfaceHelper, with a callback object that is given this client. isBlocked gates most
 * prompts, so a paused activity or a background tab has its requests cancelled or denied at once.
 * Fullscreen video relies on customView and customViewCallback, which are set in onShowCustomView
 * and used in onHideCustomView, so those two calls must arrive in that order.
 */
package com.dortera.browser.core.surf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ContentBlocker;
import com.dortera.browser.core.util.Screen$Orientation;
import com.dortera.browser.data.Permissions$Perm;
import com.dortera.browser.interfaces.Debug;
import app.background.AppUtils;
import app.background.UrlKeys;
import app.browser.net.RequestBuilder;
import app.browser.store.BrowserDb;
import app.browser.store.HistoryDb;
import app.dialog.SearchDialog;
import app.dialog.ToggleDialog;
import androidx.activity.result.ActivityResultLauncher;
import app.tabs.BundleHolder;
import app.tabs.TabEntry;


import java.util.ArrayList;
import java.util.HashMap;

public final class TabChromeClient extends WebChromeClient
{
  public static final int DEFAULT_MODE = 0;

  public DorteraWebView tab;
  public SurfToolbar tabManager;
  /**
   * Shared hand-off to the dialog callbacks. "U" is the url, "M" the message, "D" the default
   * prompt text and "R" the WebView result or permission request. "O" and "L" hold the geolocation
   * origin and callback, and "W" and "P" the permission labels and Android permission names. A
   * later request overwrites the same keys.
   */
  public HashMap pendingArgs;
  /**
   * When false, alert, confirm and prompt dialogs are cancelled without being shown; the
   * before-unload dialog does not check this flag.
   */
  public boolean dialogsAllowed;
  /** JS dialogs shown for the current page. */
  public int dialogCount;
  public int requestedOrientation;
  /**
   * Set by onShowCustomView and removed from the decor view in onHideCustomView.
   */
  public View customView;
  public CustomViewCallback customViewCallback;

  public String getString(int resId)
  {
    return this.tabManager.browser.getString(resId);
  }

  /**
   * True when the activity is not resumed or this tab is not the active one; either condition
   * makes dialogs and permission requests fail immediately.
   */
  public boolean isBlocked()
  {
    return !this.tab.surf.browser.resumed || !this.tab.isActive();
  }

  public RequestBuilder getPermissionChecker()
  {
    return this.tabManager.browser.consentHelper;
  }

  public BrowserDb getSitePermissions()
  {
    return this.tabManager.browser.downloadStore;
  }

  /**
   * Replaces WebView's default video poster with a new 100×100 ARGB_8888 bitmap, whose pixels
   * start out transparent.
   */
  @Override
  public Bitmap getDefaultVideoPoster()
  {
    return Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
  }

  @Override
  public void onCloseWindow(WebView view)
  {
    super.onCloseWindow(view);

    // Closing the window removes this tab's entry by its page code, with false passed as the
    // second argument to close.
    this.tabManager.browser.tabController.tabLookup.close(this.tab.getPageCode(), false);
  }

  @Override
  public boolean onConsoleMessage(ConsoleMessage consoleMessage)
  {
    // Console output is logged only in WEBVIEW_CONSOLE debug mode, and only for messages
    // containing the text "meow". Every message still goes on to the superclass.
    if (Debug.WEBVIEW_CONSOLE.debug())
    {
      String msg = consoleMessage.message();

      if (msg != null && msg.contains("meow"))
      {
        AppUtils.logDebug("$JS " + msg);
      }
    }

    return super.onConsoleMessage(consoleMessage);
  }

  /**
   * Returning false tells WebView that no window is made. Returning true promises that resultMsg,
   * passed on in a bundle, will be used to supply the new WebView.
   */
  @Override
  public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg)
  {
    // Popups from a background tab, or while the activity is paused, are refused outright.
    if (!this.tab.isActive() || !this.tab.surf.browser.resumed)
    {
      return false;
    }

    if (this.tab.layoutManager != null)
    {
      long now = System.currentTimeMillis();

      // The gap is measured against lastClick.d. For example, 40 ms qualifies for the shortcut
      // below, while 150 ms falls through to the normal window path.
      androidx.recyclerview.widget.c_2 lastClick = this.tab.layoutManager;

      // Popups opened right after a click are handled as plain new tabs
      if (now - lastClick.d < 100L && !this.tab.pageSettings.popupsBlocked)
      {
        // Inside that window, a popups mode of 3 or a request without a user gesture opens the
        // lastClick.g link as a new tab through PopupOpener instead of creating a real window.
        if (this.tab.pageSettings.popupsMode == 3 || !isUserGesture)
        {
          this.tab.surf.browser.runOnUiThread(new PopupOpener(this.tab.surf, (String) lastClick.g, this.tab.getPageCode()));

          return false;
        }

        ContentBlocker blocker = this.tab.surf.browser.consentTracker.filter;

        // With a user gesture, the link is still opened as a plain tab when the content blocker
        // matches it for this host; otherwise a real window is created below.
        if (blocker != null && blocker.isMatch(new PageRequest(this.tab, (String) lastClick.g), this.tab.host))
        {
          this.tab.surf.browser.runOnUiThread(new PopupOpener(this.tab.surf, (String) this.tab.layoutManager.g, this.tab.getPageCode()));

          return false;
        }
      }
    }

    // These flags travel in resultMsg's data bundle: "good" carries popupsBlocked, and "kill"
    // carries whether popupsMode is 3.
    resultMsg.getData().putString("origin", this.tab.host);
    resultMsg.getData().putBoolean("gesture", isUserGesture);
    resultMsg.getData().putBoolean("good", this.tab.pageSettings.popupsBlocked);
    resultMsg.getData().putBoolean("kill", this.tab.pageSettings.popupsMode == 3);

    boolean willGroup = false;

    // A missing "tabs-auto-group" setting counts as "0", which never groups.
    String autoGrouping = this.tabManager.browser.configStore.get("tabs-auto-group");

    if (autoGrouping == null)
    {
      autoGrouping = "0";
    }

    if (autoGrouping.equals("1"))
    {
      TabEntry parent = this.tabManager.browser.tabController.getTab(this.tab.getPageCode());
      // Grouping needs more than one tab in the opener's group. An unknown opener counts as size
      // 1, so its popup is not grouped.
      int size = parent == null ? 1 : this.tabManager.browser.tabController.countGroupTabs(parent.uuid);

      if (size > 1)
      {
        willGroup = true;
      }
    }

    Bundle data = new Bundle();

    data.putParcelable("link", resultMsg);
    data.putString("from", this.tab.getPageCode());
    data.putBoolean("group", willGroup);

    BundleHolder task = new BundleHolder(data);

    // The new-tab request carries resultMsg under "link", along with the opener's page code and
    // the grouping choice.
    this.tabManager.browser.tabController.tabLookup.create(task);

    return true;
  }

  @Override
  public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
  {
    // Background tabs are denied at once, with retain set to false so nothing is remembered.
    if (!this.tab.isActive())
    {
      callback.invoke(origin, false, false);

      return;
    }

    int status = this.getSitePermissions().getPermission(origin, Permissions$Perm.LOCATION);

    // Status 2 grants access only when the app also holds both Android location permissions;
    // otherwise it falls through to the prompt. Status 3 denies, and any other status prompts.
    if (status == 2)
    {
      RequestBuilder perms = this.getPermissionChecker();

      if (perms.hasPermissions(new String[]{
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
      }))
      {
        callback.invoke(origin, true, false);

        return;
      }
    }
    else if (status == 3)
    {
      callback.invoke(origin, false, false);

      return;
    }

    // The origin and callback wait in pendingArgs under "O" and "L" for
    // LocationPermissionCallback.
    this.pendingArgs.put("O", origin);
    this.pendingArgs.put("L", callback);

    ToggleDialog dialog = ToggleDialog.newInstance(false);

    this.tabManager.browser.surfaceHelper.show(dialog, new LocationPermissionCallback(this));
  }

  /**
   * Undoes onShowCustomView step by step. It leaves fullscreen, restores the orientation, detaches
   * the view and tells WebView the view is hidden. Finally it posts SurfTask with code 2, which
   * runs after the current message.
   */
  @Override
  public void onHideCustomView()
  {
    this.tabManager.browser.backHandler.setFullscreen(false);

    int currentOrientation = Screen$Orientation.getOrientation(Screen$Orientation.NONE);

    ((BrowserActivity) this.tabManager.browser.backHandler.activity).setRequestedOrientation(currentOrientation);

    ((FrameLayout) this.tabManager.browser.getWindow().getDecorView()).removeView(this.customView);

    this.customViewCallback.onCustomViewHidden();

    new Handler().post(new SurfTask(this.tab, 2));
  }

  /**
   * Every branch returns true, which keeps WebView from showing its own dialog; a cancelled result
   * ends the JavaScript call at once.
   */
  @Override
  public boolean onJsAlert(WebView view, String alertUrl, String alertMessage, JsResult res)
  {
    if (!this.dialogsAllowed || this.isBlocked())
    {
      res.cancel();

      return true;
    }

    this.pendingArgs.put("U", alertUrl);

    this.pendingArgs.put("M", alertMessage);

    this.pendingArgs.put("R", res);

    ToggleDialog dialog = ToggleDialog.newInstance(true);

    // Callback mode 1 marks an alert; confirm uses 2, before-unload uses 3 and permission requests
    // use 0.
    this.tabManager.browser.surfaceHelper.show(dialog, new PermissionPromptCallback(this, 1));

    return true;
  }

  @Override
  public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult res)
  {
    if (this.isBlocked())
    {
      res.cancel();

      return true;
    }

    this.pendingArgs.put("U", url);
    this.pendingArgs.put("M", message);
    this.pendingArgs.put("R", res);

    ToggleDialog dialog = ToggleDialog.newInstance(false);

    this.tabManager.browser.surfaceHelper.show(dialog, new PermissionPromptCallback(this, 3));

    return true;
  }

  @Override
  public boolean onJsConfirm(WebView view, String confirmUrl, String confirmMessage, JsResult res)
  {
    if (!this.dialogsAllowed || this.isBlocked())
    {
      res.cancel();

      return true;
    }

    this.pendingArgs.put("U", confirmUrl);
    this.pendingArgs.put("M", confirmMessage);
    this.pendingArgs.put("R", res);

    ToggleDialog dialog = ToggleDialog.newInstance(false);

    this.tabManager.browser.surfaceHelper.show(dialog, new PermissionPromptCallback(this, 2));

    return true;
  }

  @Override
  public boolean onJsPrompt(WebView view, String promptUrl, String promptMessage, String defaultText, JsPromptResult res)
  {
    if (!this.dialogsAllowed || this.isBlocked())
    {
      res.cancel();

      return true;
    }

    this.pendingArgs.put("U", promptUrl);

    this.pendingArgs.put("M", promptMessage);

    // Prompts also pass the default text under "D", and they use a SearchDialog with
    // PromptCallback rather than a ToggleDialog.
    this.pendingArgs.put("D", defaultText);

    this.pendingArgs.put("R", res);

    SearchDialog dialog = SearchDialog.newInstance(false);

    this.tabManager.browser.surfaceHelper.show(dialog, new PromptCallback(this));

    return true;
  }

  /**
   * Sorts each requested resource into grant-now (okPerms) or ask-user (displayPerms for labels,
   * androidPerms for Android permission names), then prompts, grants or denies.
   */
  @Override
  public void onPermissionRequest(final PermissionRequest request)
  {
    if (this.isBlocked())
    {
      request.deny();

      return;
    }

    ArrayList displayPerms = new ArrayList();
    ArrayList androidPerms = new ArrayList();
    ArrayList okPerms = new ArrayList();

    for (String perm : request.getResources())
    {
      // Protected media and MIDI sysex are granted without any check.
      if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID.equals(perm) || PermissionRequest.RESOURCE_MIDI_SYSEX.equals(perm))
      {
        okPerms.add(perm);

        continue;
      }

      Permissions$Perm webPerm = null;

      switch (perm)
      {
        case PermissionRequest.RESOURCE_VIDEO_CAPTURE:
        {
          webPerm = Permissions$Perm.CAMERA;

          break;
        }
        case PermissionRequest.RESOURCE_AUDIO_CAPTURE:
        {
          webPerm = Permissions$Perm.MICROPHONE;

          break;
        }
      }

      // Resources other than camera and microphone are left out of both the grant and the prompt.
      if (webPerm == null)
      {
        continue;
      }

      if (perm.equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
      {
        // Site status 1 always asks. Status 2 grants the resource if the Android permission is
        // already held and asks otherwise. Any other status drops the resource.
        int status = this.getSitePermissions().getPermission(request.getOrigin().toString(), webPerm);

        if (status == 1)
        {
          displayPerms.add(this.getString(R.string.perm_camera));

          androidPerms.add(
            perm.equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE) ? Manifest.permission.CAMERA :
              perm.equals(PermissionRequest.RESOURCE_AUDIO_CAPTURE) ? Manifest.permission.RECORD_AUDIO : null
          );
        }
        else if (status == 2)
        {
          RequestBuilder permCheck = this.getPermissionChecker();

          String androidPerm = perm.equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE) ? Manifest.permission.CAMERA :
            (perm.equals(PermissionRequest.RESOURCE_AUDIO_CAPTURE) ? Manifest.permission.RECORD_AUDIO : null);

          if (permCheck.hasPermissions(new String[]{androidPerm}))
          {
            okPerms.add(perm);
          }
          else
          {
            displayPerms.add(this.getString(R.string.perm_camera));

            androidPerms.add(
              perm.equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE) ? Manifest.permission.CAMERA :
                perm.equals(PermissionRequest.RESOURCE_AUDIO_CAPTURE) ? Manifest.permission.RECORD_AUDIO : null
            );
          }
        }
      }
      else if (perm.equals(PermissionRequest.RESOURCE_AUDIO_CAPTURE))
      {
        int status = this.getSitePermissions().getPermission(request.getOrigin().toString(), webPerm);

        if (status == 1)
        {
          displayPerms.add(this.getString(R.string.perm_microphone));

          androidPerms.add(
            perm.equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE) ? Manifest.permission.CAMERA :
              perm.equals(PermissionRequest.RESOURCE_AUDIO_CAPTURE) ? Manifest.permission.RECORD_AUDIO : null
          );
        }
        else if (status == 2)
        {
          RequestBuilder permCheck = this.getPermissionChecker();

          String androidPerm = perm.equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE) ? Manifest.permission.CAMERA :
            (perm.equals(PermissionRequest.RESOURCE_AUDIO_CAPTURE) ? Manifest.permission.RECORD_AUDIO : null);

          if (permCheck.hasPermissions(new String[]{androidPerm}))
          {
            okPerms.add(perm);
          }
          else
          {
            displayPerms.add(this.getString(R.string.perm_microphone));

            androidPerms.add(
              perm.equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE) ? Manifest.permission.CAMERA :
                perm.equals(PermissionRequest.RESOURCE_AUDIO_CAPTURE) ? Manifest.permission.RECORD_AUDIO : null
            );
          }
        }
      }
    }

    // The dialog receives the request, the labels and the Android names; okPerms is not stored.
    // For example, camera at status 2 with CAMERA held plus microphone at status 1 gives okPerms
    // [video] and androidPerms [RECORD_AUDIO], so this path is taken.
    if (androidPerms.size() > 0)
    {
      this.pendingArgs.put("R", request);

      this.pendingArgs.put("W", displayPerms);

      this.pendingArgs.put("P", androidPerms);

      ToggleDialog dialog = ToggleDialog.newInstance(false);

      this.tabManager.browser.surfaceHelper.show(dialog, new PermissionPromptCallback(this, 0));
    }
    else if (okPerms.size() > 0)
    {
      // With nothing to ask about, such as a request for protected media only, exactly the
      // collected resources are granted.
      request.grant((String[]) okPerms.toArray(new String[okPerms.size()]));
    }
    else
    {
      // Reached when every resource was dropped, such as a camera request at status 3.
      request.deny();
    }
  }

  /**
   * The loading flag is true for any progress below 100 and is set only for the active tab. The
   * toolbar progress update runs for every tab, with the tab passed along.
   */
  @Override
  public void onProgressChanged(WebView view, int newProgress)
  {
    super.onProgressChanged(view, newProgress);

    if (this.tab.isActive())
    {
      this.tabManager.observableTabId.set(newProgress != 100);
    }

    this.tabManager.toolbarActions.updateProgress(this.tab, newProgress);
  }

  @Override
  public void onReceivedTitle(WebView view, String title)
  {
    super.onReceivedTitle(view, title);

    // The toolbar title updates for the active tab even when the title is blank; the checks below
    // apply only to storing it.
    if (this.tab.isActive())
    {
      this.tabManager.toolbarActions.updateTitle(title, this.tab.getUrl());
    }

    String trimmed = title == null ? "" : title.trim();

    String url = this.tab.getUrl();

    boolean ok = trimmed.length() > 0 && url != null;

    // Blank titles, a null url, and destroyed or finishing tabs are not stored.
    ok = ok && !this.tab.destroyed && !this.tab.finishing;

    if (!ok)
    {
      return;
    }

    // The page state gets the untrimmed title, while the database rows get the trimmed one.
    this.tabManager.browser.tabController.getPageState(this.tab.getPageCode()).title.set(title);

    // Incognito tabs keep the title in page state only.
    if (!this.tab.incognito)
    {
      Object[] args = new Object[2];

      BrowserActivity browser = this.tabManager.browser;

      SQLiteOpenHelper links = browser.browserDb;

      ContentValues linkValues = new ContentValues();

      linkValues.put("name", trimmed);
      linkValues.put("look", UrlKeys.build(url, trimmed));
      linkValues.put("unix", Long.valueOf(System.currentTimeMillis()));

      // This update changes only an existing links row whose code equals the url; no row is
      // inserted when none matches.
      links.getWritableDatabase().update("links", linkValues, "code = ?", AppUtils.toArgs(url));

      HistoryDb history = browser.historyStore;

      ContentValues historyValues = new ContentValues();

      historyValues.put("name", trimmed);
      historyValues.put("unix", Long.valueOf(AppUtils.timestamp()));

      SQLiteDatabase db = history.getWritableDatabase();

      args[0] = history.owner.sessionId;
      args[1] = url;

      // The history row is matched on the current session id and the url, so entries from other
      // sessions keep their old names.
      db.update("history", historyValues, "sess = ? AND link = ?", AppUtils.toArgs(args));
    }
  }

  @Override
  public void onShowCustomView(View view, CustomViewCallback callback)
  {
    super.onShowCustomView(view, callback);

    this.tabManager.browser.backHandler.setFullscreen(true);

    this.customViewCallback = callback;

    FrameLayout decor = (FrameLayout) this.tabManager.browser.getWindow().getDecorView();

    this.customView = view;

    // -1 is MATCH_PARENT, so the custom view covers the whole decor view.
    decor.addView(view, new FrameLayout.LayoutParams(-1, -1));

    // A picture-in-picture request made within the last 500 ms is consumed here. SurfAnimator mode
    // 6 is posted only if the activity is not already in picture-in-picture mode.
    if (this.tabManager.browser.pipHelper.lastRequest > System.currentTimeMillis() - 500L)
    {
      this.tabManager.browser.pipHelper.consume();

      if (!this.tabManager.browser.isInPictureInPictureMode())
      {
        new Handler().post(new SurfAnimator(6, this));
      }
    }
    else
    {
      // Otherwise, a "force-landscape" setting of "1" locks landscape, and a missing setting
      // counts as "0".
      String manualLandscape = this.tabManager.browser.configStore.get("force-landscape");

      if (manualLandscape == null)
      {
        manualLandscape = "0";
      }

      if (manualLandscape.equals("1"))
      {
        this.tabManager.browser.backHandler.lockOrientation("landscape");
      }
    }
  }

  @Override
  public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams)
  {
    Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT);

    innerIntent.addCategory(Intent.CATEGORY_OPENABLE);
    innerIntent.setType("*/*");
    innerIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE);

    Intent pickIntent = new Intent(Intent.ACTION_CHOOSER);

    pickIntent.putExtra(Intent.EXTRA_INTENT, innerIntent);
    pickIntent.putExtra(Intent.EXTRA_TITLE, "Choose Files");

    androidx.room.g chooser = this.tabManager.browser.delayedTask;

    // The callback is stored in chooser.g before launching through chooser.d. Returning true tells
    // WebView that filePathCallback will be answered later.
    chooser.g = filePathCallback;

    ((ActivityResultLauncher) chooser.d).launch(pickIntent);

    return true;
  }
}
