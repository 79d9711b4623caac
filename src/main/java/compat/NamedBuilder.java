package compat;

import android.content.Context;

/**
 * Base of a store that is opened by name in the application's context.
 */
public abstract class NamedBuilder {
    public final Context context;
    public final String name;

    public NamedBuilder(Context context, String name) {
        this.context = context.getApplicationContext();
        this.name = name;
    }
}
