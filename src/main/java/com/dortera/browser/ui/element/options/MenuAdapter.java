/*
 * One adapter class serves five lists, chosen by kind, with owner cast to the matching container.
 * Kind 0 is the more grid of a MenuHolder, 1 the plug list of an OptionsPanelHolder, 2 the home
 * grid of a MenuHolder, 3 the app choices in a RequestBuilder's responseBody, and any other value
 * the visible tool actions of a ToolAdapter. All three methods switch on kind the same way, so the
 * count, the binding and the holder type agree. A kind that does not fit its owner throws
 * ClassCastException on the first call. viewType is ignored, so each list has a single row type.
 */
package com.dortera.browser.ui.element.options;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.net.RequestBuilder;

import com.dortera.browser.R;

import java.util.ArrayList;

public final class MenuAdapter extends RecyclerView.Adapter {
	
	/**
	 * Set once at construction; it decides both how owner is cast and which holder class is
	 * created.
	 */
	public final int kind;
	public final Object owner;

    public MenuAdapter(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final int getItemCount() {
        switch (kind) {
            case 0:
                return ((MenuHolder) owner).items.size();
            case 1:
                return ((OptionsPanelHolder) owner).items.size();
            case 2:
                return ((MenuHolder) owner).items.size();
            case 3:
                // responseBody must be an ArrayList here, since AppHolder.bind reads the same list
                // by position.
                return ((ArrayList) ((RequestBuilder) owner).responseBody).size();
            default:
                return ((ToolAdapter) owner).visibleActions.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        switch (kind) {
            case 0:
                MoreHolder moreHolder = (MoreHolder) holder;
				Object OBJ = 
				((MenuHolder) owner).items.get(pos);
                // Ordinals follow the More$Action declaration: 0 HISTORY, 1 BOOKMARKS, 2
                // DOWNLOADS, 3 PAGES. A zero id leaves the view as it was rather than clearing it.
                int ordinal2 = ((More$Action) OBJ).ordinal();
				int icon2 = 0;
                int label4 = 0;
                    switch (ordinal2) {
                        case 0:
                            icon2 = R.drawable.ic_fbd_notebook_line;
                            label4 = R.string.history_title;
                            break;
                        case 1:
                            icon2 = R.drawable.ic_fbd_heart_line;
                            label4 = R.string.bookmarks_title;
                            break;
                        case 2:
                            icon2 = R.drawable.ic_fbd_save_line;
                            label4 = R.string.downloads_title;
                            break;
                        case 3:
                            icon2 = R.drawable.ic_fbd_list_unordered;
                            label4 = R.string.pref_other_pages;
                            break;
					}
					if (icon2 > 0) {
						moreHolder.icon.setImageResource(icon2);
					}
					if (label4 > 0) {
						moreHolder.label.setText(label4);
					}
                break;
            case 1:
                OptionViewHolder holder2 = (OptionViewHolder) holder;
                // Plug$Type ordinals: 0 SETTINGS, 1 BURN_ACTIVITY, 2 SET_THEME. Only the icon is
                // set in this branch.
                int ordinal = ((Plug$Type) holder2.panel
                        .items.get(pos)).ordinal();
                int icon = 0;
                switch (ordinal) {
                    case 0:
                        icon = R.drawable.ic_setting;
                        break;
                    case 1:
                        icon = R.drawable.ic_fire;
                        break;
                    case 2:
                        icon = R.drawable.ic_fbd_palette_line;
                        break;
                }
                if (icon > 0) {
                    holder2.icon.setImageResource(icon);
                }
                break;
            case 2:
                HomeHolder homeHolder = (HomeHolder) holder;
                // Kind 2, kind 3 and the default kind leave binding to the holder's own bind
                // method.
                homeHolder.bind(pos);
                break;
            case 3:
                AppHolder appHolder = (AppHolder) holder;
                appHolder.bind(pos);
                break;
            default:
                ActionViewHolder actionViewHolder = (ActionViewHolder) holder;
                actionViewHolder.bind(pos);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (kind) {
            case 0:
                return new MoreHolder(((MenuHolder) owner), parent);
            case 1:
                return new OptionViewHolder((OptionsPanelHolder) owner, parent);
            case 2:
                return new HomeHolder(((MenuHolder) owner), parent);
            case 3:
                return new AppHolder(((RequestBuilder) owner), parent);
            default:
                return new ActionViewHolder((ToolAdapter) owner, parent);
        }
    }
	
}
