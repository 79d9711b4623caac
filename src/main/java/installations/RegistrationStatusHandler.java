/*
 * Handles a persisted installation entry whose status is unregistered, registered or register
 * error by passing its a field to the delegate's c and returning true. Any other status returns
 * false, and b returns false for every exception.
 */
package installations;

import com.google.firebase.installations.local.PersistedInstallation;

public final class RegistrationStatusHandler implements W1.j_2 {
   public final y1.h_2 delegate;

   public RegistrationStatusHandler(y1.h_2 delegate) {
      this.delegate = delegate;
   }

   @Override
   public final boolean a(X1.b_2 entry) {
      if (entry.b == PersistedInstallation.RegistrationStatus.UNREGISTERED
         || entry.b == PersistedInstallation.RegistrationStatus.REGISTERED
         || entry.b == PersistedInstallation.RegistrationStatus.REGISTER_ERROR) {
         this.delegate.c(entry.a);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final boolean b(Exception error) {
      return false;
   }
}
