/*
 * Decides whether a stored auth token needs refreshing, and holds a pattern for a 39-character id
 * that begins with A.
 */
package installations;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class AuthTokenValidator {
   public static final long ONE_HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1L);
   public static final Pattern FID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
   public static AuthTokenValidator instance = null;
   public final U1.e prefs;

   public AuthTokenValidator(U1.e prefs) {
      this.prefs = prefs;
   }

   // A token counts as expired when it is missing or ends within the next hour.
   public final boolean needsRefresh(X1.b_2 entry) {
      if (TextUtils.isEmpty(entry.c)) {
         return true;
      } else {
         long expiresInSecs = entry.f;
         long tokenExpirationTimestamp = entry.e;
         tokenExpirationTimestamp += expiresInSecs;
         expiresInSecs = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
         // Expiry is e + f seconds. With e 1000 and f 3600 it is 4600: still valid at a current
         // time of 1000, but due for refresh at 1001.
         return tokenExpirationTimestamp < expiresInSecs + ONE_HOUR_SECONDS;
      }
   }
}
