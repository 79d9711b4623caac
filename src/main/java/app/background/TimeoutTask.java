/*
 * Runnable whose kind picks the job: kind 0 fails the holder's CompletableFuture with
 * TimeoutException if it is still pending, and any other kind calls SheetVPN.registerWaitCallback
 * with the holder's first value.
 */
package app.background;

import app.core.TaggedHolder;
import com.dortera.browser.ui.sheet.SheetVPN;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeoutException;

public final class TimeoutTask implements Runnable {
  public final int kind;
  public final TaggedHolder future;

  public TimeoutTask(TaggedHolder holder, int kind) {
    this.kind = kind;
    this.future = holder;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        // Locks on the future itself, so code completing it under the same lock cannot interleave
        // with this check.
        synchronized ((CompletableFuture) this.future.second) {
          if (!((CompletableFuture) this.future.second).isDone()) {
            ((CompletableFuture) this.future.second)
                .completeExceptionally(new TimeoutException());
          }
        }
        break;
      default:
        SheetVPN.registerWaitCallback((SheetVPN) this.future.first);
    }
  }
}
