/*
 * Runs one small follow-up chosen by kind on target, with the boolean flag as its only input. As a
 * Runnable it can be posted to a view, as EditorKeyListener does with kind 0, itself as target and
 * the search outcome as flag. Kinds 0 to 8 each cast target to the type they expect, and every
 * other kind runs the default undo-bar branch.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;

import com.dortera.browser.R;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.internal.ads.FG;
import com.google.android.gms.internal.ads.Gm;
import com.google.android.gms.internal.ads.Rj;
import com.google.android.gms.internal.ads.m0_2;
import com.google.android.gms.internal.ads.nc;
import com.google.android.gms.internal.ads.nk;
import com.google.android.gms.internal.ads.uK;
import com.google.android.gms.internal.ads.zzbem;
import com.google.android.gms.measurement.internal.C0_2;
import com.google.android.gms.measurement.internal.L_2;
import com.google.android.gms.measurement.internal.g0_2;
import com.dortera.browser.ui.element.options.ActionViewHolder;
import com.dortera.browser.ui.element.options.ReloadCallback;
import com.dortera.browser.ui.element.options.ToolClickListener;
import com.dortera.browser.ui.sheet.SheetBPP;
import com.dortera.browser.ui.view.PluginUI;
import app.ui.AnimatorTask;
import app.tabs.ObservableCallback;
import app.tabs.WorkTask;

import java.util.Map;
import java.util.Objects;

/**
 * Runnable that performs one of several small deferred actions, selected by {@link #kind}.
 */
public final class DeferredAction implements Runnable
{
    public final int kind;
    public final Object target;
    public final boolean flag;

    public DeferredAction(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }
    /**
     * Fixes kind 4 and checks the argument for null at once, so a null fails here with
     * NullPointerException rather than later in run.
     */
    public DeferredAction(final C0_2 measurement, final boolean flag) {
        this.kind = 4;
        this.flag = flag;
        Objects.requireNonNull(measurement);
        this.target = measurement;
    }
    @Override
    public final void run() {
        switch (kind) {
            default: {
                final ObservableCallback callback = (ObservableCallback) this.target;
                // AnimatedVisibility.hide() makes the view visible and slides it in; show() slides
                // it out to its hidden visibility. An entry to show brings the undo bar in.
                if (flag) {
                    ((AnimatorTask) callback.source).hide();
                }
                else {
                    ((AnimatorTask) callback.source).show();
                }
                break;
            }
            case 8: {
                // flag true shows the plugin overlay, false hides it.
                if (flag) {
                    ((PluginUI) target).overlay.show();
                    break;
                }
                ((PluginUI) target).overlay.hide();
                break;
            }
            case 7: {
                final SheetBPP sheet = (SheetBPP) target;
                // 8 is View.GONE and 0 is View.VISIBLE. flag true shows the list and hides
                // doc_error, and false does the reverse. The loading view is hidden either way and
                // the adapter is redrawn.
                sheet.rootView.findViewById(R.id.list).setVisibility(flag ? 0 : 8);
                int visibility;
                if (flag) {
                    visibility = 8;
                }
                else {
                    visibility = 0;
                }
                sheet.rootView.findViewById(R.id.doc_error).setVisibility(visibility);
                sheet.rootView.findViewById(R.id.loading).setVisibility(8);
                sheet.adapter.notifyDataSetChanged();
                break;
            }
            case 6: {
                final ReloadCallback reloadCallback = (ReloadCallback) target;
                final ActionViewHolder mainButton = ((ToolClickListener) reloadCallback.owner).owner;
                // The spinner is swapped back for the icon whatever the result. flag picks
                // doc_open on success and doc_retry otherwise for the toast.
                mainButton.progressBar.setVisibility(8);
                mainButton.iconView.setVisibility(0);
                int n2;
                if (flag) {
                    n2 = R.string.doc_open;
                }
                else {
                    n2 = R.string.doc_retry;
                }
                ((ToolClickListener) reloadCallback.owner).owner.adapter.context.utils.toastResource(n2, true);
                break;
            }
            case 5: {
                // The WorkTask is not stored; it gets this runnable as its argument, so any effect
                // comes from its constructor.
                new WorkTask(1, this);
                break;
            }
            case 4: {
                final C0_2 measurement = (C0_2) target;
                final g0_2 service = (g0_2) measurement.d;
                // enabled is read before c0 is written, so the checks below compare the earlier
                // state with the new one. A null c0 counts as false: with c0 null and flag false,
                // wasSet equals flag and the already-set message is logged.
                final boolean enabled = service.d();
                final boolean wasSet = service.c0 != null && service.c0;
                service.c0 = flag;
                if (wasSet == flag) {
                    final L_2 logger = service.y;
                    g0_2.l(logger);
                    logger.Q.b("Default data collection state already set to", flag);
                }
                // The mismatch message is logged when d() did not change across the write or no
                // longer matches the stored flag. H() runs afterwards in every case.
                if (service.d() == enabled || service.d() != (service.c0 != null && service.c0)) {
                    final L_2 logger = service.y;
                    g0_2.l(logger);
                    logger.I.c(flag, enabled, "Default data collection is different than actual status");
                }
                measurement.H();
                break;
            }
            case 3: {
                final m0_2 settings = (m0_2) target;
                final uK player = settings.b.a;
                // Nothing happens when y0 already equals flag. Otherwise y0 is updated, an FG
                // carrying the flag goes to listeners.c with 23, and then listeners.d is called.
                if (player.y0 != flag) {
                    player.y0 = flag;
                    final FG event = new FG(flag);
                    final Gm listeners = player.M;
                    listeners.c(23, event);
                    listeners.d();
                }
                break;
            }
            case 2: {
                final Rj rj = (Rj) target;
                final zzbem w = rj.w;
                // Without w, the message goes to zzo.zzd and nothing else runs. Otherwise the view
                // from A(), the maps from zzi and zzj and the scale type are passed to rj.n.e
                // together with flag.
                if (w == null) {
                    zzo.zzd("Ad should be associated with an ad view before calling recordCustomClickGesture()");
                    break;
                }
                final View adView = ((nk) w).A();
                final Map zzi = ((nk) rj.w).zzi();
                final Map zzj = ((nk) rj.w).zzj();
                final ImageView.ScaleType scaleType = rj.k();
                rj.n.e(null, adView, zzi, zzj, flag, scaleType, 0);
                break;
            }
            case 1: {
                ((nc) target).u(flag);
                break;
            }
            case 0: {
                final EditorKeyListener editorKeyListener = (EditorKeyListener) target;
                // flag is the search outcome from EditorKeyListener: a found entry presses the
                // next_action button inside anchor, and otherwise focus returns to the input.
                if (flag) {
                    editorKeyListener.anchor.findViewById(R.id.next_action).performClick();
                }
                else {
                    editorKeyListener.input.requestFocus();
                }
                break;
            }
        }
    }
}
