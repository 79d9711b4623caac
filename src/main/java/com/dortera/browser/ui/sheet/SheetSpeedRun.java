/*
 * Bottom sheet for a captured download. onCreate takes the bound task holder, and onViewCreated
 * depends on it being set first. onViewCreated reads the Bundle held in that holder's handle to
 * build the row types, the header title and subtitle, and the list of candidate file names. A
 * SpeedRunAdapter draws those rows in a vertical SheetList. Static helpers give shake and pulse
 * feedback on any view.
 */
package com.dortera.browser.ui.sheet;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.background.AppUtils;

import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.speedrun.SpeedRunManager;
import com.dortera.browser.ui.view.SheetList;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SheetSpeedRun extends BaseSheetFragment {

    /**
     * Captures everything after a prefix of four hex digits, a dash, four hex digits and a colon;
     * for example "1A2B-3C4D:Download/x" yields "Download/x". The matcher is bound to an empty
     * string, so it must be reset with real input before each match.
     */
    public final java.util.regex.Matcher originMatcher = Pattern.compile("^[a-f0-9]{4}\\-[a-f0-9]{4}\\:(.+)$",
            Pattern.CASE_INSENSITIVE).matcher("");
    /**
     * Captures the text after a case-insensitive "primary:" prefix; for example "primary:Download"
     * yields "Download". Like originMatcher, it needs reset(input) before use.
     */
    public final java.util.regex.Matcher primaryMatcher = Pattern.compile("^primary\\:(.+)$",
            Pattern.CASE_INSENSITIVE).matcher("");

    /**
     * Row kinds in display order. DONT is present only when the Bundle's "origin" extra is a
     * String.
     */
    public final ArrayList typeItems = new ArrayList<>();
    /**
     * Offered file names: the "name" extra always, then "name-alt" when that extra is a String.
     */
    public final ArrayList nameItems = new ArrayList<>();

    public com.dortera.browser.speedrun.ServiceTaskHolder args;
    public com.google.android.gms.internal.appset.d_2 bundleHolder;

    public ImageView iconView;
    public SpeedRunAdapter listAdapter;

    public SpeedRunHolder3 fileDetails;
    public SheetSpeedRunHolder adapterSpeedRun;

    public Apply originApply;
    public String originName;
    public Apply nameApply;
    public String linkName;

    public enum Type {
        FILE,
        CONF,
        DONT,
        ACTS
    }

    public enum Apply {
        ALL_SITES,
        THIS_SITE
    }

    @Override
    public final int getLayoutId() {
        return R.layout.sheet_speedrun;
    }

    /**
     * Moves the view left and right with shrinking swings (25, 15, then 6 pixels) over 1.5 s,
     * slowing as it goes, and vibrates the host for 100 ms.
     */
    public static void shakeView(SheetSpeedRun run, View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", 0.0f, 25.0f, -25.0f, 25.0f, -25.0f, 15.0f, -15.0f, 6.0f, -6.0f, 0.0f);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.setDuration(1500L);
        objectAnimator.start();
        AppUtils.vibrate2(run.host, 100L);
    }

    /**
     * Runs two 300 ms animators at once so that X and Y shrink together to 95% and return to full
     * size, which keeps the view's proportions.
     */
    public static void pulseScale(SheetSpeedRun run, View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "ScaleX", 1.0f, 0.95f, 1.0f);
        objectAnimator.setDuration(300L);
        objectAnimator.start();
        objectAnimator = ObjectAnimator.ofFloat(view, "ScaleY", 1.0f, 0.95f, 1.0f);
        objectAnimator.setDuration(300L);
        objectAnimator.start();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // boundObject must be a ServiceTaskHolder; onViewCreated reads args.handle without a null
        // check.
        args = (com.dortera.browser.speedrun.ServiceTaskHolder) boundObject;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        bundleHolder = args.handle;

        // FILE, CONF and ACTS are always added; DONT goes between CONF and ACTS only for a String
        // origin.
        typeItems.add(Type.FILE);
        typeItems.add(Type.CONF);
        if (((Bundle) bundleHolder.a_3).get("origin") instanceof String) {
            typeItems.add(Type.DONT);
        }
        typeItems.add(Type.ACTS);
        
        view.findViewById(R.id.speed_run_button_add).setOnClickListener(new SpeedRunClickListener(this, 0));
        
        view.findViewById(R.id.header_action_button_close).setOnClickListener(new SpeedRunClickListener(this, 1));
        
        iconView = view.findViewById(R.id.speed_run_icon);
        
        TextView title = view.findViewById(R.id.speed_run_title);
        TextView sub = view.findViewById(R.id.speed_run_subtitle);
        
        SheetList list = view.findViewById(R.id.list);
        list.setMain(sheet);

        listAdapter = new SpeedRunAdapter(this);
        list.setAdapter(listAdapter);

        list.setLayoutManager(new LinearLayoutManager(host.getApplicationContext()));

        String host2 = SpeedRunManager.hostOf(((Bundle) bundleHolder.a_3).getString("origin"));
        if ("*".equals(host2) || host2.isEmpty()) {
            host2 = "download";
        }
        if (host2.startsWith("www.")) {
            host2 = host2.substring(4);
        }
        host2 = host2.substring(0, 1).toUpperCase() + host2.substring(1);
        title.setText(host2);
        sub.setText(((Bundle) bundleHolder.a_3).getString("link"));

        nameItems.add(((Bundle) bundleHolder.a_3).getString("name"));
        if (((Bundle) bundleHolder.a_3).get("name-alt") instanceof String) {
            nameItems.add(((Bundle) bundleHolder.a_3).getString("name-alt"));
        }
    }
}
