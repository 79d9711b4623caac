/*
 * Lifecycle observer that handles each event according to a kind code fixed at construction, with
 * the target and delegate fields holding different objects for each kind. Kind 0 sends events to
 * callbacks on the target and then forwards them to an optional delegate. Kind 1 acts only on
 * ON_START and then starts a SurfSession. Kind 2 runs handler lists looked up for the event and
 * for ON_ANY. Other kinds toggle a started flag on ObserverCallbacks and clear it on ordinal 5.
 */
package androidx.lifecycle;

import com.dortera.browser.core.surf.SurfSession;
import observers.ObserverCallbacks;
import observers.ObserverHost;

import java.util.HashMap;
import java.util.List;

public final class h_2 implements r_2 {
  // Selects which of the combined observer behaviours handles events.
  public final int a;
  public final Object d;
  public final Object g_2;

  public h_2(int kind, Object target, Object delegate) {
    this.a = kind;
    this.d = target;
    this.g_2 = delegate;
  }

  public h_2(s_2 eventReceiver) {
    this.a = 2;
    this.d = eventReceiver;
    d_2 cache = d_2.c;
    Class<?> type = eventReceiver.getClass();
    b_2 callbackInfo = (b_2)cache.a.get(type);
    // The map entry for the receiver's class is used when present; only on a miss does it fall
    // back to cache.a(type, null).
    this.g_2 = callbackInfo == null ? cache.a(type, null) : callbackInfo;
  }

  public h_2(ObserverCallbacks observerCallbacks, ObserverHost observerHost, v_2 observerRegistry) {
    this.a = 3;
    this.d = observerCallbacks;
    this.g_2 = observerRegistry;
  }

  @Override
  public final void e(t_2 source, Lifecycle$Event event) {
    // Each kind casts d and g_2 to the types its constructor stored, so a kind paired with
    // mismatched arguments fails with ClassCastException.
    switch (this.a) {
      case 0: {
        int n = event.ordinal();
        f_2 stateCallbacks = (f_2)this.d;
        // Ordinals 0, 1 and 4 reach no callback, 2 calls a, 3 calls f and 5 calls d, while ordinal
        // 6 (ON_ANY) throws because it must never be dispatched.
        switch (n) {
          case 0:
          case 1:
          case 4:
            break;
          case 2:
            stateCallbacks.a(source);
            break;
          case 3:
            stateCallbacks.f(source);
            break;
          case 5:
            stateCallbacks.d(source);
            break;
          case 6:
            throw new IllegalArgumentException("ON_ANY must not been send by anybody");
        }
        // The delegate sees the event only after the target's callback has run, and a null
        // delegate is skipped.
        r_2 delegate = (r_2)this.g_2;
        if (delegate != null) {
          delegate.e(source, event);
        }
        return;
      }
      case 1: {
        // Before starting the session, the observer passes itself to v_2.f; every other event
        // returns with no effect.
        if (event == Lifecycle$Event.ON_START) {
          ((v_2)this.d).f(this);
          ((SurfSession)this.g_2).start();
        }
        return;
      }
      case 2: {
        HashMap handlers = ((b_2)this.g_2).a;
        List list = (List)handlers.get(event);
        s_2 eventReceiver = (s_2)this.d;
        // Handlers for the exact event run before those for ON_ANY; when no list is stored for a
        // key, HashMap.get hands null to b_2.a.
        b_2.a(list, source, event, eventReceiver);
        b_2.a((List)handlers.get(Lifecycle$Event.ON_ANY), source, event, eventReceiver);
        return;
      }
      default: {
        int n = event.ordinal();
        ObserverCallbacks observerCallbacks = (ObserverCallbacks)this.d;
        // Ordinal 1 sets started to true and 4 sets it to false, while 5 clears the callbacks and
        // passes this observer to v_2.f.
        switch (n) {
          case 1:
            observerCallbacks.setStarted(true);
            break;
          case 4:
            observerCallbacks.setStarted(false);
            break;
          case 5:
            observerCallbacks.clear();
            ((v_2)this.g_2).f(this);
            break;
          default:
            break;
        }
        return;
      }
    }
  }
}
