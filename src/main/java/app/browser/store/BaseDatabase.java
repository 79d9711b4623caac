/*
 * Base for the app's SQLite helpers: it opens or creates a database through SQLiteOpenHelper,
 * naming it from a key with the activity's userId or from a key alone, and on any upgrade it
 * reruns the subclass's onCreate.
 */
package app.browser.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import common.ViewBindingAdapters;

import com.dortera.browser.core.BrowserActivity;

public abstract class BaseDatabase extends SQLiteOpenHelper {

    public BaseDatabase(BrowserActivity activity, String key, int version) {
        super(activity.getApplicationContext(), ViewBindingAdapters.appendAndBuild(
                new StringBuilder().append(key).append("_"), activity.userId, ".ndb"
        ), null, version);
    }

    public BaseDatabase(int version, Context context, String key) {
        super(context, key.equals("") ? null : key, null, version);
    }

    public BaseDatabase(Context context, String key) {
        // Always opens at schema version 1.
        super(context, key.equals("") ? null : key, null, 0x01);
    }

    @Override
    public void onUpgrade(SQLiteDatabase result, int oldVersion, int newVersion) {
        onCreate(result);
    }
}
