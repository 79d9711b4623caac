/*
 * Holder whose single delegate field takes a different type for each use. It holds a prefix string
 * for the log methods, a main-looper Handler or access-ordered map from the int constructor, a
 * RoutePlanner for execute and getDelegate, or a Dispatcher for get. Each method casts delegate to
 * the type it expects, so the constructor must match the methods later called.
 */
package app.transport2;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;


import app.connection.ConnectResult;
import app.connection.Connection;
import app.connection.ConnectionFinder;
import app.connection.Plan;
import app.connection.RoutePlanner;
import app.bridge2.Dispatcher;
import app.util.Exceptions;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.IllegalFormatException;
import java.util.LinkedHashMap;
import java.util.Locale;

public final class TransportHolder implements com.google.android.datatransport.runtime.dagger.internal.b_2, ConnectionFinder {

   // Holds a log prefix, a main-thread handler, an access-ordered map or a wrapped object, depending on the constructor.
   public Object delegate;


   /**
    * Prefixes the tag with the process uid and pid. For example, uid 10123, pid 4567 and prefix
    * "Split" give "UID: [10123]  PID: [4567] Split".
    */
   public TransportHolder(String prefix) {
      this.delegate = ("UID: [" + Process.myUid() + "]  PID: [" + Process.myPid() + "] ").concat(prefix);
   }

   /**
    * Mode 4 builds a main-thread Handler whose messages are asynchronous; any other value builds
    * an empty access-ordered LinkedHashMap.
    */
   public TransportHolder(int mode) {
      switch (mode) {
         case 4: {
            Looper mainLooper = Looper.getMainLooper();
            Handler handler;
            // API 28 provides a public factory for asynchronous handlers, so reflection is only
            // used below it.
            if (Build.VERSION.SDK_INT >= 28) {
               handler = androidx.core.os.HandlerCompat.createAsync(mainLooper);
            } else {
               try {
                  // Asynchronous handler through the hidden constructor on older releases.
                  Class[] types = {Looper.class, Handler.Callback.class, boolean.class};
                  handler = Handler.class.getDeclaredConstructor(types)
                        .newInstance(mainLooper, null, Boolean.TRUE);
               } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                  Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                  // If the constructor is missing or cannot be reached, this falls back to an
                  // ordinary synchronous handler.
                  handler = new Handler(mainLooper);
               } catch (InvocationTargetException e) {
                  // Failures thrown inside the constructor are rethrown unwrapped when unchecked,
                  // and are otherwise wrapped in RuntimeException.
                  Throwable cause = e.getCause();
                  if (cause instanceof RuntimeException) {
                     throw (RuntimeException) cause;
                  }

                  if (cause instanceof Error) {
                     throw (Error) cause;
                  }

                  throw new RuntimeException(cause);
               }
            }
            this.delegate = handler;
            return;
         }
         default:
            // The true flag selects access order, so each get moves an entry to the end.
            this.delegate = new LinkedHashMap<>(0, 0.75F, true);
            return;
      }
   }

   public TransportHolder(Object delegate) {

      this.delegate = delegate;
   }

   public TransportHolder() {
   }

   /**
    * Builds "prefix : text", running String.format with the US locale only when arguments are
    * given. If the pattern is bad, the error is logged and the raw message is kept with the
    * arguments appended. For example, format("P", "%d items", "x") yields "P : %d items [x]".
    */
   public static String format(String prefix, String message, Object... args) {
      String text = message;
      if(args.length > 0) {
         String formatted;
         try {
            formatted = String.format(Locale.US, message, args);
         } catch (IllegalFormatException e) {
            Log.e("PlayCore", "Unable to format " + message, e);
            StringBuilder fallback = new StringBuilder();
            fallback.append(message);
            fallback.append(" [");
            fallback.append(TextUtils.join(", ", args));
            fallback.append("]");
            formatted = fallback.toString();
         }

         text = formatted;
      }

      StringBuilder result = new StringBuilder();
      result.append(prefix);
      result.append(" : ");
      result.append(text);
      return result.toString();
   }

   @Override
   public Connection execute() {
      try {
         IOException firstError = null;
         while (!((RoutePlanner) this.delegate).call.canceled) {
            try {
               Plan plan = ((RoutePlanner) this.delegate).plan();
               // A plan that is not ready connects TCP first, then TLS only when TCP gave neither
               // a follow-up plan nor an error.
               if (!plan.isReady()) {
                  ConnectResult result = plan.connectTcp();
                  if (result.nextPlan == null && result.throwable == null) {
                     result = plan.connectTls();
                  }
                  Plan nextPlan = result.nextPlan;
                  Throwable throwable = result.throwable;
                  if (throwable != null) {
                     throw throwable;
                  }
                  // A follow-up plan is pushed to the front of deferredPlans before the loop asks
                  // the planner again.
                  if (nextPlan != null) {
                     ((RoutePlanner) this.delegate).deferredPlans.addFirst(nextPlan);
                     continue;
                  }
               }
               return plan.handleSuccess();
            } catch (IOException e) {
               // The first IOException is kept, and later ones are attached to it as suppressed,
               // so the final error records every failed attempt.
               if (firstError == null) {
                  firstError = e;
               } else {
                  Exceptions.addSuppressed(firstError, e);
               }
               // When the planner has no further route, the first error is thrown carrying the
               // others.
               if (!((RoutePlanner) this.delegate).hasNext(null)) {
                  throw firstError;
               }
            }
         }
         // This is reached only when the call is canceled before any plan succeeds.
         throw new IOException("Canceled");
      } catch (Throwable thrown) {
         // Rethrows the original throwable unchanged, checked ones included, even though execute
         // declares none.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public RoutePlanner getDelegate() {
      return (RoutePlanner)this.delegate;
   }

   public void logDebug(String message, Object... args) {
      // Formatting happens only when the tag is loggable at DEBUG (3). The delegate must be the
      // prefix string.
      if(Log.isLoggable("PlayCore", 3)) {
         message = format((String)this.delegate, message, args);
         Log.d("PlayCore", message);
      }

   }

   public void logError(RemoteException error, String message, Object... args) {
      // Level 6 is ERROR, and the remote exception is attached to the entry.
      if(Log.isLoggable("PlayCore", 6)) {
         message = format((String)this.delegate, message, args);
         Log.e("PlayCore", message, error);
      }

   }

   public void logInfo(String message, Object... args) {
      if(Log.isLoggable("PlayCore", 4)) {
         message = format((String)this.delegate, message, args);
         Log.i("PlayCore", message);
      }

   }

   @Override
   public Object get() {
      // Expects a Dispatcher whose target is a Context, and builds a new TorrentSession on every
      // call.
      Context context = (Context)((Dispatcher)this.delegate).target;
      int version = Integer.valueOf(TorrentSession.version);
      return new TorrentSession(version, context, "com.google.android.datatransport.events");
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
