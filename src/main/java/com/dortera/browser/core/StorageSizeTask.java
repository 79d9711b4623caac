/*
 * Runs background work chosen by kind: kind 0 totals the storage used by each browser profile and
 * publishes the id-to-size map through BrowserProfiles.lock, while any other kind saves the tab
 * manager's store. Each profile's total adds b_2.sizeOf results for its tabs and offline-pages
 * folders, the lengths of database files named with its id, and the WebView profile folders found
 * through profileFolders.
 */
package com.dortera.browser.core;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.work.SyncTask;

public final class StorageSizeTask extends SyncTask {

    public final BrowserActivity activity;

    public final int kind;

    public StorageSizeTask(BrowserActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void doWork() {

        switch(kind) {
            case 0:

                HashMap<Long, Long> sizes = new HashMap<>();

                String[] sizeSuffixes = new String[] { "n", "i" };

                BrowserActivity activity = this.activity;

                HashMap<String, String> webviewProfiles = profileFolders();

                ArrayList<Long> profileIds = activity.browsersDb.getProfileIds(false);

                for(Long id : profileIds) {

                    long size = com.google.android.play.core.appupdate.b_2.sizeOf(new File(activity.getFilesDir(), "tabs/" + id)) +
                            com.google.android.play.core.appupdate.b_2.sizeOf(new File(activity.getFilesDir(), "offline-pages/" + id));

                    // listFiles returns null when the databases folder is missing or unreadable,
                    // and that case then adds nothing instead of failing.
                    File[] files = new File(activity.getDataDir(), "databases").listFiles();

                    if(files != null) {
                        for(File file : files) {
                            // The "_" before the id keeps similar ids apart: for id 7, "x_7.ndb"
                            // counts but "x_17.ndb" does not.
                            if(file.isFile() && file.getName().endsWith("_" + id + ".ndb"))
                                size += file.length();
                        }
                    }

                    for(String tag : sizeSuffixes) {

                        // Folders are looked up by the id joined with each suffix, so id 7 checks
                        // keys "7n" and "7i". A missing key, which is every key when multi-profile
                        // support is absent, adds zero.
                        String profileTag = webviewProfiles.get(id + tag);

                        long profileSize = 0;

                        if(profileTag != null) {
                            for(String dir: new String[] { "app_webview", "cache/WebView" }) {
                                activity = this.activity;
                                profileSize += com.google.android.play.core.appupdate.b_2.sizeOf(new File(activity.getDataDir(), dir + "/" + profileTag));
                            }
                        }

                        size += profileSize;
                    }

                    sizes.put(id, size);
                }

                BrowserProfiles.lock.set(sizes);
                break;

            default:
                this.activity.tabManager.store.save();
        }
    }

    /**
     * WebView profile name -> its folder under app_webview and cache/WebView ("Profiles/<name>");
     * empty without multi-profile support.
     */
    public static HashMap<String, String> profileFolders() {
        HashMap<String, String> folders = new HashMap<>();
        if (features.FeatureFlags.isSupported("MULTI_PROFILE")) {
            for (String name : androidx.webkit.ProfileStore.getInstance().getAllProfileNames()) {
                folders.put(name, "Profiles/" + name);
            }
        }
        return folders;
    }
}
