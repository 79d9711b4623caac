/*
 * Handles taps on the speed run settings row by action. Action 0 rebinds the row and 1 opens the
 * system folder picker. Every other action, such as the 2 used for the wifi row, flips the wifi
 * toggle and saves its state.
 */
package com.dortera.browser.ui.sheet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import args.ArgsHolder;
import app.bridge2.Dispatcher;
import androidx.activity.result.ActivityResultLauncher;

import com.dortera.browser.R;
import com.dortera.browser.ui.view.Toggle;

public final class SheetSpeedRunClick implements View.OnClickListener {

    public final SheetSpeedRunHolder holder;
    public final int action;

    public SheetSpeedRunClick(SheetSpeedRunHolder sheetSpeedRunHolder, int id) {
        this.action = id;
        this.holder = sheetSpeedRunHolder;
    }

    @Override
    public void onClick(View view) {

        switch (action) {

            default: {
                Toggle toggle = (Toggle) holder.itemView.findViewById(R.id.sr_wifi_toggle);
                toggle.flip();
                ArgsHolder args = (ArgsHolder) holder.run.bundleHolder.options;
                ((Bundle) args.bundle).putBoolean("wifi", toggle.checked);
                return;
            }

            case 1: {
                com.google.android.gms.internal.appset.d_2 intentHelper = holder.run.host.speedRunController.directoryPicker;

                Dispatcher dispatcher = new Dispatcher(26, this);

                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);

                // The read, write, prefix and persistable grants ask for lasting access to the
                // chosen folder tree and everything under it.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

                intentHelper.g_2 = dispatcher;
                ((ActivityResultLauncher) intentHelper.d).launch(intent, null);

                return;
            }

            case 0: {
                SheetSpeedRun run = holder.run;

                int i = holder.getBindingAdapterPosition();

                // Asks the adapter to rebind this row at its current position.
                run.listAdapter.notifyItemChanged(i);
            }
        }

    }

}
