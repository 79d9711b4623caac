/*
 * Holds two timestamps and two untyped slots, session and measurer, whose contents depend on how
 * the instance was built. createSession fills them from a SignalTask, while recordEngagement,
 * zzc_3 and j each cast a slot to the type that method needs, so each method works only on an
 * instance set up for it. recordEngagement measures time since startTime or lastTime and then
 * moves startTime forward. k hands out lastTime once.
 */
package app.browser.store;

import app.ads.SignalTask;
import common.Strings;

import android.os.Bundle;

import com.google.android.gms.internal.ads.Cj;
import com.google.android.gms.internal.ads.E5;
import com.google.android.gms.internal.ads.HC;
import com.google.android.gms.internal.ads.M0_2;
import com.google.android.gms.internal.ads.R5;
import com.google.android.gms.internal.ads.U0_2;
import com.google.android.gms.internal.ads.Y2_2;
import com.google.android.gms.internal.ads.ce;
import com.google.android.gms.internal.ads.hr;
import com.google.android.gms.internal.ads.mz;
import com.google.android.gms.internal.ads.v5;
import com.google.android.gms.internal.ads.w5;
import com.google.android.gms.measurement.internal.B_2;
import com.google.android.gms.measurement.internal.L0_2;
import com.google.android.gms.measurement.internal.L_2;
import com.google.android.gms.measurement.internal.U_2;
import com.google.android.gms.measurement.internal.Z0_2;
import com.google.android.gms.measurement.internal.a1_2;
import com.google.android.gms.measurement.internal.g0_2;
import com.google.android.gms.measurement.internal.q1_2;

import java.util.List;
import java.util.Optional;

public final class EngagementTracker implements Y2_2 {

    public long lastTime;
    public long startTime;
    public Object session;
    public Object measurer;

    public EngagementTracker() {
    }

    /**
     * lastTime starts 65536 past the given time; for l = 1000 it is 66536.
     */
    public EngagementTracker(long l) {
        ce.U(measurer == null);
        this.startTime = l;
        this.lastTime = l + 65536;
    }

    public EngagementTracker(String string, byte[] bs, long l, long l2) {
        this.measurer = string;
        this.session = bs;
        this.startTime = l;
        this.lastTime = l2;
    }

    /**
     * Precondition: fetchValue must return at least three longs, or list.get throws. The first is
     * passed to readSignal, the second becomes startTime and the third lastTime. measurer becomes
     * a string built from a fixed prefix and encoded random bytes, with "-s" appended only when
     * withSuffix is true.
     */
    public static EngagementTracker createSession(SignalTask signalTask, byte[] bytes, boolean withSuffix) throws v5, w5 {

        signalTask.initTable();

        R5 r5 = (R5) signalTask.state;
        r5.c.d = E5.e(bytes);

        List<Long> list = (List<Long>) signalTask.fetchValue(Optional.empty());

        long longValue = list.get(0);
        long longValue2 = list.get(1);
        long longValue3 = list.get(2);

        signalTask.readSignal(longValue, Optional.empty());

        int length;
        byte[] randomBytes = HC.i();
        String encoded = mz.d.g(randomBytes, randomBytes.length);
        String str = "-s";
        String str2 = "";
        if (true != withSuffix) {
            str = str2;
        }
        // The 12 extra characters size the builder for the 12-character fixed prefix, so appending
        // needs no regrowth.
        length = encoded.length() + 12;
        StringBuilder sb2 = new StringBuilder(length + str.length());
        String sb = Strings.appendAll(sb2, "3.893135394.", encoded, str);

        EngagementTracker obj = new EngagementTracker();

        obj.session = signalTask;
        obj.startTime = longValue2;
        obj.lastTime = longValue3;
        obj.measurer = sb;
        return obj;
    }

    /**
     * Returns false without recording when z is false and under 1000 ms passed since startTime;
     * for example, startTime 5000 and j 5600 give 600. Otherwise, when z2 is false the time is
     * measured from lastTime instead, lastTime moves to j and an "_e" event is logged with the
     * bundle. When z2 is true the time from startTime is only logged and put into the bundle. A
     * true return also moves startTime to j and rearms the scheduler with the delay from B_2.p0.
     */
    public final boolean recordEngagement(long j, boolean z, boolean z2) {
        a1_2 session = (a1_2) this.session;
        session.p();
        session.q();
        g0_2 measurement = (g0_2) session.d;
        if (measurement.d()) {
            U_2 storage = measurement.x;
            g0_2.j(storage);
            measurement.H.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            storage.U.b(currentTimeMillis);
        }
        long j2 = j - this.startTime;
        L_2 logger = measurement.y;
        if (!z && j2 < 1000) {
            g0_2.l(logger);
            logger.Q.b("Screen exposed for less than 1000 ms. Event not sent. time", j2);
            return false;
        }
        if (!z2) {
            j2 = j - this.lastTime;
            this.lastTime = j;
        }
        g0_2.l(logger);
        logger.Q.b("Recording user engagement, ms", j2);
        Bundle bundle = new Bundle();
        bundle.putLong("_et", j2);
        boolean z3 = !measurement.r.E();
        L0_2 screenTracker = measurement.I;
        g0_2.k(screenTracker);
        q1_2.k0(screenTracker.t(z3), bundle, true);
        if (!z2) {
            g0_2.k(measurement.L);
            measurement.L.w("auto", bundle, "_e");
        }
        this.startTime = j;
        Z0_2 scheduler = (Z0_2) this.measurer;
        scheduler.c();
        scheduler.b(((Long) B_2.p0.a(null)).longValue());
        return true;
    }

    @Override
    public final long k(com.google.android.gms.internal.ads.C0_2 c0_22) {
        long j = this.lastTime;
        if (j < 0) {
            return -1;
        }
        this.lastTime = -1;
        return -(j + 2);
    }

    @Override
    public final U0_2 zzc_3() {
        ce.U(this.startTime != -1);
        return new com.google.android.gms.internal.ads.L0_2((M0_2) this.measurer, this.startTime);
    }

    @Override
    public final void j(long j) {
        long[] jArr = (long[]) ((Cj) this.session).d;
        this.lastTime = jArr[hr.s(jArr, j, true)];
    }
}
