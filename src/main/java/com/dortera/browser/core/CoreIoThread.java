/*
 * Background thread that does one of three jobs, chosen by triggerEvents. Mode 2, which the
 * ResourceIndex constructor sets, parses the raw resmap resource into ResourceGroup entries in
 * resourceIndex.groups. Mode 0 loads a marshalled EasyList$Core from AdBlockManager.dataFile into
 * a ContentBlocker and then completes loadFuture. Mode 1 builds a fresh core with
 * FilterListLoader, writes it to dataFile in the format mode 0 reads, and reports failures to
 * analytics.
 */
package com.dortera.browser.core;

import android.os.Parcel;

import app.background.AppUtils;
import app.netx.proxy.StatusReport;
import resources.ResourceIndex;

import com.dortera.browser.R;
import com.dortera.browser.interfaces.Debug;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.regex.Matcher;

public final class CoreIoThread extends Thread {

  public final Object childObjects;

  public final int triggerEvents;

  /**
   * Any int is accepted here; a value other than 0 or 1 runs the resmap parse in the default
   * branch.
   */
  public CoreIoThread(AdBlockManager adBlockManager, int i) {
    this.triggerEvents = i;
    this.childObjects = adBlockManager;
    System.currentTimeMillis();
  }

  public CoreIoThread(ResourceIndex resourceIndex) {
  this.triggerEvents = 2;
  this.childObjects = resourceIndex;
  
  }

  @Override
  public final void run(){
      switch (triggerEvents) {
        // Every path in this branch returns, so control never falls into case 0.
        default:
      super.run();
      ResourceIndex resourceIndex = (ResourceIndex) this.childObjects;
      Matcher groupMatcher = (Matcher) resourceIndex.groupMatcher;
      Matcher lineMatcher = (Matcher) resourceIndex.lineMatcher;
      InputStream stream = ((BrowserActivity) resourceIndex.activity).getResources().openRawResource(R.raw.resmap);
      try {
        InputStreamReader inputStreamReader = new InputStreamReader(stream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        ResourceGroup resourceGroup = null;
        while (true) {
          String line = bufferedReader.readLine();
          // End of input: partly built groups that never reached a "$" line are dropped.
          if (line == null) {
            bufferedReader.close();
            return;
          }
          // Each trimmed line yields a type marker (group 1) and a value (group 2). Lines that do
          // not match are skipped.
          if (lineMatcher.reset(line.trim()).find()) {
            String type = lineMatcher.group(1);
            String value = lineMatcher.group(2);
            if (type != null && value != null) {
              switch (type) {
                case "#":
                  // "#" opens a group from a header value that gives a domain and a name. A header
                  // that does not match leaves any group that is already open in place, so later
                  // lines still go to that group.
                  if (groupMatcher.reset(value).find()) {
                    String domain = groupMatcher.group(1);
                    String name = groupMatcher.group(2);
                    if (domain != null && name != null) {
                      resourceGroup = new ResourceGroup(domain, name);
                      break;
                    }
                  }
                  break;
                case "$":
                  if (resourceGroup != null) {
                    // "$" is the only step that stores a group, keyed by domain, so a later group
                    // with the same domain replaces the earlier one.
                    resourceGroup.subtitle = value;
                    ((HashMap) resourceIndex.groups).put(resourceGroup.domain, resourceGroup);
                    // A group ends here; following lines need a new header.
                    resourceGroup = null;
                    break;
                  }
                  break;
                case "*":
                  if (resourceGroup != null) {
                    // "*" adds an item and "!" sets the title; both are ignored when no group is
                    // open.
                    resourceGroup.items.add(value);
                    break;
                  }
                  break;
                case "!":
                  if (resourceGroup != null) {
                    resourceGroup.title = value;
                    break;
                  }
                  break;
              }
            }
          }
        }
      } catch (Exception ignored) {
        return;
      }
        case 0:
        AdBlockManager adBlockManager = ((AdBlockManager) this.childObjects);
      super.run();
      try {
        if (adBlockManager.dataFile.exists()) {
          byte[] byteArray =
            com.google.android.play.core.appupdate.b_2.readFully(
              new FileInputStream(adBlockManager.dataFile))
              .toByteArray();
          Parcel parcel = Parcel.obtain();
          // unmarshall leaves the read position at the end of the data, so it must be rewound to 0
          // before the core is read.
          parcel.unmarshall(byteArray, 0, byteArray.length);
          parcel.setDataPosition(0);
          EasyList$Core core =
            EasyList$Core.CREATOR.createFromParcel(parcel);
          parcel.recycle();
          adBlockManager.filter = new ContentBlocker(adBlockManager, core);
          if (Debug.ADB.debug()) {
            System.currentTimeMillis();
            Matcher sharedMatcher = AppUtils.matcher;
          }
        }
      } catch (Exception ignored) {
      }
      // This runs after the try, so anyone waiting on loadFuture resumes even when nothing was
      // loaded.
      adBlockManager.loadFuture.complete(null);
        break;
        case 1:
        AdBlockManager manager = ((AdBlockManager) this.childObjects);
      super.run();
      Exception error;
      try {
        BrowserActivity browser = manager.context;
        ContentBlocker filter = manager.filter;
        EasyList$Core currentCore =
          filter == null ? new EasyList$Core() : (EasyList$Core) filter.filterData;
        try {
          File file = manager.dataFile;
          boolean isNew = !file.exists();
          FilterListLoader loader = new FilterListLoader(browser, currentCore, isNew);
          EasyList$Core core = loader.filters;
          // A core whose lastUpdate is 0 or less counts as a failed build, and the resulting
          // exception takes the error path below.
          if (core.lastUpdate <= 0) core = null;
          if (core == null) throw new RuntimeException("failed to prepare core");
          FileOutputStream fileOutputStream = new FileOutputStream(file);
          try {
            Parcel parcel = Parcel.obtain();
            core.writeToParcel(parcel, 0);
            byte[] marshall = parcel.marshall();
            parcel.recycle();
            fileOutputStream.write(marshall);
            fileOutputStream.flush();
          } finally {
            fileOutputStream.close();
          }
          // A filter that already exists is kept; the new core only takes effect here when there
          // was no filter before.
          if (manager.filter == null) manager.filter = new ContentBlocker(manager, core);
          if (Debug.ADB.debug()) {
            System.currentTimeMillis();
            Matcher sharedMatcher = AppUtils.matcher;
          }
          return;
        } catch (Exception e) {
          error = e;
        }
      } catch (Exception e) {
        error = e;
      }
      if (Debug.ADB.debug()) {
        boolean skipped = error instanceof UpdateSkippedException;
        System.currentTimeMillis();
        Matcher sharedMatcher = AppUtils.matcher;
      }
      // A skipped update is not reported. Any other failure is sent as an "adb" event with
      // install=error and the exception text under "dbug".
      if (!(error instanceof UpdateSkippedException)) {
        EventTracker tracker = manager.context.analyticsClient;
        StatusReport report = new StatusReport();
        report.put("install", "error");
        report.put("dbug", error.toString());
        tracker.trackEvent("adb", null, null, report);
      }
      return;
      }
  }
}
