/*
 * Holds one row of the torrent sheet or the header row of a context menu, with the type code
 * choosing the layout and how bind fills the title. The SheetTorrent constructor uses type 1 for
 * the failure row, 2 for the waiting row and any other value for the options row, which registers
 * itself as the sheet's sheetHolder and wires three TorrentClickListeners. The PanelContextMenu
 * constructor always uses type 3, which bind handles in its default case by showing the menu's
 * item at that position.
 */
package com.dortera.browser.ui.sheet;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.panel.PanelContextMenu;

import binding.Bindable;
import torrent.Args;
import app.download.TorrentUtils;
import app.background.AppUtils;

public final class SheetItemHolder extends RecyclerView.ViewHolder implements Bindable {

    public final androidx.fragment.app.Fragment host;
    public final TextView titleView;

    public final int type;

    public SheetItemHolder(SheetTorrent torrent, ViewGroup parent, int type) {
        super(ThemeSwitcher.inflate(torrent.hostActivity,
                type == 1? R.layout.element_torrent_fail :
                type == 2? R.layout.element_torrent_wait :
                R.layout.element_torrent_conf, parent, false));
        this.type = type;
        host = torrent;
        switch (type) {
            case 1:
                titleView = itemView.findViewById(R.id.label);
                break;


            case 2:
                titleView = itemView.findViewById(R.id.label);
                break;

            default:
                // Registering here lets the start row's checks reach this row's views later, such
                // as the total_size view shaken when no file is selected.
                torrent.sheetHolder = this;
                itemView.setClipToOutline(true);

                titleView = itemView.findViewById(R.id.selection);
                itemView.findViewById(R.id.downloadButton).setOnClickListener(new TorrentClickListener(this, 0));
                // wifi
                itemView.findViewById(R.id.wifiLayout).setOnClickListener(new TorrentClickListener(this, 1));
                // torrent-sequential-download
                itemView.findViewById(R.id.seqLayout).setOnClickListener(new TorrentClickListener(this, 2));
                break;
        }
    }

    public SheetItemHolder(PanelContextMenu host, ViewGroup parent) {
        super(ThemeSwitcher.inflate(host.activity,
                R.layout.element_context_menu_head, parent, false));
        this.host = host;
        type = 3;
        // The title view comes from the data binding already attached to the inflated view, cast
        // to LabelBinding.
        titleView = ((app.ui.binding.LabelBinding) androidx.databinding.DataBindingUtil.getBinding(itemView)).labelView;
    }

    @Override
    public void bind(int position) {
        int titleId = 0;
        String title;
        switch (type) {
            case 0:
                titleView.setText(getTitleText());
                break;

            case 1:
                // A link starting with magnet: gets the magnet label; any other link is labelled
                // as a torrent.
                titleId = ((SheetTorrent) host).link.startsWith("magnet:")?
                        R.string.magnet_link : R.string.torrent_link;
                titleView.setText(titleId);
                break;

            case 2:
                titleId = ((SheetTorrent) host).link.startsWith("magnet:")?
                        R.string.magnet : R.string.torrent;
                titleView.setText(titleId);
                break;

            default:
                title = (String) ((PanelContextMenu) host).items.get(position);
                titleView.setText(title);
                break;
        }
    }

    /**
     * Builds the selection summary from computeSelection: an atomType of 0 gives the nothing
     * string; when atomType equals minHeaderSize the fileS plural is picked by atomType; otherwise
     * xInYFiles is picked by minHeaderSize and receives the formatted atomSize, atomType and
     * minHeaderSize in that order. For example, atomType 3 with minHeaderSize 3 takes the fileS
     * form for 3, while atomType 2 with minHeaderSize 5 takes the xInYFiles form for 5 with
     * arguments size, 2, 5.
     */
    public String getTitleText() {
        SheetTorrent torrent = (SheetTorrent) host;
        Args args = TorrentUtils.computeSelection(torrent.torrentHandle, torrent.selectedPath);
        if (args.atomType == 0) return torrent.hostActivity.getString(R.string.nothing);
        else
        if (args.atomType == args.minHeaderSize) {
            int taskId = R.plurals.fileS;
            return torrent.hostActivity.getResources().getQuantityString(taskId,
                    args.atomType, AppUtils.formatFileSize(1024, args.atomSize), args.atomType);
        } else return torrent.hostActivity.getResources().getQuantityString(
                R.plurals.xInYFiles, args.minHeaderSize,
                AppUtils.formatFileSize(1024, args.atomSize), args.atomType, args.minHeaderSize);
    }
}
