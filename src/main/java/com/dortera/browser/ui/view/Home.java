/*
 * Home view that inflates its own layout and lists its sections from items in a RecyclerView,
 * starting with HERO, FIND and APPS. Each time it becomes visible, it re-binds HERO and APPS and
 * drops the GOLD and RATE entries when their conditions hold.
 */
package com.dortera.browser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.e2_2;
import androidx.databinding.j_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.Browser;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.core.tab.Tab;

import java.util.ArrayList;

import widget.BrowserHolder;

public class Home extends LinearLayoutCompat implements BrowserHolder {

  public final ArrayList<Type>
  items = new ArrayList<>();
  public Browser browser;
  public Tab tab;
  public RecyclerView recyclerView;
  public HomeAdapter  adapter;

  public enum Type {
    HERO, FIND, APPS, GOLD, RATE, TEST
  }

  public Home(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    ThemeSwitcher.inflate(
      getBrowser(),
      R.layout.view_home,
      this, true
    );

    this.browser = getBrowser();
    this.recyclerView = findViewById(R.id.list);
    this.items.add(Type.HERO);
    this.items.add(Type.FIND);
    this.items.add(Type.APPS);
    this.recyclerView.setAdapter(adapter = new HomeAdapter(this));
    this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
    this.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    this.recyclerView.setOnTouchListener(new e2_2(1, this));
  }

  public void setTab(Tab tab) {
    this.tab = tab;
  }

  @Override
  public final void onVisibilityChanged(final View changedView, final int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    if (visibility == View.VISIBLE) {
      var pair = new Type[] { Type.HERO, Type.APPS };
      for (var type : pair) {
        // indexOf returns -1 for a missing section, which is skipped, so only sections present in
        // items are re-bound.
        var index = items.indexOf(type);
        if (index > -1) {
          adapter.notifyItemChanged(index);
        }
      }
      var gold = items.indexOf(Type.GOLD);
      var rate = items.indexOf(Type.RATE);

      // GOLD is dropped when the gold state's d field is null.
      if (gold > -1 && ((j_2) browser.goldState.value).d == null) {
        items.remove(gold);
        adapter.notifyItemRemoved(gold);
        // Removing GOLD shifts later entries down, so RATE's index is looked up again; with GOLD
        // at 3 and RATE at 4, RATE moves to 3.
        rate = items.indexOf(Type.RATE);
      }
      // RATE is removed when openCount is below 5, or when the rating is no longer pending; with
      // openCount 7 and a pending rating it stays.
      if (rate > -1 &&
          (browser.openCount >= 5
           ? !browser.rating.isPending()
           : true)) {
        items.remove(rate);
        adapter.notifyItemRemoved(rate);
      }
    }
  }

}
