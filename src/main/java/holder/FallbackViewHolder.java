package holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;

/**
 * Holder for a view type an adapter does not know: either a given view, or the empty row
 * (element_none, 2131492943) inflated with the activity's theme.
 */
public final class FallbackViewHolder extends RecyclerView.ViewHolder {

    public FallbackViewHolder(View view) {
        super(view);
    }

    public FallbackViewHolder(BrowserActivity activity, ViewGroup parent) {
        super(ThemeSwitcher.inflate(activity, R.layout.element_none, parent, false));
    }
}
