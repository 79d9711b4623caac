/*
 * Abstract binding base that reorders its constructor arguments for ViewDataBinding and keeps an
 * untyped component field.
 */
package app.ui.binding;

import android.view.View;

public abstract class BaseBinding extends androidx.databinding.ViewDataBinding {

    public Object component;

    public BaseBinding(int localFieldCount, View root, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }
}
