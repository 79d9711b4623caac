/*
 * Keeps two long fields and an object whose roles depend on the constructor. Built over a
 * FileChannel, b maps a region and feeds it to digests. recordFailure keeps the first exception
 * and rethrows it once a window after the first failure has passed. finish stores elapsed time,
 * negated on error, which hasResult reads.
 */
package app.background;

import android.os.SystemClock;

import com.google.android.gms.internal.ads.D4;
import com.google.android.gms.internal.ads.SL;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public final class TimedFileReader implements D4 {
  public long deadline;
  public long lastUpdate;
  public Object error;

  public TimedFileReader() {
    // This value marks deadline and lastUpdate as unset; recordFailure compares against it.
    this.deadline = -9223372036854775807L;
    this.lastUpdate = -9223372036854775807L;
  }

  public TimedFileReader(long timeout) {
    this.lastUpdate = timeout;
    this.error = new RuntimeException("unknown");
  }

  public TimedFileReader(FileChannel fileChannel, long position, long size) {
    this.error = fileChannel;
    this.deadline = position;
    this.lastUpdate = size;
  }

  public static void finish(TimedFileReader reader, Exception exception) {
    reader.error = exception;
    long now = System.currentTimeMillis() - reader.deadline;
    reader.lastUpdate = now;
    if (exception != null) {
      // Failure is stored as negative elapsed time, e.g. 120 ms becomes -120, so hasResult reports
      // false.
      reader.lastUpdate = now * -1L;
    }
  }

  @Override
  public void b(MessageDigest[] digests, long deadline, int length) throws IOException {
    // deadline holds the base offset in this form, so the offset argument is relative to it.
    long position = this.deadline + deadline;
    MappedByteBuffer buffer =
        ((FileChannel) this.error)
            .map(FileChannel.MapMode.READ_ONLY, position, length);
    buffer.load();
    for (int i = 0; i < digests.length; ++i) {
      MessageDigest digest = digests[i];
      ((Buffer) buffer).position(0);
      digest.update(buffer);
    }
  }

  public String errorMessage() {
    Exception exception = (Exception) this.error;
    return exception == null ? null : exception.toString();
  }

  public boolean hasResult() {
    return this.lastUpdate > -1L;
  }

  public void recordFailure(Exception exception) {
    long now = SystemClock.elapsedRealtime();
    if (((Exception) this.error) == null) {
      this.error = exception;
    }
    // The window opens only when SL.Y.get() is zero or less; otherwise no deadline is set and the
    // method just sets lastUpdate.
    if (this.deadline == -9223372036854775807L) {
      int mediaCacheLockCount = SL.Y.get();
      if (mediaCacheLockCount <= 0) {
        this.deadline = 200L + now;
      }
    }
    long deadline = this.deadline;
    if (deadline != -9223372036854775807L) {
      // E.g. a first failure at 1000 sets deadline 1200 and lastUpdate 1050; a failure at 1250
      // rethrows the first exception with the new one suppressed and resets all fields.
      if (now >= deadline) {
        Exception exception2 = (Exception) this.error;
        if (exception2 != exception) {
          exception2.addSuppressed(exception);
        }
        Exception exception3 = (Exception) this.error;
        this.error = null;
        this.deadline = -9223372036854775807L;
        this.lastUpdate = -9223372036854775807L;
        throw sneakyThrow(exception3);
      }
    }
    this.lastUpdate = now + 50L;
  }

  @Override
  public long zza_3() {
    return this.lastUpdate;
  }

  public TimedFileReader(int unused) {}

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
