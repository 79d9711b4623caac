package app.ui.binding;

import android.view.View;

import androidx.databinding.p_2;

/**
 * Adds nothing to p_2; all three arguments are passed through unchanged.
 */
public abstract class AbstractBinding extends p_2 {
	public AbstractBinding(final int i, final View view, final Object o) {
		super(i, view, o);
	}
}
