package callback;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands a value to onResult on the main thread, after the subclass constructor has finished (its
 * fields are set after super). An ObservableField is read for its current value.
 */
public abstract class ResultHandler {

    public ResultHandler(Object source) {
        new Handler(Looper.getMainLooper()).post(new Delivery(this, source));
    }

    public abstract void onResult(Object data);

    public static final class Delivery implements Runnable {
        public final ResultHandler handler;
        public final Object source;

        public Delivery(ResultHandler handler, Object source) {
            this.handler = handler;
            this.source = source;
        }

        @Override
        public void run() {
            Object data = source instanceof androidx.databinding.ObservableField
                    ? ((androidx.databinding.ObservableField) source).get() : source;
            handler.onResult(data);
        }
    }
}
