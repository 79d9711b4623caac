package android.support.v4.media.session;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.core.graphics.TypefaceCompatUtil;

import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.IntentTask;
import com.dortera.browser.core.Vanish$Command;

import java.io.File;
import java.util.ArrayList;

import app.background.AppUtils;

/**
 * The app's static helpers kept under this library name (a project class): the process start
 * hook, the vanish settings ("vanish"/"burn": comma-separated Vanish$Command names) and two file
 * helpers of the font loader.
 */
public final class a_2 {
    private static boolean started;

    private a_2() {
    }

    /** First call of every component's onCreate; runs once per process. */
    public static synchronized void C() {
        if (started) {
            return;
        }
        started = true;
    }

    /** Parses a stored selection; null or unknown names give no entry. */
    public static ArrayList parseVanishCommands(String value) {
        ArrayList commands = new ArrayList();
        if (value != null) {
            for (String name : TextUtils.split(value, ",")) {
                try {
                    commands.add(Vanish$Command.valueOf(name.trim()));
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
        return commands;
    }

    /** The stored form of a selection. */
    public static String joinVanishCommands(ArrayList commands) {
        ArrayList names = new ArrayList();
        for (Object command : commands) {
            names.add(((Vanish$Command) command).name());
        }
        return TextUtils.join(",", names);
    }

    /**
     * Removes the selected data of the window's profile. The cookie, web storage, geolocation and
     * cache work runs through IntentTask on the main thread: at once when now is set, otherwise
     * after the window is set up.
     */
    public static void clearData(BrowserActivity activity, ArrayList commands, boolean now) {
        ArrayList tasks = new ArrayList();
        for (Object item : commands) {
            switch ((Vanish$Command) item) {
                case HISTORY:
                    activity.historyStore.getWritableDatabase().delete("history", null, null);
                    activity.browserDb.getWritableDatabase().delete("links", null, null);
                    activity.browserDb.getWritableDatabase().delete("terms", null, null);
                    break;
                case PERMISSIONS:
                    activity.lockStore.getWritableDatabase().delete("perms", null, null);
                    tasks.add(new IntentTask(activity, 2));
                    break;
                case TABS:
                    activity.tabController.tabLookup.closeAll(activity.tabController.getClosableCodes(false), false);
                    activity.tabController.tabLookup.closeAll(activity.tabController.getClosableCodes(true), false);
                    break;
                case COOKIES:
                    tasks.add(new IntentTask(activity, 3));
                    break;
                case DATABASE:
                case SERVICE_WORKER:
                    tasks.add(new IntentTask(activity, 4));
                    break;
                case CACHE:
                    tasks.add(new IntentTask(activity, 5));
                    break;
                default:
                    break;
            }
        }
        for (Object task : tasks) {
            if (now) {
                ((Runnable) task).run();
            } else {
                AppUtils.postDelayed2((Runnable) task);
            }
        }
    }

    /** A new temporary file in the cache directory, or null. */
    public static File q(Context context) {
        return TypefaceCompatUtil.getTempFile(context);
    }

    /** Copies a raw resource into the file; false on failure. */
    public static boolean l(File file, Resources resources, int id) {
        return TypefaceCompatUtil.copyToFile(file, resources, id);
    }

    /** One string column of a content Uri's row (SafDocument's name and type), or null. */
    public static String y(android.content.Context context, android.net.Uri uri, String column) {
        try (android.database.Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /** One long column of a content Uri's row (SafDocument's size), or the default. */
    public static long x(android.content.Context context, android.net.Uri uri, String column, long defaultValue) {
        try (android.database.Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
        }
        return defaultValue;
    }
}
