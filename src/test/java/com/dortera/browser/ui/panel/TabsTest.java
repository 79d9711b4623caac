/*
 * Exercises the tabs panel, its recover and group listings and the tab rows kept by tabController,
 * all through the live activity. The helpers open a PanelTabs through fragmentNav, find a card by
 * scrolling the list until its holder is bound, and tap controls on their visible words as a
 * finger would. Tabs are identified by string codes; a tab opened from code X gets X plus "." plus
 * the next number under X. The row field kill is 0 for an open tab, 1 after a close that can still
 * be undone or recovered, and 2 when recovery is off, as the assertions show. The restart test
 * closes the app and starts it again to check that pins, links and snapshots are kept.
 */
package com.dortera.browser.ui.panel;

import static com.dortera.browser.StartApp.idle;
import static com.dortera.browser.ui.sheet.Library.choose;
import static com.dortera.browser.ui.sheet.Library.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.panel.TabGroupHolder;
import app.panel.TabItemHolder;
import app.tabs.BundleHolder;
import app.tabs.TabEntry;
import app.tabs.TabItem;

import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.PanelManager$Code;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.core.surf.NoopPanelListener;
import com.dortera.browser.core.tabs.Tabs$Bulk;
import com.dortera.browser.core.tabs.Tabs$Type;
import com.dortera.browser.ui.space.SpacePanel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The tabs panel (PanelTabs), the tab commands (appset.d_2) and the tabs table (TabStore). */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

  /**
   * Clears the static sessions so each test starts without windows left by the previous one.
   */
  @After
  public void closeWindows() {
    BrowserProfiles.sessions.clear();
  }

  /**
   * Unchecked cast; callers index the result by tab code, and a missing key means no view is held
   * for that tab.
   */
  static Map<String, DorteraWebView> views(BrowserActivity window) {
    return (Map<String, DorteraWebView>) window.tabController.tabLookup.g_2;
  }

  /**
   * The active tab is identified by the page code of the view tabManager is showing.
   */
  static String active(BrowserActivity window) {
    return window.tabManager.tab.getPageCode();
  }

  /**
   * idle lets the open transaction commit before the panel registered under code is fetched and
   * required to be visible.
   */
  static PanelTabs panel(BrowserActivity window, PanelManager$Code code, Object listener) {
    window.fragmentNav.open(code, listener);
    idle();
    PanelTabs panel = (PanelTabs) window.fragmentNav.panels.get(code);
    assertTrue(panel.isVisible());
    return panel;
  }

  static PanelTabs tabsPanel(BrowserActivity window) {
    return panel(window, PanelManager$Code.TABS, new NoopPanelListener());
  }

  /** The codes the panel lists, in order (a group is listed by its uuid). */
  static List<String> listed(PanelTabs panel) {
    List<String> codes = new ArrayList<>();
    // A group's card carries its uuid as code, so the list mixes tab codes and group uuids.
    for (TabItem item : panel.tabsList) codes.add(item.code);
    return codes;
  }

  static RecyclerView.ViewHolder card(PanelTabs panel, String code) {
    // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the list
    // is scrolled there and idled first.
    int position = listed(panel).indexOf(code);
    panel.tabList.scrollToPosition(position);
    idle();
    return panel.tabList.findViewHolderForAdapterPosition(position);
  }

  /** A finger on the word of the panel's control {@code id}: the control itself when it is its word, else the text it holds. */
  public static void press(PanelTabs panel, int id) {
    // If control is itself a TextView the loop does not run and it is tapped directly; otherwise
    // its last direct TextView child is used, and deeper text is not searched.
    View control = panel.rootView.findViewById(id);
    View word = control;
    for (int i = 0; control instanceof ViewGroup && i < ((ViewGroup) control).getChildCount(); i++) {
      if (((ViewGroup) control).getChildAt(i) instanceof TextView) word = ((ViewGroup) control).getChildAt(i);
    }
    assertTrue("a word on " + control, word instanceof TextView);
    StartApp.tap(word);
  }

  /** A finger on a card's title: opens its tab or group, or picks it while picking. */
  public static void open(RecyclerView.ViewHolder card) {
    StartApp.tap(card.itemView.findViewById(R.id.title));
  }

  /** A finger on the word drawn over a card's close button. */
  static void close(RecyclerView.ViewHolder card) {
    // The close button's text sits on its parent row, found by the control_close_tab string.
    View row = (View) card.itemView.findViewById(R.id.tab_close).getParent();
    View word = StartApp.word(row, row.getContext().getString(R.string.control_close_tab));
    assertNotNull("no word on the close button", word);
    StartApp.tap(word);
  }

  /** The panel's new-tab button (ToolbarClickListener kind 4). */
  static String newTab(BrowserActivity window) {
    // The new tab becomes the shown one, so its code is read through active straight after the
    // press.
    press(tabsPanel(window), R.id.searchButton);
    return active(window);
  }

  static void enterSelectMode(BrowserActivity window, PanelTabs panel) {
    // historyButton opens the panel's menu, and choose picks the entry by its string resource.
    press(panel, R.id.historyButton); // the panel's "more" menu
    choose(window, R.string.tabs_option_select);
    assertTrue(panel.clientTabs.isActive());
  }

  static TabEntry row(BrowserActivity window, String code) {
    return window.tabController.getTab(code);
  }

  @Test
  public void thePanelListsTheTabsOpensANewOneAndSwitches() throws Exception {
    // The card title still shows the URL, since no page title has loaded yet.
    BrowserActivity window = StartApp.window("https://example.org/");
    String first = active(window);

    PanelTabs panel = tabsPanel(window);
    assertEquals(List.of(first), listed(panel));
    TabItemHolder card = (TabItemHolder) card(panel, first);
    assertEquals("https://example.org/", card.title.getText().toString());
    assertTrue(card.itemView.isSelected()); // the tab on show

    String second = newTab(window);
    assertFalse(panel.isAdded()); // the panel closes on a new tab
    assertEquals("dortera://home", shadowOf(views(window).get(second)).getLastLoadedUrl());
    assertEquals(2, window.tabController.countTabs(false));

    panel = tabsPanel(window);
    assertEquals(List.of(first, second), listed(panel));
    open(card(panel, first));
    assertEquals(first, active(window));
    assertFalse(panel.isAdded());
    // selection records the code of the tab opened from the panel.
    assertEquals(first, window.tabController.selection.get());
  }

  @Test
  public void aClosedTabCanBeUndoneThenRecoveredFromTheClosedList() throws Exception {
    BrowserActivity window = StartApp.window("https://example.org/");
    String first = active(window);
    String second = newTab(window);

    PanelTabs panel = tabsPanel(window);
    close(card(panel, second));
    assertEquals(List.of(first), listed(panel));
    // kill 1 means closed but still recoverable; the opener becomes the shown tab.
    assertEquals(1, row(window, second).kill);
    assertEquals(first, active(window)); // the opener takes over
    View undo = window.getUndoView();
    assertEquals(View.VISIBLE, undo.getVisibility());
    // Undo restores kill to 0, puts the view back in the map and the card back in its place in the
    // list.
    window.getUndoView().actionView.performClick();
    idle();
    assertEquals(0, row(window, second).kill);
    assertTrue(views(window).containsKey(second));
    assertEquals(List.of(first, second), listed(panel));

    close(card(panel, second));
    // Moving the main looper ten seconds ahead lets the undo offer expire while the panel stays
    // open.
    ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS); // the undo offer runs out
    assertEquals(View.GONE, undo.getVisibility());
    press(panel, R.id.historyButton);
    choose(window, R.string.tabs_option_recover);
    PanelTabs closed = (PanelTabs) window.fragmentNav.panels.get(PanelManager$Code.RECOVER_TABS);
    assertEquals(List.of(second), listed(closed));
    // In the recover listing a tap on a title picks the tab instead of opening it.
    open(card(closed, second)); // picks it
    assertTrue(closed.selectedCodes.contains(second));
    // In this listing ungroupButton reopens the picked tabs after a confirm dialog, then the
    // listing closes.
    press(closed, R.id.ungroupButton); // reopen the picked tabs
    confirm(window);
    assertFalse(closed.isAdded());
    assertEquals(0, row(window, second).kill);
    assertEquals(List.of(first, second), listed(panel));
  }

  @Test
  public void selectedTabsAreGroupedAndPinned() throws Exception {
    BrowserActivity window = StartApp.window("https://example.org/");
    String first = active(window);
    String second = newTab(window);
    String third = newTab(window);

    PanelTabs panel = tabsPanel(window);
    enterSelectMode(window, panel);
    open(card(panel, second));
    open(card(panel, third));
    press(panel, R.id.pinButton); // what to do with the selection
    choose(window, R.string.tabs_pick_group);
    // Grouping gives both picked tabs one shared uuid that differs from the unpicked tab's.
    String group = row(window, second).uuid;
    assertEquals(group, row(window, third).uuid);
    assertFalse(group.equals(row(window, first).uuid));
    assertEquals(2, listed(panel).size()); // one row for the group, one for the other tab
    assertTrue(listed(panel).containsAll(List.of(group, first)));
    TabGroupHolder groupCard = (TabGroupHolder) card(panel, group);
    assertEquals(List.of(second, third), groupCard.codes);
    // The group card's title is the tabs_count plural for its two tabs.
    assertEquals(window.getResources().getQuantityString(R.plurals.tabs_count, 2, 2), groupCard.title.getText().toString());

    // Nothing is picked any more, yet the selection bar stays: Back closes the panel, opened again it has its main bar.
    press(panel, R.id.createTabButton);
    assertFalse(panel.isAdded());
    panel = tabsPanel(window);
    enterSelectMode(window, panel);
    // Select mode is entered again because the panel was closed and reopened.
    open(card(panel, first));
    press(panel, R.id.pinButton);
    choose(window, R.string.tabs_pick_pin);
    assertTrue(row(window, first).keep);
    ((TabItemHolder) card(panel, first)).updatePinIcon();
    assertTrue(((TabItemHolder) card(panel, first)).pinned);

    // The group card opens the group's own listing.
    press(panel, R.id.createTabButton); // back: the picking ends
    // createTabButton acts as Back here: one press ends picking, the earlier press with nothing
    // picked closed the panel.
    assertFalse(panel.clientTabs.isActive());
    // Tapping a group card opens the GROUP_TABS listing with the group's tabs in order.
    open(card(panel, group));
    PanelTabs inGroup = (PanelTabs) window.fragmentNav.panels.get(PanelManager$Code.GROUP_TABS);
    assertTrue(inGroup.isVisible());
    assertEquals(List.of(second, third), listed(inGroup));
  }

  @Test
  public void aPageOpensChildTabsAndBackgroundTabs() throws Exception {
    BrowserActivity window = StartApp.window("https://example.org/");
    DorteraWebView parent = window.tabManager.tab;
    String code = parent.getPageCode();

    // The page opens a window (target=_blank, window.open): the engine asks the chrome client.
    WebView.WebViewTransport transport = parent.new WebViewTransport();
    // The transport rides as the message's obj on a main-looper handler; the arguments are
    // isDialog false and isUserGesture true.
    Message request = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
    assertTrue(parent.chromeClient.onCreateWindow(parent, false, true, request));
    idle();
    // The first child of a tab takes ".1" after the opener's code.
    String child = code + ".1";
    assertEquals(child, active(window));
    // Identity check: the WebView handed back through the transport must be the new tab's own
    // view.
    assertTrue(transport.getWebView() == views(window).get(child)); // the page's window is the new tab
    assertEquals(code, views(window).get(child).getFromCode());

    // "Open in background" (the context menu's command): the tab is made, not shown.
    Bundle link = new Bundle();
    link.putString("link", "https://example.org/later");
    link.putString("from", code);
    link.putBoolean("background", true);
    link.putBoolean("group", true);
    // The bundle goes in wrapped in a BundleHolder; afterwards the child is still shown and the
    // new tab code ".2" has no active view.
    window.tabController.tabLookup.h(new BundleHolder(link));
    idle();
    // ".2" because ".1" is already taken by the window the page opened.
    String later = code + ".2";
    assertEquals(child, active(window));
    assertEquals("https://example.org/later", row(window, later).link);
    assertEquals(row(window, code).uuid, row(window, later).uuid); // grouped with its opener
    assertFalse(views(window).get(later).isActive());
  }

  @Test
  public void theTabsTheirPinsGroupsAndSnapshotsAreRestoredAtTheNextStart() throws Exception {
    BrowserActivity window = StartApp.window("https://example.org/");
    DorteraWebView first = window.tabManager.tab;
    // A history entry plus onPageFinished gives the tab a loaded page, and settle lets the
    // snapshot files be written.
    shadowOf(first).pushEntryToHistory("https://example.org/");
    shadowOf(first).getWebViewClient().onPageFinished(first, "https://example.org/"); // snapshot
    StartApp.settle();
    String firstCode = first.getPageCode();
    String second = newTab(window);
    SpacePanel bar = window.spaceManager;
    window.tabManager.toolbarActions.titleText.performClick();
    bar.editor.setText("example.net/");
    bar.load(bar.editor.getText().toString());
    DorteraWebView secondView = window.tabManager.tab;
    shadowOf(secondView).pushEntryToHistory("http://example.net/");
    shadowOf(secondView).getWebViewClient().onPageFinished(secondView, "http://example.net/");
    StartApp.settle();
    ArrayList<String> pin = new ArrayList<>(List.of(firstCode));
    window.tabController.applyBulk(Tabs$Bulk.PIN, pin, false);
    // Snapshot files are named by tab code inside tabsDir, one with .snap and one with .bmap.
    assertTrue(new File(window.tabController.tabsDir, firstCode + ".snap").exists());
    assertTrue(new File(window.tabController.tabsDir, firstCode + ".bmap").exists());
    StartApp.close();

    // Started with no URL, so the restored tabs decide what is shown.
    window = StartApp.window(null);
    assertEquals(second, active(window)); // the tab used last
    assertEquals("http://example.net/", window.tabManager.tab.getUrl());
    assertFalse(views(window).containsKey(firstCode)); // loaded only when shown
    assertTrue(row(window, firstCode).keep);
    assertEquals("https://example.org/", row(window, firstCode).link);

    PanelTabs panel = tabsPanel(window);
    assertEquals(List.of(firstCode, second), listed(panel));
    TabItemHolder card = (TabItemHolder) card(panel, firstCode);
    // The thumbnail is loaded off the main thread, so settle runs before its drawable is checked.
    StartApp.settle(); // the thumbnail is read and scaled off the main thread
    assertNotNull(card.thumbnail.getDrawable()); // the snapshot's picture
    open(card);
    assertEquals(firstCode, active(window));
    assertEquals("https://example.org/", window.tabManager.tab.getUrl()); // its page, from the snapshot
  }

  @Test
  public void aChildTakesTheNextNumberUnderItsOpener() throws Exception {
    BrowserActivity window = StartApp.window("https://example.org/");
    String parent = active(window);
    // The opener already has children 1 and 3 (3 with a child of its own).
    for (String spot : new String[] {parent + ".1", parent + ".3", parent + ".3.1"}) {
      // Rows are written straight into the tabs table to give the opener children .1 and .3, and a
      // grandchild .3.1.
      android.content.ContentValues values = new android.content.ContentValues();
      values.put("code", spot);
      values.put("uuid", "u" + spot);
      values.put("spot", spot);
      values.put("link", "https://example.org/" + spot);
      values.put("name", "");
      values.put("inco", 0);
      values.put("keep", 0);
      values.put("kill", 0);
      values.put("unix", 0);
      window.tabController.getWritableDatabase().insert("tabs", null, values);
    }
    // The new child gets one more than the highest direct child number: children 1 and 3 give 4,
    // the gap at 2 is not reused and .3.1 does not count.
    window.tabController.tabLookup.j("https://example.org/next", parent);
    idle();
    assertEquals(parent + ".4", active(window));
  }

  @Test
  public void aPinnedTabsCloseButtonUnpinsIt() throws Exception {
    BrowserActivity window = StartApp.window("https://example.org/");
    String first = active(window);
    String second = newTab(window);
    // Pinned through applyBulk, so the first close only unpins (keep false, kill 0) and the second
    // really closes (kill 1).
    window.tabController.applyBulk(Tabs$Bulk.PIN, new ArrayList<>(List.of(second)), false);
    PanelTabs panel = tabsPanel(window);
    close(card(panel, second));
    assertFalse(row(window, second).keep);
    assertEquals(0, row(window, second).kill);
    close(card(panel, second));
    assertEquals(1, row(window, second).kill);
    assertEquals(first, active(window));
  }

  @Test
  public void withoutRecoveryAClosedTabIsGoneForGood() throws Exception {
    BrowserActivity window = StartApp.window("https://example.org/");
    // With tabs-recovery-mode "0", a closed tab gets kill 2 and the recover listing shows nothing.
    window.configStore.put("tabs-recovery-mode", "0");
    String second = newTab(window);
    window.tabController.tabLookup.close(second, true);
    idle();
    assertEquals(2, row(window, second).kill);
    // The recover listing is opened here with an AlwaysAllowCondition as its listener instead of
    // the NoopPanelListener used by tabsPanel.
    PanelTabs closed = panel(window, PanelManager$Code.RECOVER_TABS, new AlwaysAllowCondition());
    assertTrue(listed(closed).isEmpty());
  }
}
