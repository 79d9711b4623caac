/*
 * Named database builder that only forwards a context and a name to NamedBuilder.
 */
package com.dortera.browser.speedrun;

import android.content.Context;

import compat.NamedBuilder;

public final class DownloadDatabase extends NamedBuilder {

    public DownloadDatabase(Context context, String name) {
        super(context, name);
    }
}
