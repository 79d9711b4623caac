/*
 * Inflates the zero-results layout for the downloads sheet and caches its icon and message views
 * so that binding code can fill them. It sets no content of its own.
 */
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
 * Options-style row for the downloads sheet: the icon and the message view of
 * element_zero_results.
 */
public final class InfoHolder extends RecyclerView.ViewHolder
{
	public final ImageView icon;
	public final TextView name;
	/**
	 * The sheet this row belongs to, kept for the code that binds or handles the row.
	 */
	public final SheetDownloads sheet;
	
	public InfoHolder(BrowserActivity activity, ViewGroup parent, SheetDownloads sheet)
	{
		super(ThemeSwitcher.inflate(activity, R.layout.element_zero_results, parent, false));
		final View itemView = this.itemView;
		this.icon = itemView.findViewById(R.id.icon);
		this.name = itemView.findViewById(R.id.text_message);
		this.sheet = sheet;
	}
}
