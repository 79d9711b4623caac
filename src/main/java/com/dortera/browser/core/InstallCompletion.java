package com.dortera.browser.core;

import java.util.concurrent.TimeoutException;
import java.util.function.BiFunction;

/**
 * Completion callback that receives a result and an error. A TimeoutException is logged as an
 * "adb" install timeout, and after that, in every case, a mode-1 update thread is started.
 */
public final class InstallCompletion implements BiFunction {

  public final AdBlockManager changes;

  public final BrowserActivity context;

  public InstallCompletion(AdBlockManager browser, BrowserActivity changes) {
    this.changes = browser;
    this.context = changes;
  }

  @Override // java.util.function.BiFunction
  public final Object apply(Object result, Object throwable) {
    AdBlockManager manager = changes;
    manager.getClass();
    Throwable error = (Throwable) throwable;
    if (error instanceof TimeoutException)
      context.analyticsClient.trackEventLazy("adb", null, new androidx.room.g(21, "install", "timeout"));
    new CoreIoThread(manager, 1).start();
    return null;
  }
}
