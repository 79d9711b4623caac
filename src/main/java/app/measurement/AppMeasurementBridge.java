/*
 * Implements D0_2 by forwarding each call to the wrapped Q2_2 service. The void methods wrap their
 * arguments in a task object (K2_2, I2_2, H2_2 or G2_2) and pass it to service.c. The four String
 * getters do the same with a new zzcm, then read their String back from that zzcm. The remaining
 * calls go straight to a service method and return its result.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.G2_2;
import com.google.android.gms.internal.measurement.H2_2;
import com.google.android.gms.internal.measurement.I2_2;
import com.google.android.gms.internal.measurement.J2_2;
import com.google.android.gms.internal.measurement.K2_2;
import com.google.android.gms.internal.measurement.Q2_2;
import com.google.android.gms.internal.measurement.zzcm;
import com.google.android.gms.measurement.internal.D0_2;

import java.util.List;
import java.util.Map;

public final class AppMeasurementBridge implements D0_2 {
  public final Q2_2 service;
  public AppMeasurementBridge(Q2_2 service) {
    this.service = service;
  }
  @Override public final long zzl() {
    return this.service.g();
  }
  @Override public final String zzj() {
    final zzcm zzcm = new zzcm();
    // The same zzcm goes into the J2_2 task and is then read on the next line, so both steps must
    // use one object. The getters differ only in the int given to J2_2 (1, 0, 4 or 3), the
    // trailing false flag, and the number passed to zzcm.A.
    this.service.c(new J2_2(this.service, zzcm, 1));
    // Passes 50 to zzcm.A, where zzk, zzi and zzh pass 500.
    return (String)zzcm.k0(String.class, zzcm.A(50L));
  }

  @Override public final String zzk() {
    final zzcm zzcm = new zzcm();
    this.service.c(new J2_2(this.service, zzcm, 0));
    return (String)zzcm.k0(String.class, zzcm.A(500L));
  }

  @Override public final String zzi() {
    final zzcm zzcm = new zzcm();
    this.service.c(new J2_2(this.service, zzcm, 4, false));
    return (String)zzcm.k0(String.class, zzcm.A(500L));
  }

  @Override public final String zzh() {
    final zzcm zzcm = new zzcm();
    this.service.c(new J2_2(this.service, zzcm, 3, false));
    return (String)zzcm.k0(String.class, zzcm.A(500L));
  }

  @Override public final int c(String str) {
    return this.service.b(str);
  }
  @Override public final List b(String str, String str2) {
    return this.service.f(str, str2);
  }
  @Override public final Map d(String str, String str2, boolean z) {
    return this.service.a(str, str2, z);
  }
  @Override public final void a(String str, Bundle bundle, String str2) {
    this.service.c(new K2_2(this.service, str, str2, bundle, true));
  }
  @Override public final void zzo(Bundle bundle) {
    this.service.c(new I2_2(this.service, bundle));
  }
  @Override public final void zzn(String str) {
    // H2_2 is built with 1 here and with 0 in f, and that int is the only difference between zzn
    // and f.
    this.service.c(new H2_2(this.service, str, 1));
  }
  @Override public final void f(String str) {
    this.service.c(new H2_2(this.service, str, 0));
  }
  @Override public final void e(String str, Bundle bundle, String str2) {
    this.service.c(new G2_2(this.service, str, str2, bundle));
  }
}
