/*
 * Drives the find panel, where the user types a URL or search term, sees suggestion rows and opens
 * a result in the current tab. The constructor inflates the panel, hidden, into the activity's
 * view and wires the list, its adapter and touch handling, the editor's text and key listeners,
 * the header buttons, and the clipboard and theme observers. show reads the clipboard into an
 * observable, records the tab and its user agent, and reveals the panel. load turns the typed text
 * into a magnet submission, a URL or a search-engine link and then hides the panel. The items
 * list, clipboard observable and thumbnail cache are shared with the adapter and the row holders.
 */
package com.dortera.browser.ui.space;

import androidx.databinding.ObservableField;
import app.background.AppUtils;
import app.dialog.TextChangeWatcher;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.ff;
import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.Search$Engine;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.ui.sheet.SheetItemTouchCallback;
import com.dortera.browser.ui.sheet.SheetTask;
import com.dortera.browser.ui.view.Editor;
import com.dortera.browser.ui.view.FindIcon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SpacePanel {
    public final BrowserActivity context;
    public DorteraWebView currentTab;
    public String userAgent;
    /**
     * Passed to each HighlightTask that setTextAsync submits; the array is taken as it stands at
     * submission time.
     */
    public String[] words;
    /**
     * Reusable case-insensitive matchers: each check calls reset with new input, so one matcher
     * must not serve two threads at once.
     */
    public final Matcher urlPattern;
    public final Matcher domainPattern;
    public final Matcher schemePattern;
    public final SpaceAdapter adapter;
    public final Editor editor;
    /**
     * Trimmed clipboard text or null; readClipboard writes it and the clipboard row and applyItem
     * read it.
     */
    public final androidx.databinding.ObservableField clipboardText;
    public final ClipboardManager clipboard;
    /**
     * Single thread, so submitted tasks run one after another.
     */
    public final ExecutorService executor;
    public final Handler handler;
    /**
     * Rows shown by the adapter, in display order; FindType entries stand for the clipboard row
     * and the current-tab row.
     */
    public final ArrayList items;
    public String locale;
    public final View root;
    /**
     * Thumbnail bytes keyed by image URL; the adapter reads the map under its own lock.
     */
    public final HashMap thumbnailCache;
    public final RecyclerView list;
    /**
     * Optional extra check for bare domains; while it is null, isUrl accepts only what urlPattern
     * matches.
     */
    public Matcher hostMatcher;
    public String query = "";
    public final ArrayList results;
    public final FindIcon searchIcon;
    public final ImageView iconView;
    public final View leftButton;
    public final View rightButton;

    public SpacePanel(BrowserActivity browserActivity) {
        this.context = browserActivity;
        this.items = new ArrayList();
        this.results = new ArrayList();
        this.thumbnailCache = new HashMap();
        this.executor = Executors.newSingleThreadExecutor();
        this.handler = new Handler(Looper.getMainLooper());
        androidx.databinding.ObservableField clipObservable = new androidx.databinding.ObservableField();
        this.clipboardText = clipObservable;
        this.clipboard = (ClipboardManager) browserActivity.getSystemService("clipboard");
        this.urlPattern = Pattern.compile("(^[a-z]+\\:\\/\\/.+|^[a-z0-9\\-\\_\\.]+\\.([a-z]{2,}|xn\\-\\-[a-z0-9\\-]+)\\/.*|^[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}(\\/.*)?)$", 2).matcher("");
        // Bare domain with no path, such as example.com; isUrl accepts it only when hostMatcher
        // matches it too.
        this.domainPattern = Pattern.compile("^[a-z0-9\\-\\_\\.]+\\.([a-z]{2,}|xn\\-\\-[a-z0-9\\-]+)$", 2).matcher("");
        this.schemePattern = Pattern.compile("^[a-z]+\\:\\/\\/.+$", 2).matcher("");
        try {
            // Builds a language-country tag, so en and US give en-US; if any step throws, locale
            // stays null.
            Locale locale2 = Locale.getDefault();
            Objects.requireNonNull(locale2);
            String language = locale2.getLanguage();
            Objects.requireNonNull(language);
            String country = locale2.getCountry();
            Objects.requireNonNull(country);
            this.locale = language + "-" + country;
        } catch (Exception unused) {
        }
        BrowserActivity browserActivity2 = this.context;
        // Inflated attached to the activity's view and then made invisible, so the panel exists
        // from the start and show only changes its visibility.
        this.root = ThemeSwitcher.inflate(browserActivity2, R.layout.space_find, browserActivity2.getDorteraView(), true);
        RecyclerView recyclerView2 = this.root.findViewById(R.id.space_list);
        this.list = recyclerView2;
        // Vertical and not reversed.
        recyclerView2.setLayoutManager(new LinearLayoutManager(browserActivity, 1, false));
        SpaceAdapter spaceAdapter = new SpaceAdapter(this);
        this.adapter = spaceAdapter;
        this.list.setAdapter(spaceAdapter);
        new ItemTouchHelper(new SheetItemTouchCallback(1, this)).attachToRecyclerView(this.list);
        this.root.setVisibility(4);
        this.searchIcon = (FindIcon) this.root.findViewById(R.id.space_find_search_icon);
        this.iconView = (ImageView) this.root.findViewById(R.id.space_find_image_icon);
        this.leftButton = this.root.findViewById(R.id.space_find_left_button);
        this.rightButton = this.root.findViewById(R.id.space_find_right_button);
        this.root.findViewById(R.id.find_header).setOnClickListener(new SearchBarClickListener(this, 0));
        this.rightButton.setOnClickListener(new SearchBarClickListener(this, 1));
        this.root.findViewById(R.id.find_row_fourth).setOnClickListener(new SearchBarClickListener(this, 2));
        this.root.findViewById(R.id.space_voice_input).setOnClickListener(new SearchBarClickListener(this, 3));
        Editor editor3 = (Editor) this.root.findViewById(R.id.space_find_edittext);
        this.editor = editor3;
        editor3.addTextChangedListener(new TextChangeWatcher(this));
        this.editor.setOnKeyListener(new SearchKeyListener(this));
        this.context.themeHelper.colorObservable.addOnPropertyChangedCallback(new ClipSuggestionObserver(this, 1));
        new SuggestionLoader(this);
        new ff(2, this, browserActivity).start();
        // Registered on the same observable that readClipboard sets, so a read that changes the
        // value notifies this observer.
        clipObservable.addOnPropertyChangedCallback(new ClipSuggestionObserver(this, 0));
    }

    public final boolean hide() {
        // Returns false when the panel is already hidden, so onBack and close report that nothing
        // was closed.
        if (!isShown()) {
            return false;
        }
        this.context.utils.hideKeyboard(this.editor);
        // INVISIBLE keeps the layout in place, and isShown treats it as hidden.
        this.root.setVisibility(4);
        return true;
    }

    public final boolean isUrl(String str) {
        if (str == null) {
            return false;
        }
        // Full URL forms pass at once. A bare domain passes only when hostMatcher exists and also
        // matches, and any exception from this check counts as not a URL.
        if (this.urlPattern.reset(str).matches()) {
            return true;
        }
        try {
            if (this.hostMatcher == null || !this.domainPattern.reset(str).matches() || !this.hostMatcher.reset(str).matches()) {
                return false;
            }
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    public final void load(String str) {
        DorteraWebView dorteraWebView = this.context.tabManager.tab;
        this.currentTab = dorteraWebView;
        // With no current tab the method returns without loading and without hiding. Otherwise
        // currentTab is refreshed, because the active tab may have changed since show.
        if (dorteraWebView == null) {
            return;
        }
        String str2 = null;
        if (str != null) {
            // Trimming comes before every test, so leading spaces cannot hide a magnet link or a
            // URL.
            String trim = str.trim();
            // Magnet links go to the speedrun controller together with the current tab's incognito
            // flag instead of loading in the tab; the panel hides and the method returns.
            if (trim.startsWith("magnet:")) {
                BrowserActivity browserActivity = this.context;
                browserActivity.speedrunController.submit(new com.google.android.gms.internal.appset.d_2(browserActivity, trim, "find", Boolean.valueOf(this.currentTab.incognito)), true);
                hide();
                return;
            }
            String str3;
            if (isUrl(trim)) {
                synchronized (this.schemePattern) {
                    if (this.schemePattern.reset(trim).matches()) {
                        str3 = trim;
                    } else {
                        str3 = "http://".concat(trim);
                    }
                }
            } else {
                str3 = null;
            }
            if (str3 == null) {
                // Text that is not a URL becomes a search link from the engine held in the
                // session's observable; with no engine set, nothing loads.
                Search$Engine search$Engine = (Search$Engine) ((androidx.databinding.ObservableField) this.context.sessionTask.d).get();
                if (search$Engine != null) {
                    str2 = search$Engine.link(trim);
                }
            } else {
                str2 = str3;
            }
        }
        // A null input or a missing engine skips loading, but the panel still hides.
        if (str2 != null) {
            this.currentTab.loadUrl(str2);
        }
        hide();
    }

    public final void readClipboard() {
        String trim;
        androidx.databinding.ObservableField clipObservable = this.clipboardText;
        try {
            // Only the first clip item counts, and its text is trimmed. No clip, no items, null
            // text (through requireNonNull), blank text or any exception all give null.
            if (this.clipboard.hasPrimaryClip()) {
                ClipData primaryClip = this.clipboard.getPrimaryClip();
                Objects.requireNonNull(primaryClip);
                if (primaryClip.getItemCount() > 0) {
                    CharSequence text = primaryClip.getItemAt(0).getText();
                    Objects.requireNonNull(text);
                    trim = text.toString().trim();
                    if (trim.isEmpty()) {
                        trim = null;
                    }
                } else {
                    trim = null;
                }
            } else {
                trim = null;
            }
        } catch (Exception unused) {
            trim = null;
        }
        // Setting the observable notifies its callbacks when the value changes, including the
        // clipboard observer added in the constructor.
        clipObservable.set(trim);
    }

    public final boolean isShown() {
        // Only VISIBLE counts as shown; the INVISIBLE state that hide uses does not.
        return this.root.getVisibility() == 0;
    }

    public final void show() {
        DorteraWebView dorteraWebView = this.context.tabManager.tab;
        this.currentTab = dorteraWebView;
        // Without a current tab, show leaves the panel as it is.
        if (dorteraWebView != null) {
            // The clipboard is read on every show, so the clipboard row reflects the current
            // content.
            readClipboard();
            this.userAgent = this.currentTab.getSettings().getUserAgentString();
            this.root.setVisibility(0);
            this.editor.setHint(R.string.hint_search_url);
            this.editor.setTag(R.id.image_url, "clear");
            // Clearing the text goes through the editor's TextChangeWatcher like any other edit.
            this.editor.setText("");
            AppUtils.postDelayed2(new SheetTask(12, this));
        }
    }

    public static void updateIcon(SpacePanel spacePanel, Integer num) {
        // Null shows the search icon and hides the image view; a resource id does the reverse and
        // sets that drawable on the image view.
        spacePanel.searchIcon.setVisibility(num == null ? 0 : 8);
        spacePanel.iconView.setVisibility(num != null ? 0 : 8);
        if (num != null) {
            spacePanel.iconView.setImageResource(num.intValue());
        }
    }

    // Names the window code uses (core): isOpen/isActive = isShown, onBack/close = hide.

    public final boolean isOpen() {
        return isShown();
    }

    public final boolean isActive() {
        return isShown();
    }

    public final boolean onBack() {
        return hide();
    }

    public final boolean close() {
        return hide();
    }

    /** Opens the panel, or closes it when it is open. */
    public final void toggle() {
        if (isShown()) {
            hide();
        } else {
            show();
        }
    }
}
