/*
 * Process-wide static switch and domain sets. Only blockedDomains is created here; the three gate
 * sets stay null until assigned.
 */
package app.netx.proxy;

public abstract class SharedState {
    public static boolean enabled = true;
    public static final DomainSet blockedDomains = new DomainSet();
    public static DomainSet fallbackGate;
    public static DomainSet primaryGate;
    public static DomainSet secondaryGate;
}
