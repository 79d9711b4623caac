/*
 * A StateHolder that does nothing: fetch always returns an already completed future of an empty
 * map, and setActive and submit ignore their arguments.
 */
package app.webkit.compat;

import java.util.Collections;

import futures.ResultFactory;
import http.StateHolder;
import webviewkit.ResultFuture;

public final class NullStateWrapper extends StateHolder {
    public NullStateWrapper(Object source)
    {
        super(source);
    }

    @Override
    public final ResultFuture fetch() {
        return ResultFactory.immediate(Collections.EMPTY_MAP);
    }

    @Override
    public final void setActive(boolean z) {
    }

    @Override
    public final void submit(ResultFuture stringSetFuture) {
    }
}
