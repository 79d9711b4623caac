package app.downloads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.ui.sheet.SheetDownloads;

/**
 * Options-style row for the downloads sheet. The icon uses the chip icon id inside
 * item_options_row, and the text sits in options_row_name.
 */
public final class InfoHolder extends RecyclerView.ViewHolder
{
	public final ImageView icon;
	public final TextView name;
	public final SheetDownloads sheet;
	
	public InfoHolder(BrowserActivity activity, ViewGroup parent, SheetDownloads sheet)
	{
		super(ThemeSwitcher.inflate(activity, R.layout.item_options_row, parent, false));
		final View itemView = this.itemView;
		this.icon = itemView.findViewById(R.id.item_chip_icon);
		this.name = itemView.findViewById(R.id.options_row_name);
		this.sheet = sheet;
	}
}
