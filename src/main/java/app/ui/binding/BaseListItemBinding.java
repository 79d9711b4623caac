/*
 * Abstract data-binding base that holds four item views under fixed names, plus a theme model for
 * subclasses to bind. Each of the five constructors hands the component and root to
 * ViewDataBinding with one observable slot. Each then stores the same four fields from arguments
 * that arrive in a different order and with different static types, so one base serves layouts
 * built from different widget classes. No constructor sets the model field, so it stays null until
 * assigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.dortera.browser.core.ThemeSwitcher;

public abstract class BaseListItemBinding extends ViewDataBinding {

	public final TextView primaryText;
	public final View secondaryView;
	public final View contentView;
	public final View actionView;

	public ThemeSwitcher model;

	public BaseListItemBinding(DataBindingComponent component, View root, TextView primaryText, TextView secondaryView,
								  View contentView, View actionView) {
		super(component, root, 1);
		this.primaryText = primaryText;
		this.secondaryView = secondaryView;
		this.contentView = contentView;
		this.actionView = actionView;
	}

	/**
	 * Java picks the overload from the static argument types. For example, a call with TextView,
	 * MediaView, LinearLayoutCompat, TextView matches only this constructor, because the first one
	 * needs a TextView in its second position.
	 */
	public BaseListItemBinding(DataBindingComponent component, View root, TextView primaryText, MediaView contentView,
								  LinearLayoutCompat actionView, TextView secondaryView) {
		super(component, root, 1);
		this.primaryText = primaryText;
		this.contentView = contentView;
		this.actionView = actionView;
		this.secondaryView = secondaryView;
	}

	public BaseListItemBinding(DataBindingComponent component, View root, LinearLayoutCompat secondaryView,
								  TextView primaryText, LinearLayoutCompat contentView,
								  LinearLayoutCompat actionView) {
		super(component, root, 1);
		this.secondaryView = secondaryView;
		this.primaryText = primaryText;
		this.contentView = contentView;
		this.actionView = actionView;
	}

	public BaseListItemBinding(DataBindingComponent component, View root, ConstraintLayout contentView,
								  TextView primaryText, LinearLayoutCompat actionView,
								  TextView secondaryView) {
		super(component, root, 1);
		this.contentView = contentView;
		this.primaryText = primaryText;
		this.actionView = actionView;
		this.secondaryView = secondaryView;
	}

	public BaseListItemBinding(DataBindingComponent component, View root, ConstraintLayout secondaryView,
								  LinearLayoutCompat contentView, View actionView, TextView primaryText) {
		super(component, root, 1);
		this.secondaryView = secondaryView;
		this.contentView = contentView;
		this.actionView = actionView;
		this.primaryText = primaryText;
	}

}
