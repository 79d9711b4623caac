/*
 * A Predicate whose kind picks the test. Kind 0 matches TimedAds loaded longer ago than the gate's
 * longDelay, kind 1 matches incidents with the same code as another incident, and any other kind
 * matches incidents with a given code.
 */
package app.ads;

import com.dortera.browser.ui.view.UndoIncident;
import com.dortera.browser.ui.view.Undo;

import java.util.function.Predicate;

public final class MatchPredicate implements Predicate {
	public final int kind;
	public final Object operand;

	public MatchPredicate(int kind, Object operand) {
		this.kind = kind;
		this.operand = operand;
	}

	@Override
	public final boolean test(Object obj) {
		switch (kind) {
		case 0: {
			TimedAd timedAd = (TimedAd) obj;
			AdGate gate = (AdGate) operand;
			gate.getClass();
			// Example: with longDelay 3600000, an ad loaded at 1000 counts as stale once the clock
			// passes 3601000.
			return timedAd.loadTime < (System.currentTimeMillis() - gate.longDelay);
		}
		case 1: {
			UndoIncident incident = (UndoIncident) obj;
			int n = Undo.mode;
			return incident.code == ((UndoIncident) operand).code;
		}
		default: {
			UndoIncident incident = (UndoIncident) obj;
			int n = Undo.mode;
			return incident.code == (Undo.IncidentCode) operand;
		}
		}
	}
}
