/*
 * Adapter for the media sheet's mixed item list, where each view type is an ordinal of
 * SheetDLX.Type derived from the item's class. A SheetDLX.Type entry uses its own ordinal, a
 * MediaThumbnail maps to META, a MediaInfoBase maps to BLOCK, and anything else maps to NONE.
 * onCreateViewHolder turns ordinals 1, 2 and 3 into a FaviconHolder, a HorizontalHolder and an
 * adblock status row. Every other type gets a no_details row.
 */
package com.dortera.browser.ui.sheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.core.media.DLX$Element$Type;
import com.dortera.browser.core.media.MediaInfoBase;
import com.dortera.browser.core.media.MediaThumbnail;

import holder.FallbackViewHolder;

import java.util.ArrayList;

public final class SheetItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public final SheetDLX sheet;

  public SheetItemAdapter(SheetDLX sheet) {
    this.sheet = sheet;
  }

  @Override
  public final int getItemCount() {
    return sheet.items.size();
  }

  @Override
  public final int getItemViewType(int i) {
    Object item = sheet.items.get(i);
    // Order matters when an item passes more than one check: a MediaThumbnail that is also a
    // MediaInfoBase is typed META, not BLOCK.
    if (item instanceof SheetDLX.Type) return ((SheetDLX.Type) item).ordinal();
    if (item instanceof MediaThumbnail) return SheetDLX.Type.META.ordinal();
    if (item instanceof MediaInfoBase) return SheetDLX.Type.BLOCK.ordinal();
    return SheetDLX.Type.NONE.ordinal();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
    // Block rows get a fixed media icon, a cleared title, a hidden badge and a redraw of their
    // nested adapter; the item at i must be a MediaInfoBase or the cast throws.
    if (holder instanceof HorizontalHolder) {
      HorizontalHolder block = (HorizontalHolder) holder;
      MediaInfoBase info = (MediaInfoBase) sheet.items.get(i);
      block.icon.setImageResource(DLX$Element$Type.VIDEO == null ? R.drawable.ic_media : R.drawable.ic_media_video);
      block.title.setText(null);
      block.badge.setVisibility(View.GONE);
      block.adapter.notifyDataSetChanged();
    } else if (holder instanceof FaviconHolder) {
      FaviconHolder icon = (FaviconHolder) holder;
      MediaThumbnail meta = (MediaThumbnail) sheet.items.get(i);
      icon.title.setText(null);
      new ArrayList<>();
      throw null;
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    // values()[type].ordinal() equals type itself, so the branches compare the raw view type; a
    // negative type skips them and falls through to the no_details row.
    if (type > -1) {
      int ordinal = SheetDLX.Type.values()[type].ordinal();
      if (ordinal == 1) {
        return new FaviconHolder(sheet, parent);
      }
      if (ordinal == 2) {
        return new HorizontalHolder(sheet, parent);
      }
      if (ordinal == 3) {
        return new FallbackViewHolder(ThemeSwitcher.inflate(sheet.activity, R.layout.adblock_status, parent, false));
      }
    }
    return new FallbackViewHolder(ThemeSwitcher.inflate(sheet.activity, R.layout.no_details, parent, false));
  }

}
