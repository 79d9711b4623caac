/*
 * Runs one of several unrelated deferred actions picked by kind, so a single Runnable type can be
 * handed to executors, handlers or UI posts. Each constructor stores a target and an argument
 * whose real types depend on kind, and run casts both back and performs the matching step. The
 * steps range from resolving a deferred provider or settling a future to packing a barcode scan
 * into a result Intent. Branches share no state, and a kind paired with the wrong target or
 * argument types fails with ClassCastException only when run is called.
 */
package app.tasks;

import app.bridge2.Dispatcher;
import app.components.DeferredProvider;
import app.components.ProviderSet;
import app.concurrent.ResolvableFuture;
import app.dispatch.DispatchCallback;
import app.dispatch.DispatchEntry;
import app.dispatch.DispatchOwner;
import app.futures.FutureHolder;
import app.handlers.ProviderHandler;
import app.inject.ValueProvider;
import app.scan.ScanResult;

import android.app.job.JobParameters;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.YuvImage;
import android.graphics.drawable.PictureDrawable;
import android.os.StrictMode;
import android.util.Log;

import androidx.appcompat.app.n_2;
import androidx.appcompat.widget.P_2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.common.util.concurrent.C_2;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.O_2;
import com.google.zxing.ResultMetadataType;
import com.journeyapps.barcodescanner.b_2;
import com.journeyapps.barcodescanner.k_2;
import com.journeyapps.barcodescanner.r_2;
import com.journeyapps.barcodescanner.u_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public final class DispatchTask2 implements Runnable {
    public final Object argument;
    public final Object target;
    /**
     * Picks the branch in run: values 0 to 10 each have a case, and any other value falls to the
     * default, which treats target as P_2 and argument as a Typeface.
     */
    public final int kind;
    
    /**
     * Always builds a kind 5 task; the int parameter is ignored, so every caller gets the
     * future-completion branch whatever value it passes.
     */
    public DispatchTask2(C_2 owner, ListenableFuture f, int i) {
        kind = 5;
        target = owner;
        argument = f;
    }
    
    public DispatchTask2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
    
    @Override
    public final void run() {
        // Counter used only by kind 9 to number the byte segment extras, starting at 0.
        int i = 0;
        // Path of the saved barcode image for kind 9; it stays null when no image is written, and
        // then no image path extra is added.
        String extra = null;
        switch(kind) {
        case 0:
        ((PictureCallback) argument).onPictureReady((PictureDrawable) 
            ((PictureLoader) target).data);
        break;
        case 1:
        DeferredProvider delegating = (DeferredProvider) target;
        ValueProvider provider = (ValueProvider) argument;
        // A delegate other than the defaultSource sentinel means a provider was already installed,
        // so a second call fails here before any state changes.
        if(delegating.delegate != DeferredProvider.defaultSource) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        ProviderHandler handler;
        // Taking config and installing the new delegate under the same lock keeps other threads
        // from seeing one step without the other.
        synchronized(delegating) {
            handler = delegating.config;
            delegating.config = null;
            delegating.delegate = provider;
        }
        // getClass acts as a null check: a null config throws NullPointerException after the
        // delegate has already been swapped.
        handler.getClass();
        break;
        case 2:
        ProviderSet setM = (ProviderSet) target;
        final ValueProvider serviceProvider = (ValueProvider) argument;
        synchronized(setM) {
            // While values is null the provider itself is queued in sources; once values exists,
            // get is called at once while the lock is held and only the value is stored.
            if(setM.values == null) {
                setM.sources.add(serviceProvider);
                return;
            }
            setM.values.add(serviceProvider.get());
        }
        break;
        case 3:
        Runnable runnable = (Runnable) argument;
        n_2 executor = (n_2) target;
        executor.getClass();
        try {
            runnable.run();
        } finally {
            executor.a();
        }
        break;
        case 4:
        DispatchEntry entry = new DispatchEntry((DispatchCallback) argument, (DispatchOwner) target);
        ((DispatchOwner) target).queue.post(entry);
        break;
        case 5:
        ListenableFuture f = (ListenableFuture) argument;
        C_2 owner = (C_2) target;
        owner.getClass();
        try {
            // A cancelled input clears owner.I and cancels the owner without interrupting, and
            // O_2.b is never called.
            if(f.isCancelled()) {
                owner.I = null;
                owner.cancel(false);
                return;
            }
            try {
                O_2.b(f);
                } catch (ExecutionException e) {
                owner.s(e.getCause());
                } catch (Throwable th) {
                owner.s(th);
                }
                } finally {
                // r(null) runs on every path, including the early return for a cancelled future
                // and after s has been called.
                owner.r(null);
            }
        break;
        case 6:
        ((C_2) target).r((com.google.common.collect.c_2) argument);
        break;
        case 7:
        com.google.firebase.concurrent.a_2 config = (com.google.firebase.concurrent.a_2) target;
        // Priority and StrictMode policy are applied to the current thread before the wrapped
        // runnable, and they stay in force on that thread afterwards.
        android.os.Process.setThreadPriority(config.c);
        final StrictMode.ThreadPolicy threadPolicy = config.d;
        if(threadPolicy != null) {
            StrictMode.setThreadPolicy(threadPolicy);
        }
        ((Runnable) argument).run();
        break;
        case 8:
        Callable callable = (Callable) target;
        ResolvableFuture future = (com.google.firebase.concurrent.h_2) ((FutureHolder) argument).target;
        try {
            future.set(callable.call());
        } catch(Exception e) {
            future.setException(e);
        }
        break;
        case 9:
        // Return the scan result, optionally with the barcode image saved to a temp file
        k_2 capture = (k_2) ((Dispatcher) target).target;
        b_2 barcode = (b_2) argument;
        // The image is saved only when capture.d is set; otherwise only the decoded text and
        // metadata are returned.
        if(capture.d) {
            u_2 source = barcode.b;
            r_2 raw = source.a;
            int width = raw.b;
            int height = raw.c;
            int imageFormat = source.b;
            YuvImage yuvImage = new YuvImage(raw.a, imageFormat, width, height, null);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The raw frame is first compressed to an in-memory JPEG at quality 90 so
            // BitmapFactory can decode it.
            yuvImage.compressToJpeg(new Rect(0, 0, width, height), 90, bos);
            byte[] jpegData = bos.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 halves each side, so a 1280 by 720 frame decodes to a 640 by 360
            // bitmap.
            options.inSampleSize = 2;
            Bitmap bitmap = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length, options);
            int rotation = source.c;
            // The bitmap is redrawn through a rotation matrix only when the source reports a
            // non-zero rotation.
            if(rotation != 0) {
                Matrix m = new Matrix();
                m.postRotate(rotation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, false);
            }
            try {
                // createTempFile adds a unique part to the name, so repeated scans in the cache
                // directory never overwrite each other.
                File storeHere = File.createTempFile("barcodeimage", ".jpg", capture.a.getCacheDir());
                FileOutputStream fos = new FileOutputStream(storeHere);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
                extra = storeHere.getAbsolutePath();
            } catch(IOException e) {
                Log.w("k", "Unable to create temporary file and store bitmap! " + e);
            }
        }
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        intent.addFlags(524288);
        ScanResult result = barcode.a;
        intent.putExtra("SCAN_RESULT", result.text);
        intent.putExtra("SCAN_RESULT_FORMAT", result.format.toString());
        byte[] bytes = result.rawBytes;
        // Raw bytes are attached only when present and non-empty.
        if(bytes != null && bytes.length > 0) {
            intent.putExtra("SCAN_RESULT_BYTES", bytes);
        }
        Map metadata = result.metadata;
        if(metadata != null) {
            if(metadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION",
                    metadata.get(ResultMetadataType.UPC_EAN_EXTENSION).toString());
            }
            // Each metadata entry becomes an extra only when its key is present, so a missing
            // orientation or error correction level leaves no extra at all.
            Number orientation = (Number) metadata.get(ResultMetadataType.ORIENTATION);
            if(orientation != null) {
                intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.intValue());
            }
            String ecLevel = (String) metadata.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
            if(ecLevel != null) {
                intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel);
            }
            Iterable iterable = (Iterable) metadata.get(ResultMetadataType.BYTE_SEGMENTS);
            if(iterable != null) {
                Iterator it = iterable.iterator();
                // Segments are numbered in iteration order, giving SCAN_RESULT_BYTE_SEGMENTS_0,
                // then _1, and so on.
                while(it.hasNext()) {
                    intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + i, (byte[]) it.next());
                    i++;
                }
            }
        }
        if(extra != null) {
            intent.putExtra("SCAN_RESULT_IMAGE_PATH", extra);
        }
        // The result is set before capture.a() is called so it is already in place when that call
        // runs.
        capture.a.setResult(-1, intent);
        capture.a();
        break;
        case 10:
        // Passing false to jobFinished reports the job as done without asking the scheduler to
        // reschedule it.
        int ignored = JobInfoSchedulerService.a;
        ((JobInfoSchedulerService) target).jobFinished(
            (JobParameters) argument, false);
        break;
        default:
        ((P_2) target).c((Typeface) argument);
        break;
        }
    }
}
