/*
 * Options sheet tied to one tab. onCreate takes the tab from OptionsArgs and adds a TabListener to
 * it, and onDestroyView removes that same listener. onViewCreated adds three section types to
 * items and shows them in a vertical list. The first section is HOME when the tab's current URL is
 * the home URL, and TOOL otherwise.
 */
package com.dortera.browser.ui.sheet;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dortera.browser.R;
import com.dortera.browser.core.Browser;
import com.dortera.browser.core.SheetFragment;
import com.dortera.browser.core.tab.OptionsArgs;
import com.dortera.browser.core.tab.Tab;
import com.dortera.browser.ui.element.options.OptionsView;
import com.dortera.browser.ui.view.SheetList;

import java.util.ArrayList;

public class SheetOptions
    extends SheetFragment
{

  public final ArrayList
  items = new ArrayList<>();
  public Browser browser;
  public Tab tab;
  public TabListener tabListener;
  public OptionsView optionsView;

  @Override
  public final int getLayoutId()
  {
    return R.layout.sheet_options;
  }

  @Override
  public final void onCreate(final Bundle state)
  {
    super.onCreate(state);
    browser = getBrowser();
    var options = (OptionsArgs) args;
    if (options != null) {
      tab = options.state.tab;
      // The listener is kept in a field so that onDestroyView can remove this exact instance.
      tab.listeners.add(tabListener = new TabListener(2, this));
    }
  }

  @Override
  public final void onDestroyView()
  {
    super.onDestroyView();
    if (tab != null && tabListener != null) {
      tab.listeners.remove(tabListener);
    }
  }

  @Override
  public final void onViewCreated(final View view, final Bundle state)
  {
    super.onViewCreated(view, state);

    // This relies on onCreate having found OptionsArgs; without them tab is null here.
    var isHome = tab.imageLoader.isHomeUrl(tab.getUrl(null));
    items.add(isHome ? Type.HOME : Type.TOOL);
    items.add(Type.MORE);
    items.add(Type.PLUG);

    var listView = (SheetList) root.findViewById(R.id.list);

    listView.setMain(main);
    listView.setAdapter(new OptionsAdapter(this));
    listView.setLayoutManager(new LinearLayoutManager(
        browser.getApplicationContext(), LinearLayoutManager.VERTICAL, false
    ));
  }

  public enum Type {
    HOME, TOOL, MORE, PLUG
  }
}
