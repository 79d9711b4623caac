/*
 * Shared steps for the sheet tests, each driving the UI as a user would and then calling idle() so
 * posted work finishes before the next assertion. visit() loads a page and reports it through the
 * tab's WebView client. options() opens the options panel, and more() and tool() find rows in that
 * panel to open a sheet or run a page tool. shown() and dialog() look up the resulting fragments,
 * while choose(), prompt() and confirm() answer popup menus, the text prompt and the confirmation
 * dialog. A helper that cannot find its target throws AssertionError naming what was missing.
 */
package com.dortera.browser.ui.sheet;

import static com.dortera.browser.StartApp.idle;
import static com.dortera.browser.StartApp.row;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.SearchDialog;
import app.dialog.ToggleDialog;

import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.BaseFragment;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.PanelManager$Code;
import com.dortera.browser.core.surf.ActivityHolder;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.ui.element.options.MenuHolder;
import com.dortera.browser.ui.element.options.ToolAdapter;

import org.robolectric.RuntimeEnvironment;

/** What the library tests tap: the window, the options panel's rows, lists, popup menus, confirmations. */
public final class Library {
  private Library() {}

  /** The page is visited in the tab on show: the engine reports it to the tab's client. */
  static void visit(BrowserActivity window, String url) {
    DorteraWebView tab = window.tabManager.tab;
    tab.loadUrl(url);
    // The history entry and the doUpdateVisitedHistory call make the tab's client react as it
    // would to a real visit; loadUrl alone only records the URL in the shadow.
    shadowOf(tab).pushEntryToHistory(url);
    shadowOf(tab).getWebViewClient().doUpdateVisitedHistory(tab, url, false);
    idle();
  }

  /** Opens the options panel as the toolbar's menu control does. */
  static BaseFragment options(BrowserActivity window) {
    // The panel is opened through the navigator with the current tab wrapped in an ActivityHolder,
    // then read back from the panels map; the visibility check fails early if opening did not take
    // effect.
    window.fragmentNav.open(PanelManager$Code.OPTIONS, new ActivityHolder(window.tabManager.tab));
    idle();
    BaseFragment panel = window.fragmentNav.panels.get(PanelManager$Code.OPTIONS);
    assertTrue(panel.isVisible());
    return panel;
  }

  /** Taps the options panel's "more" tile at this position (history, bookmarks, downloads, pages). */
  public static <T extends BaseSheetFragment> T more(BrowserActivity window, int position, Class<T> sheet) {
    RecyclerView list = options(window).rootView.findViewById(R.id.list);
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      // Rows outside the viewport have no view holder, so each position is scrolled to and laid
      // out before findViewHolderForAdapterPosition is called.
      list.scrollToPosition(i);
      idle();
      RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
      // The tiles row is the MenuHolder whose kind is 1. position indexes its inner list; the
      // tests use 0 for history, 1 for bookmarks and 3 for saved pages.
      if (row instanceof MenuHolder && ((MenuHolder) row).kind == 1) {
        RecyclerView tiles = row.itemView.findViewById(R.id.list);
        StartApp.tap(tiles.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iconItemLabelView));
        return shown(window, sheet);
      }
    }
    throw new AssertionError("no more row");
  }

  /** Taps the options panel's page tool of this name (Tool$Action: BOOKMARK, SPEED_DIAL, SAVE_PAGE ...). */
  static BaseFragment tool(BrowserActivity window, String action) {
    BaseFragment panel = options(window);
    RecyclerView list = panel.rootView.findViewById(R.id.list);
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      RecyclerView.ViewHolder row = row(list, i);
      // The tools row is a ToolAdapter. The action is matched against each visible action's string
      // form, the last match wins, and position stays -1 when nothing matches.
      if (row instanceof ToolAdapter) {
        ToolAdapter tools = (ToolAdapter) row;
        int position = -1;
        for (int j = 0; j < tools.visibleActions.size(); j++) {
          if (String.valueOf(tools.visibleActions.get(j)).equals(action)) position = j;
        }
        row((RecyclerView) tools.itemView.findViewById(R.id.list), position).itemView.performClick();
        idle();
        return panel;
      }
    }
    throw new AssertionError("no tools row");
  }

  static <T extends BaseSheetFragment> T shown(BrowserActivity window, Class<T> sheet) {
    // surfaceHelper.find looks the sheet up by its class; it must exist and its dialog must be
    // showing.
    Object fragment = window.surfaceHelper.find(sheet);
    assertNotNull(sheet.getSimpleName() + " is open", fragment);
    assertTrue(((BaseSheetFragment) fragment).getDialog().isShowing());
    return sheet.cast(fragment);
  }

  /** Taps the row with this text in the popup menu shown last. */
  public static void choose(BrowserActivity window, int title) {
    // Uses the newest popup the shadow application recorded, so choose() must follow the tap that
    // opened the menu.
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    if (!click((ViewGroup) popup.getContentView(), window.getString(title))) throw new AssertionError("no menu row " + window.getString(title));
    idle();
  }

  /**
   * Searches depth-first, looking into nested groups before checking a child's own text; the first
   * TextView whose text equals the label wins.
   */
  private static boolean click(ViewGroup group, String text) {
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      if (child instanceof ViewGroup && click((ViewGroup) child, text)) return true;
      if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
        // The label itself is often not clickable, so the click goes to its nearest clickable
        // ancestor, or to the topmost View parent if none is clickable.
        View row = child;
        while (!row.isClickable() && row.getParent() instanceof View) row = (View) row.getParent();
        row.performClick();
        return true;
      }
    }
    return false;
  }

  /**
   * Lets pending work finish first, so a dialog that was just shown is committed, then returns the
   * first added fragment of that type.
   */
  static <T extends Fragment> T dialog(BrowserActivity window, Class<T> type) {
    idle();
    for (Fragment fragment : window.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(fragment) && fragment.isAdded()) return type.cast(fragment);
    }
    throw new AssertionError("no " + type.getSimpleName());
  }

  /** Types into the prompt shown last (SearchDialog) and confirms. */
  static void prompt(BrowserActivity window, String text) {
    SearchDialog prompt = dialog(window, SearchDialog.class);
    prompt.searchField.setText(text);
    prompt.getView().findViewById(R.id.box_input_field_confirm_icon).performClick();
    idle();
  }

  /**
   * Taps the save button of the first ToggleDialog among the activity's fragments, and fails if
   * there is none.
   */
  public static void confirm(BrowserActivity window) {
    idle();
    for (Fragment fragment : window.getSupportFragmentManager().getFragments()) {
      if (fragment instanceof ToggleDialog) {
        fragment.getView().findViewById(R.id.saveButton).performClick();
        idle();
        return;
      }
    }
    throw new AssertionError("no confirmation");
  }
}
