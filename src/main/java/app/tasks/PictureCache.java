/*
 * Stores picture bytes in a SQLite table "pic", keyed by a value computed from the url and stamped
 * with the current unix seconds. It also turns SVG bytes into a PictureDrawable for display.
 * decodeAndShow parses on the calling thread and then posts a DispatchTask to the activity's UI
 * thread. load instead passes the bytes to a new PictureLoader thread.
 */
package app.tasks;

import app.background.AppUtils;
import app.proxy.NetworkUtils;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.PictureDrawable;

import androidx.appcompat.app.AppCompatActivity;

import com.caverock.androidsvg.SVG;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.surf.SurfSession;

import okhttp3.OkHttpClient;

import java.io.ByteArrayInputStream;

/*  Simple picture loading cache. */
public final class PictureCache extends SQLiteOpenHelper
{
    /**
     * Activity used to post decoded results to its UI thread.
     */
    public final BrowserActivity context;
    public final OkHttpClient      client;

	public PictureCache(BrowserActivity c) {
		// Database file "pic.db" at version 1; raising the version runs onUpgrade, which empties
		// the cache.
		super(c.getApplicationContext(), "pic.db", null, 1);
        {
            context = c;
            client = NetworkUtils
               .createHttpClient(true);
        }
	}

    public static void load(PictureCallback cb, AppCompatActivity of,
                            byte[] data)
    {
        // Starts a separate thread on each call; the callback is reached later on the UI thread of
        // the given activity.
        new PictureLoader(cb, of, data).start();
    }

    /* Decodes the SVG bytes, if any, and hands the result to the UI thread. */
    public final void decodeAndShow(byte[] data, String url,
        SurfSession msg)
    {
        PictureDrawable pd = null;
        // Null or empty bytes skip parsing, and parse errors are swallowed, so pd stays null. The
        // DispatchTask is still posted, so the receiver always gets an answer, possibly with a
        // null drawable.
        if (data != null && data.length > 0) try {
            ByteArrayInputStream bs = new ByteArrayInputStream(data);
            pd = new PictureDrawable(SVG.getFromInputStream(bs).renderToPicture());
        } catch (Exception e) {}

        context.runOnUiThread(new DispatchTask(msg, pd, data, url));
    }

    public final void save(String url, byte[] bytes) {
        // Opens or creates the database; on first use this runs onCreate.
        SQLiteDatabase db = getWritableDatabase();

        ContentValues val = new ContentValues();
        val.put("hash", com.google.common.reflect.d_2.md5Hex(url));
        val.put("blob", bytes);
        val.put("unix", AppUtils.nowSeconds());

        // Conflict mode 4 is SQLiteDatabase.CONFLICT_IGNORE. When a row with the same hash exists,
        // the insert changes nothing and returns -1, and the update then overwrites that row's
        // blob and unix. Together they act as an upsert, one row per url key.
        if (db.insertWithOnConflict
            ("pic", null, val, 4) == -1L)
            db.update("pic", val, "hash = ?", AppUtils.toStringArray
                (val.getAsString("hash")));
    }

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE pic " + "(hash VARCHAR(32) NOT " +
            "NULL PRIMARY KEY, blob BLOB NOT NULL, unix " +
            "INTEGER NOT NULL)");
        // Index on the timestamp column, for lookups by age.
        db.execSQL("CREATE INDEX unx ON pic(unix)");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldV,
        int newV)
	{
		// Any version change drops every cached picture, then rebuilds the table and index.
		db.execSQL("DROP TABLE IF EXISTS pic");
        db.execSQL("DROP INDEX IF EXISTS unx");
        onCreate(db);
	}
}
