package dial;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;

/**
 * The home page's incognito card (HomePage.Type.INCO), shown in place of the speed dials.
 */
public final class DialSectionHolder extends RecyclerView.ViewHolder {

    public DialSectionHolder(BrowserActivity browser, ViewGroup parent) {
        super(ThemeSwitcher.inflate(browser, R.layout.element_home_inco, parent, false));
    }
}
