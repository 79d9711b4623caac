package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.e;
import androidx.databinding.p_2;

import com.dortera.browser.core.ThemeSwitcher;

public abstract class TextBaseBinding extends p_2 {
	public final TextView titleView;
	/**
	 * Null until a subclass n() stores a value; d() then applies zero colors.
	 */
	public ThemeSwitcher data;

	public TextBaseBinding(e bindingComponent, View root,
			TextView titleView) {
		super(1, root, bindingComponent);
		this.titleView = titleView;
	}
}
