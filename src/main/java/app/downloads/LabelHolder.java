/*
 * Inflates element_date under the parent and keeps its date_text view as label for binding code to
 * fill, together with the activity.
 */
package app.downloads;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;

public final class LabelHolder extends RecyclerView.ViewHolder
{
	public final BrowserActivity activity;
	
	public final TextView label;
	
	public LabelHolder(BrowserActivity activity, ViewGroup parent)
	{
		super(ThemeSwitcher.inflate(activity, R.layout.element_date, parent, false));
		label = this.itemView.findViewById(R.id.date_text);
		this.activity = activity;
	}
}
