package app.dial;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.element.home.Gold$Update$Mode;

import app.dialog.ActionClickListener2;

/**
 * The home page's in-app update card (element_home_gold). updateMode is the update state it
 * shows (null = nothing to do); a tap goes to ActionClickListener2 kind 3, which starts or
 * completes the update for that mode.
 */
public final class UpdateViewHolder extends RecyclerView.ViewHolder {
    public final BrowserActivity activity;
    public Gold$Update$Mode updateMode;

    public UpdateViewHolder(BrowserActivity activity, ViewGroup parent) {
        super(ThemeSwitcher.inflate(activity, R.layout.element_home_gold, parent, false));
        this.activity = activity;
        itemView.setOnClickListener(new ActionClickListener2(3, this, activity));
    }
}
