package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.DorteraWebViewClient;
import com.dortera.browser.core.JsBridge;
import com.dortera.browser.core.MessageListener;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.SearchPanel;
import app.browser.store.BrowserDatabase;
import versioning.WrappedDelegate;

/**
 * The window's browser-data export and import (a project class under a library package name).
 * Export: i() keeps the entries (B) and the file title (A) and runs the hidden converter page,
 * which answers with the HTML (SearchPanel.onMessage stores it in C and asks for a document,
 * WrappedDelegate 18 writes it). Import: the picked HTML document goes through the same page,
 * which answers with the entries; y (room.g kind 22/23) receives them. The page is the template x
 * served as https://app.vexlo.example/ by DorteraWebViewClient.
 */
public final class In implements ActivityResultCallback<ActivityResult> {
    public final Object d;
    /** The converter page (HTML template, res/raw/browser_data). */
    public Object x;
    /** Title of the exported file. */
    public Object A;
    /** Data handed to the page: the entries (JSON) to export or the HTML to import. */
    public Object B;
    /** The exported document's bytes. */
    public Object C;
    /** True for speed dials, false for bookmarks. */
    public boolean a;
    /** Receiver of imported entries. */
    public Object y;
    /** Launcher of the document picker (import). */
    public Object r;
    /** Launcher of the document creator (export). */
    public Object g;
    public WebView page;

    public In(BrowserActivity activity) {
        this.d = activity;
        this.g = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                (ActivityResultCallback) new WrappedDelegate(18, this));
        this.r = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this);
        this.x = com.google.android.play.core.appupdate.b_2.readText(activity.getResources().openRawResource(R.raw.browser_data));
    }

    /** Inserts a speed dial; the result is its code or null when the link is already there. */
    public static Integer a(In owner, SQLiteDatabase database, String name, String link) {
        return BrowserDatabase.insertDial(database, link, name, System.currentTimeMillis() / 1000L);
    }

    /**
     * The bookmark tree under root (-1 = the top) as JSON, in the form the saved tabs take
     * (TabInputCallback): folders ("type":"list") with their "list", links ("type":"link") with
     * "name" and "link".
     */
    public static JSONArray f(SQLiteDatabase database, int root) {
        JSONArray items = new JSONArray();
        Cursor cursor = database.rawQuery("SELECT code, type, name, data FROM bookmarks WHERE root = ? ORDER BY code",
                new String[]{String.valueOf(root)});
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                try {
                    JSONObject item = new JSONObject();
                    item.put("name", cursor.getString(2));
                    if (cursor.getInt(1) == 1) {
                        item.put("type", "list");
                        item.put("list", f(database, cursor.getInt(0)));
                    } else {
                        item.put("type", "link");
                        item.put("link", cursor.getString(3));
                    }
                    items.put(item);
                } catch (Exception ignored) {
                }
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    /** A short message to the user. */
    public void g(int message) {
        ((BrowserActivity) d).utils.toastResource(message, true);
    }

    /** Exports the entries as an HTML document named after title. */
    public void i(boolean dials, String title, JSONArray entries) {
        this.a = dials;
        this.A = title;
        this.B = entries.toString();
        this.C = null;
        run("export", new SearchPanel(this, true));
    }

    /** Runs the converter page; its answer goes to the listener. */
    public void run(String mode, MessageListener listener) {
        if (x == null) {
            g(R.string.browser_not_initialized);
            return;
        }
        BrowserActivity activity = (BrowserActivity) d;
        WebView view = new WebView(activity);
        view.getSettings().setJavaScriptEnabled(true);
        view.addJavascriptInterface(new JsBridge(this, listener), "Dortera");
        view.setWebViewClient(new DorteraWebViewClient(this, mode));
        this.page = view;
        view.loadUrl("https://app.vexlo.example/");
    }

    /** The picked document of an import: its HTML goes through the page, the entries to y. */
    @Override
    public void onActivityResult(ActivityResult result) {
        Uri uri = result.getResultCode() == Activity.RESULT_OK && result.getData() != null ? result.getData().getData() : null;
        if (uri == null) {
            return;
        }
        try {
            B = com.google.android.play.core.appupdate.b_2.readText(((BrowserActivity) d).getContentResolver().openInputStream(uri));
        } catch (Exception e) {
            g(R.string.error_browser_data);
            return;
        }
        run("import", message -> {
            JSONArray array = null;
            if (message != null) {
                try {
                    array = new JSONArray(message);
                } catch (Exception ignored) {
                }
            }
            ((androidx.room.g) y).n(array);
        });
    }
}
