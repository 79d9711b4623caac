/*
 * Holds one tab bubble in a RecyclerView and keeps its favicon and selected look in step with the
 * tab store, reached through the SurfToolbar cast from owner.a. bind takes the page code at a
 * position in owner.d. onAttach then draws the current state and registers selectionObserver on
 * the selection and pageObserver on that page's url; onDetach removes both. onAttach and onDetach
 * must come in pairs with the same pageCode between them, because detaching looks up the page
 * state by the current pageCode.
 */
package com.dortera.browser.core.surf;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import binding.Bindable;
import observe.ObservableItem;
import app.tabs.TabEntry;
import com.google.android.gms.internal.ads.Ne;
import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.view.Favicon;

import java.util.ArrayList;
import java.util.Objects;

public final class TabItemHolder extends RecyclerView.ViewHolder implements Bindable, ObservableItem, SurfMarker
{
  /**
   * Set only by bind and read by every other method, so bind must run first.
   */
  public String pageCode;
  public final Ne owner;
  public final View card;
  public final View activeIndicator;
  public final Favicon favicon;
  public final TabItemObserver pageObserver;
  public final TabItemObserver selectionObserver;

  public TabItemHolder(Ne owner, ViewGroup p)
  {
    super(ThemeSwitcher.inflate(((SurfToolbar) owner.a).browser, R.layout.elemenet_bubble_tab, p, false));

    this.owner = owner;

    View itemView = this.itemView;

    this.card = itemView.findViewById(R.id.assistant_font);
    this.activeIndicator = itemView.findViewById(R.id.link_view);
    this.favicon = (Favicon) itemView.findViewById(R.id.icon);
    this.pageObserver = new TabItemObserver(this, 1);
    this.selectionObserver = new TabItemObserver(this, 0);

    itemView.setOnClickListener(new ClickDispatcher(2, this));
  }

  @Override
  public void bind(int position)
  {
    ArrayList tabIds = (ArrayList) this.owner.d;

    this.pageCode = (String) tabIds.get(position);
  }

  @Override
  public void onAttach()
  {
    Ne owner = this.owner;

    TabEntry tab = ((SurfToolbar) owner.a).browser.tabController.getTab(this.pageCode);

    // When the tab is missing, setLink is skipped and the favicon view keeps whatever it showed
    // before.
    if (tab != null)
    {
      this.favicon.setLink(tab.link);
    }

    // Both the card's selected state and the indicator's visibility are set explicitly in each
    // branch, since a recycled holder may still carry the other state.
    if (this.isActive())
    {
      this.card.setSelected(true);
      this.activeIndicator.setVisibility(View.VISIBLE);
    }
    else
    {
      this.card.setSelected(false);
      this.activeIndicator.setVisibility(View.GONE);
    }

    ((SurfToolbar) owner.a).browser.tabController.selection.addOnPropertyChangedCallback(this.selectionObserver);

    ((SurfToolbar) owner.a).browser.tabController.getPageState(this.pageCode).url.addOnPropertyChangedCallback(this.pageObserver);
  }

  @Override
  public void onDetach()
  {
    Ne owner = this.owner;

    ((SurfToolbar) owner.a).browser.tabController.selection.removeOnPropertyChangedCallback(this.selectionObserver);

    ((SurfToolbar) owner.a).browser.tabController.getPageState(this.pageCode).url.removeOnPropertyChangedCallback(this.pageObserver);
  }

  public boolean isActive()
  {
    Ne owner = this.owner;

    // Because Objects.equals is null-safe, a null selection simply means this tab is inactive.
    return Objects.equals(this.pageCode, ((SurfToolbar) owner.a).browser.tabController.selection.get());
  }
}
