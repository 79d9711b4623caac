/*
 * Bottom sheet for choosing the theme colour of the current tab mode, normal or incognito.
 * onCreate opens a colour-history database and calls loadColors, which fills colorTypes with fixed
 * choices followed by saved colours. A five-column grid shows that list. saveColor records a
 * colour, updates the list in place, stores the theme setting, applies it to the activity and
 * redraws the swatch icons. randomColor makes random light or dark colours. On destroy the
 * database is closed and the bound callback, if any, is told the sheet is done.
 */
package com.dortera.browser.ui.sheet;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import app.dialog.ActionLongClickListener;
import app.background.AppUtils;

import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.ui.view.Image;
import com.dortera.browser.ui.view.SheetList;

import java.util.ArrayList;

public class SheetTheme extends BaseSheetFragment {

    /**
     * Holds Type entries and Integer colours together. The five fixed choices come first and saved
     * colours follow, which saveColor relies on when it inserts after CUSTOM.
     */
    public final ArrayList colorTypes = new ArrayList<>();
    /**
     * ThemeViewHolder items whose icons saveColor re-sets after a theme change.
     */
    public final ArrayList swatches = new ArrayList<>();

    public BrowserActivity host5;

    public ActionCallback cleanupHandle;

    public ThemeColorDbHelper db;

    public SheetListAdapter colorAdapter;

    @Override
    public final int getLayoutId() {
        return R.layout.sheet_theme;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bound callback is optional; onDestroy calls it only when it is non-null.
        cleanupHandle = (ActionCallback) boundObject;

        host5 = (BrowserActivity) getActivity();

        db = new ThemeColorDbHelper(this, getContext());

        loadColors();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The helper opened in onCreate is closed here, so no database call may come after
        // destroy.
        db.close();

        if (cleanupHandle != null) {
            cleanupHandle.onFinished();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((TextView) view.findViewById(R.id.text_title)).setText(
            host5.tabController.current.isIncognito() ? R.string.theme_color_incognito :
                 R.string.theme_color_default);

        SheetList list = view.findViewById(R.id.list);
        list.setMain(sheet);
        // GridLayoutManager below uses five columns, so the five fixed choices fill the first row.
        colorAdapter = new SheetListAdapter(9, this);
        list.setAdapter(colorAdapter);

        list.setLayoutManager(new GridLayoutManager(host5.getApplicationContext(), 5));

        view.findViewById(R.id.button_seed).setOnClickListener(new RowClickListener(2, this));
        view.findViewById(R.id.button_seed).setOnLongClickListener(new ActionLongClickListener(8, this));
    }

    public final void loadColors() {
        // Clears the list first, so calling this again rebuilds it instead of appending
        // duplicates.
        colorTypes.clear();

        colorTypes.add(Type.SYSTEM);
        colorTypes.add(Type.LIGHT);
        colorTypes.add(Type.DARK);
        colorTypes.add(Type.RANDOM);
        colorTypes.add(Type.CUSTOM);

        // Saved colors, most recently used first
        SQLiteOpenHelper helper = this.db;
        ArrayList clrs = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT clr FROM clrs ORDER BY unx DESC", null);
        // On an empty table moveToFirst leaves the cursor after the last row, so the loop body
        // never runs and only the fixed choices remain.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            clrs.add(Integer.valueOf(cursor.getInt(0)));
            cursor.moveToNext();
        }
        cursor.close();

        colorTypes.addAll(clrs);
    }

    /**
     * Persisting and list insertion happen only when saveColor is true and the colour is non-null
     * and non-zero. The setting write, the theme apply and the icon refresh happen on every call.
     */
    public static void saveColor(SheetTheme this2, Integer newColor, boolean saveColor) {
        if (saveColor) {
            SQLiteOpenHelper helper = this2.db;
            if (newColor != null && newColor.intValue() != 0) {
                SQLiteDatabase database = helper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("clr", newColor);
                values.put("unx", Long.valueOf(AppUtils.now()));
                // CONFLICT_IGNORE returns -1 when the row is not inserted. The update then
                // refreshes unx for the existing colour, so the next load lists it first.
                if (database.insertWithOnConflict("clrs", null, values, SQLiteDatabase.CONFLICT_IGNORE) == -1L) {
                    database.update("clrs", values, "clr = ?", AppUtils.toArgs(newColor));
                }
            }
            // Places a new colour straight after CUSTOM. For example, with CUSTOM at index 4 it
            // goes to 5, and only that one adapter position is notified.
            if (newColor != null && newColor.intValue() != 0 && !this2.colorTypes.contains(newColor)) {
                int index = this2.colorTypes.indexOf(Type.CUSTOM);
                if (index > -1) {
                    this2.colorTypes.add(index + 1, newColor);
                    this2.colorAdapter.notifyItemInserted(index + 1);
                }
            }
        }

        // The key follows the current tab's mode, and a null colour is stored as a null value.
        this2.host5.configStore.put(this2.host5.tabController.current.isIncognito() ? "theme-incognito" : "theme", newColor != null ? String.valueOf(newColor) : null);

        this2.host5.themeHelper.apply(
            this2.host5.utils.themeFor(this2.host5.tabController.current.isIncognito()),
            (BrowserActivity) this2.getActivity());

        // Setting each swatch's resource again redraws it with the newly applied theme.
        java.util.Iterator it = this2.swatches.iterator();
        while (it.hasNext()) {
            Image icon = ((ThemeViewHolder) it.next()).icon;
            if (null != icon.resource) {
                icon.setImageResource(icon.resource);
            }
        }
    }

    /**
     * Builds "#RRGGBB" one hex digit at a time. The first digit of each channel (i = 0, 2, 4)
     * comes from randomInt(0, 4) when dark and from randomInt(11, 15) otherwise; the second digit
     * is from randomInt(0, 15). A dark result looks like "#3a1f0c". Color.parseColor turns the
     * six-digit form into an opaque colour.
     */
    public static int randomColor(SheetTheme this2, boolean dark) {
        StringBuilder sb = new StringBuilder("#");
        for (int i = 0; i < 6; i++) {
            sb.append(
                Integer.toHexString(i % 2 == 0 ? 
                    dark ? AppUtils.randomInt(0, 4) : AppUtils.randomInt(11, 15) 
                        :
                     AppUtils.randomInt(0, 15)));
        }
        String color = sb.toString();
        return Color.parseColor(color);
    }

    public enum Type {
        SYSTEM,
        LIGHT,
        DARK,
        CUSTOM,
        COLOR,
        RANDOM
    }
}
