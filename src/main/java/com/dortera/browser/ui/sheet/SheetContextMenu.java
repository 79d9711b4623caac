/*
 * Context-menu sheet that reads url, title and src from its arguments' data and shows a header
 * with an icon, a name and a link. It also fills a five-column grid with a heading string followed
 * by Action entries for the link and for the image. buildMenu clears and refills items and then
 * refreshes the adapter, so onViewCreated creates the adapter before calling it. onUpdate rebuilds
 * the menu when items holds a Profile, and otherwise dismisses the sheet.
 */
package com.dortera.browser.ui.sheet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dortera.browser.R;
import com.dortera.browser.core.SheetFragment;
import com.dortera.browser.core.tab.ContextMenuArgs;
import com.dortera.browser.ui.view.SheetList;

import java.util.ArrayList;

import premium.Premium;
import profile.Profile;

public class SheetContextMenu
    extends SheetFragment
{

  public static final int INITIAL_INDEX = 0;

  public ContextMenuArgs tab;
  public ContextMenuAdapter adapter;

  /**
   * A mixed list of heading strings and Action values that the adapter reads, cleared and refilled
   * on every buildMenu call.
   */
  public final ArrayList
  items = new ArrayList<>();
  public String url, title, imageSrc;

  @Override
  public final int getLayoutId()
  {
    return R.layout.sheet_context_menu;
  }

  @Override
  public final void onCreate(final Bundle state)
  {
    super.onCreate(state);
    this.tab = (ContextMenuArgs) args;
  }

  @Override
  public final void onViewCreated(
      final View view, final Bundle state
  )
  {
    super.onViewCreated(view, state);
    final var d = tab.data;
    var icon = (ImageView) view.findViewById(R.id.icon);
    var name = (TextView) view.findViewById(R.id.name);
    var link = (TextView) view.findViewById(R.id.link);
    var list = (SheetList) view.findViewById(R.id.list);
    var appContext = app.getApplicationContext();
    var manager = new GridLayoutManager(appContext, 5);
    // SpanSizeLookupImpl decides how many of the five columns each entry takes.
    manager.setSpanSizeLookup(new SpanSizeLookupImpl(this));
    list.setMain(main);
    list.setLayoutManager(manager);
    list.setAdapter(adapter = new ContextMenuAdapter(this));

    this.url      = d.getString("url");
    this.title    = d.getString("title");
    this.imageSrc = d.getString("src");

    // Blank or whitespace-only values count as absent, so a title of "  " shows no name and adds
    // no URL_COPY_NAME action.
    if (url != null && url.trim().length() <= 0) {
      url = null;
    }
    if (title != null && title.trim().length() <= 0) {
      title = null;
    }
    if (imageSrc != null && imageSrc.trim().length() <= 0) {
      imageSrc = null;
    }
    
    if (url != null) {
      link.setText(url);
      link.setVisibility(View.VISIBLE);
      // The icon is loaded for the page url, and without a url the generic earth drawable is shown
      // instead.
      app.imageLoader.load(icon, url, null);
    } else {
      icon.setImageResource(R.drawable.ico_earth);
    }
    if (title != null) {
      name.setText(title);
      name.setVisibility(View.VISIBLE);
    }
    // An image without a title still gets a generic image label in the name view.
    if (title == null && imageSrc != null) {
      name.setText(R.string.cmenu_img);
      name.setVisibility(View.VISIBLE);
    }

    buildMenu();
  }


  /**
   * For a url with a title and no image, a non-premium user gets: heading, URL_NEW_TAB,
   * URL_COPY_LINK, URL_COPY_NAME, URL_QRCODE, URL_SHARE, URL_DOWNLOAD. Premium users get
   * URL_SESSION after URL_NEW_TAB, and URL_BROWSER only if the query below finds a row.
   */
  public final void buildMenu() {
    items.clear();
    if (url != null) {
      items.add("Link Options");
      items.add(Action.URL_NEW_TAB);
      if (Premium.isPremium()) {
        items.add(Action.URL_SESSION);
        // One row with a nonzero user is enough, hence LIMIT 1, and the count is read before the
        // cursor is closed.
        var query = app.database.getReadableDatabase()
                    .rawQuery("SELECT user FROM browsers WHERE user != 0 LIMIT 1", null);
        int count = query.getCount();
        query.close();
        if (count > 0) {
          items.add(Action.URL_BROWSER);
        }
      }
      items.add(Action.URL_COPY_LINK);
      if (title != null) {
        items.add(Action.URL_COPY_NAME);
      }
      items.add(Action.URL_QRCODE);
      items.add(Action.URL_SHARE);
      items.add(Action.URL_DOWNLOAD);
    }
    if (imageSrc != null) {
      items.add("Image Options");
      items.add(Action.IMG_NEW_TAB);
      items.add(Action.IMG_COPY);
      items.add(Action.IMG_SHARE);
      items.add(Action.IMG_DOWNLOAD);
      items.add(Action.IMG_SEARCH);
    }
    // Requires the adapter created in onViewCreated; calling this before then would fail on a null
    // adapter.
    adapter.refresh();
  }

  @Override
  public final void onUpdate() {
    // The menu is rebuilt only when some entry is a Profile; any other update closes the sheet.
    boolean isUser = false;
    for (Object viewItem : items) {
      if (viewItem instanceof Profile) {
        isUser = true;
        break;
      }
    }
    if (isUser) {
      buildMenu();
    } else {
      dismiss();
    }
  }


  public enum Action {
    URL_NEW_TAB,
    URL_SESSION,
    URL_BROWSER,
    URL_COPY_LINK,
    URL_COPY_NAME,
    URL_QRCODE,
    URL_SHARE,
    URL_DOWNLOAD,
    IMG_NEW_TAB,
    IMG_COPY,
    IMG_SHARE,
    IMG_DOWNLOAD,
    IMG_SEARCH
  }

  public enum Type {
    HEAD, ITEM, USER, NONE
  }
}
