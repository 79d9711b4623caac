package androidx.databinding;

import app.core.TaggedHolder;

import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.core.surf.GestureController;
import com.dortera.browser.core.surf.NavBarController;
import com.dortera.browser.core.surf.PageViewHolder;
import com.dortera.browser.core.surf.ShortcutBar;
import com.dortera.browser.ui.element.options.OptionsPanelHolder;
import com.dortera.browser.ui.sheet.BrowserRowHolder;
import com.dortera.browser.ui.sheet.SheetTorrentSelector;

/**
 * The app's property-changed callback; kind tells what owner is and what a change does there:
 * 2 the bars of a GestureController moved, 3 the theme changed under a tab (DorteraWebView), 4 and
 * 5 the theme changed under the pull-down bar (ShortcutBar) or the shortcut bar (NavBarController),
 * 6 the selected shortcut changed (PageViewHolder), 7 the page of the options panel changed,
 * 8 a profile's size is known (BrowserRowHolder), 9 the torrent file selection changed, 10 the
 * torrent folder changed (TaggedHolder kind 16).
 */
public final class o_2 extends Observable.OnPropertyChangedCallback {

    public final int kind;
    public final Object owner;

    public o_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        switch (kind) {
            case 2: {
                // The shortcut menu rides on the bottom bar.
                GestureController gestures = (GestureController) owner;
                gestures.host.navigationHandler.panel.setTranslationY(gestures.footer.getTranslationY());
                break;
            }
            case 3:
                ((DorteraWebView) owner).applyDarkMode();
                break;
            case 4:
                ((ShortcutBar) owner).applyTheme();
                break;
            case 5:
                ((NavBarController) owner).updateColors();
                break;
            case 6:
                ((PageViewHolder) owner).updateScale();
                break;
            case 7:
                ((OptionsPanelHolder) owner).bind(0);
                break;
            case 8:
                ((BrowserRowHolder) owner).bindSize();
                break;
            case 9:
                ((SheetTorrentSelector) owner).updateSummary();
                break;
            case 10:
                ((TaggedHolder) owner).rebuildFolderList();
                break;
            default:
                break;
        }
    }
}
