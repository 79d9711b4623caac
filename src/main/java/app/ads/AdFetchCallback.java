/*
 * An AdRequestTask whose kind picks where the fetch outcome goes. Kind 0, built by the gate's
 * periodic ScheduledTask, settles the gate's pending fetch; kind 1 forwards everything to one
 * Dispatcher. CompletionHandler calls isValid and then report once the fetch result completes.
 */
package app.ads;

import app.bridge2.Dispatcher;

public final class AdFetchCallback extends AdRequestTask {
	public final int kind;
	public final Object target;

	public AdFetchCallback(ScheduledTask target, AdGate session) {
		super(session, null);
		this.kind = 0;
		this.target = target;
	}

	public AdFetchCallback(AdGate session, Long startTime, Dispatcher target) {
		super(session, startTime);
		this.kind = 1;
		this.target = target;
	}

	@Override
	public final boolean isValid() {
		switch (kind) {
		case 0:
			return true;
		default:
			return ((Dispatcher) target).isAdExpired();
		}
	}

	@Override
	public final void report(String code, String detail, boolean success) {
		switch (kind) {
		case 0: {
			AdGate gate = (AdGate) ((ScheduledTask) target).target;
			// Clears pendingAd only if this is still the gate's current fetch, so a newer fetch is
			// kept.
			if (gate.pendingAd == this) {
				gate.pendingAd = null;
			}
			Dispatcher state = gate.pendingState;
			// A waiting dispatcher is given the result once and then cleared.
			if (state != null && state.isAdExpired()) {
				gate.pendingState.reportFetchResult(code, detail, success);
				gate.pendingState = null;
			}
			return;
		}
		default: {
			((Dispatcher) target).reportFetchResult(code, detail, success);
			return;
		}
		}
	}
}
