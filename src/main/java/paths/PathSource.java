package paths;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dortera.browser.ui.sheet.SheetListAdapter;
import com.dortera.browser.ui.sheet.SheetTorrentSelector;
import com.dortera.browser.ui.view.SheetList;

import java.util.ArrayList;

/**
 * The folder path bar of the torrent file picker: one entry per level of the open folder, from
 * the root ("/files") down to it, for example "/files", "/files/A", "/files/A/B". It follows the
 * sheet's pathSelection; a tap on an entry opens that level (RowClickListener kind 4).
 */
public final class PathSource extends Observable.OnPropertyChangedCallback {
    public final SheetTorrentSelector sheet;
    public final SheetList list;
    public final ArrayList items = new ArrayList();
    public final SheetListAdapter adapter;

    public PathSource(SheetTorrentSelector sheet, SheetList list) {
        this.sheet = sheet;
        this.list = list;
        adapter = new SheetListAdapter(11, this);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(sheet.host, LinearLayoutManager.HORIZONTAL, false));
        sheet.pathSelection.addOnPropertyChangedCallback(this);
        onPropertyChanged(sheet.pathSelection, 0);
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        items.clear();
        String path = (String) sheet.pathSelection.get();
        if (path != null) {
            int from = path.startsWith("/") ? 1 : 0;
            int slash;
            while ((slash = path.indexOf('/', from)) != -1) {
                items.add(path.substring(0, slash));
                from = slash + 1;
            }
            items.add(path);
        }
        adapter.notifyDataSetChanged();
        if (!items.isEmpty()) {
            list.scrollToPosition(items.size() - 1);
        }
    }
}
