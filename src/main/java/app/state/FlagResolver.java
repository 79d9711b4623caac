package app.state;

/**
 * Process-wide counters read by the usage and crash reports.
 */
public final class FlagResolver {
  /** Time (ms) since which a full-screen ad is on screen; null when none is showing. */
  public static Long activeSince;
  /** Adblock script runs that answered with a string (done) or anything else (failed). */
  public static int done;
  public static int failed;

  private FlagResolver() {
  }
}
