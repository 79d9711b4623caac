/*
 * Drives the rename-group dialog. When the dialog is ready, it fills the field with the group's
 * current name and sets its texts. On commit, it writes the new name to the groups table of the
 * tab store and refreshes the panel title for that group.
 */
package com.dortera.browser.ui.panel;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.background.AppUtils;
import app.dialog.SearchPanel;

import com.dortera.browser.R;

public final class GroupNameCallback extends SearchPanel {

    public final ToolbarClickListener context;
    public final String groupUuid;

    public GroupNameCallback(ToolbarClickListener context, String groupUuid) {
        this.context = context;
        this.groupUuid = groupUuid;
    }

    @Override // app.dialog.SearchCallback
    public final void onDialogOpened() {
        dialog.setActive(true);
    }

    @Override // app.dialog.SearchCallback
    public final void onDialogReady() {
        dialog.searchField.setText(this.context.panel.activity.tabController.getGroupName(groupUuid));
        dialog.setTextResource(R.id.head, R.string.group_name_title);
        dialog.setTextFor(R.id.body, null);
        dialog.setTextResource(R.id.dialog_negative, R.string.group_name_cancel);
        dialog.setTextResource(R.id.dialog_positive, R.string.group_name_save);
    }

    @Override // app.dialog.SearchCallback
    public final void commitText(String search, boolean reset) {
        if (!reset) {
            return;
        }

        // Whitespace-only input such as "  " becomes null and deletes the row. Any other input is
        // stored as typed, without trimming.
        if (search.trim().length() == 0) {
            search = null;
        }

        ToolbarClickListener context = this.context;
        SQLiteDatabase db = context.panel.activity.tabController.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("uuid", groupUuid);
        values.put("name", search);

        // An empty name removes the group's custom name
        if (search == null) {
            db.delete("groups", "uuid = ?", AppUtils.toStringArray(groupUuid));
        } else {
            // Conflict mode 4 is SQLiteDatabase.CONFLICT_IGNORE. An existing row for this uuid
            // makes the insert return -1, and the update then writes the name instead.
            if (db.insertWithOnConflict("groups", null, values, 4) == -1) {
                db.update("groups", values, "uuid = ?", AppUtils.toStringArray(groupUuid));
            }
        }
        PanelTabs.updateTitle(context.panel, groupUuid);
    }
}
