/*
 * Pairs a long count, stored as timestamp, with the reason log events were dropped; the static
 * block only reads the unknown reason.
 */
package app.logging;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped$Reason;

public final class DroppedEvent {

  static {
    LogEventDropped$Reason reason = LogEventDropped$Reason.REASON_UNKNOWN;
  }

  public DroppedEvent(long eventCount, LogEventDropped$Reason reason) {
    this.timestamp = eventCount;
    this.reason = reason;
  }

  public final long timestamp;

  public final LogEventDropped$Reason reason;
}
