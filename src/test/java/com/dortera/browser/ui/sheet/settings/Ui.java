package com.dortera.browser.ui.sheet.settings;

import static com.dortera.browser.StartApp.idle;
import static com.dortera.browser.StartApp.row;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.BaseFragment;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.PanelManager$Code;
import com.dortera.browser.core.surf.ActivityHolder;

/** Taps through the window the way a user does: the options panel, its rows, a sheet's list rows. */
final class Ui {

  /** Opens the options panel as the menu button does and returns its list. */
  static RecyclerView options(BrowserActivity window) {
    window.fragmentNav.open(PanelManager$Code.OPTIONS, new ActivityHolder(window.tabManager.tab));
    idle();
    BaseFragment panel = window.fragmentNav.panels.get(PanelManager$Code.OPTIONS);
    return panel.rootView.findViewById(R.id.list);
  }

  /** The n-th tile of the options panel's PLUG strip (0 settings, 1 burn, 2 theme) is tapped at its word. */
  static void plug(BrowserActivity window, int n) {
    View strip = row(options(window), 3).itemView; // USER, HOME or TOOL, MORE, PLUG
    int[] words = {R.string.vpn_settings, R.string.vanish_burn_title, R.string.text_dark_theme_disabled};
    View word = StartApp.word(strip, window.getString(words[n]));
    assertNotNull("PLUG word shown", word);
    StartApp.tap(word);
  }

  static void layout(View view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 1080, 4000);
    idle();
  }

  static <T extends BaseSheetFragment> T sheet(BrowserActivity window, Class<T> cls) {
    T sheet = (T) window.surfaceHelper.find(cls);
    assertNotNull(cls.getSimpleName() + " open", sheet);
    return sheet;
  }

  /** The holder at adapter position {@code position}, scrolled into view and laid out. */
}
