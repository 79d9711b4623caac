/*
 * Builds a passcode pad in code and drives either a sign-in check or the set-up of a new code. The
 * constructor creates the title, six dots, a message line and a three-column keypad. show resets
 * all state and makes the pad visible. Typed digits gather in input, and refresh redraws the dots
 * and enables or disables the keypad. verify runs once six digits are typed. Wrong sign-ins count
 * towards a lockout that Tick counts down by reposting itself every second.
 */
package com.dortera.browser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.store.StoredItem;
import app.dialog.ListAdapter;
import app.ui.PasscodeAnimListener;
import app.ui.ViewRecycleListener;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.ui.sheet.SheetTask;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The 6-digit passcode pad of a profile (a StoredItem of browsers.db: type = the code, -1 for
 * none; url = the hint). show starts it: SIGNIN checks the code, CREATE and UPDATE take a new code
 * twice and save it. On success the pad hides and the callback runs. Three wrong codes lock the pad
 * for 30 s. Keys are "0"-"9", "H" (hint) and "B" (backspace); RowClickListener (kind 13) handles
 * them.
 */
public class Passcode extends LinearLayout {

    public enum Type {
        CREATE, UPDATE, SIGNIN
    }

    /** Read to make sure the class is initialised before a posted update runs. */
    public static final int STATE = 0;

    /**
     * In a three-column grid this order gives rows 1-2-3, 4-5-6, 7-8-9 and H-0-B.
     */
    public final ArrayList<String> keys = new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "H", "0", "B"));
    public String input = "";
    public Type type;
    public StoredItem profile;
    public ViewRecycleListener callback;
    /** The first entry of a new code, waiting for its confirmation. */
    public String firstEntry;
    /**
     * Wrong sign-ins since show or the last lockout; reaching 3 starts a lockout and resets it to
     * 0.
     */
    public int failures;
    /** Seconds left of a lockout, 0 when the pad is open. */
    public int countdown;
    public boolean largeLayout;
    public final TextView titleView;
    public final LinearLayout inputRow;
    public final TextView messageView;
    public final RecyclerView keypad;
    public final ListAdapter adapter;

    public Passcode(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setClickable(true);
        int pad = Views.dp(context, 16);
        setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18f);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inputRow = new LinearLayout(context);
        inputRow.setId(R.id.passcode_counter);
        inputRow.setGravity(Gravity.CENTER);
        // One dot per digit; refresh fills the first input.length() of them.
        for (int i = 0; i < 6; i++) {
            View dot = new View(context);
            LayoutParams params = new LayoutParams(Views.dp(context, 12), Views.dp(context, 12));
            params.setMargins(Views.dp(context, 6), pad, Views.dp(context, 6), pad);
            inputRow.addView(dot, params);
        }
        addView(inputRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        keypad = new RecyclerView(context);
        keypad.setId(R.id.lock_content);
        keypad.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new ListAdapter(6, this);
        keypad.setAdapter(adapter);
        addView(keypad, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Hidden until show is called.
        setVisibility(GONE);
    }

    public BrowserActivity getBrowser() {
        return Views.activity(getContext());
    }

    public void show(Type type, StoredItem profile, ViewRecycleListener callback) {
        this.type = type;
        this.profile = profile;
        this.callback = callback;
        input = "";
        firstEntry = null;
        // Every show starts clean, so a half-typed code or pending first entry from an earlier use
        // never leaks in.
        failures = 0;
        setAlpha(1f);
        setVisibility(VISIBLE);
        keypad.setVisibility(VISIBLE);
        inputRow.setVisibility(VISIBLE);
        titleView.setText(type == Type.SIGNIN ? (profile == null ? "" : profile.title) : getContext().getString(R.string.add_passcode));
        messageView.setText("");
        refresh();
    }

    /** Redraws the dots for the digits typed; the pad stays shut during a lockout. */
    public void refresh() {
        BrowserActivity activity = getBrowser();
        boolean dark = activity != null && activity.themeHelper != null && com.dortera.browser.core.ThemeSwitcher.isDarkColor(activity.themeHelper.backgroundColor);
        int color = dark ? 0xFFFFFFFF : 0xFF000000;
        titleView.setTextColor(color);
        messageView.setTextColor(color);
        for (int i = 0; i < inputRow.getChildCount(); i++) {
            android.graphics.drawable.GradientDrawable dot = new android.graphics.drawable.GradientDrawable();
            dot.setShape(android.graphics.drawable.GradientDrawable.OVAL);
            dot.setStroke(Views.dp(getContext(), 1), color);
            // Filled dots track typed digits: with input "12", dots 0 and 1 are filled and dots 2
            // to 5 show only their outline.
            dot.setColor(i < input.length() ? color : 0);
            inputRow.getChildAt(i).setBackground(dot);
        }
        // During a lockout the keypad is disabled and dimmed to 0.4 alpha.
        keypad.setEnabled(countdown == 0);
        keypad.setAlpha(countdown == 0 ? 1f : 0.4f);
        // The message is cleared only when nothing needs saying: no lockout, no recent failure and
        // no code waiting for confirmation.
        if (countdown == 0 && failures == 0 && firstEntry == null) {
            messageView.setText("");
        }
    }

    public void showMessage(int message) {
        messageView.setText(message);
    }

    /** Called with six digits typed. */
    public void verify() {
        String code = input;
        input = "";
        // A code typed during a lockout is discarded without counting as a failure.
        if (countdown > 0) {
            refresh();
            return;
        }
        if (type == Type.SIGNIN) {
            // Six digits always fit in an int. Leading zeros are dropped on both save and check
            // ("012345" is stored and compared as 12345), so they match. A stored -1 can never
            // equal a parsed code.
            if (profile != null && profile.type == Integer.parseInt(code)) {
                succeed();
                return;
            }
            failures++;
            shake();
            showMessage(R.string.passcode_wrong);
            // Third failure: the count is reset and a 30-second lockout begins.
            if (failures >= 3) {
                failures = 0;
                countdown = 30;
                post(new Tick(this));
            }
            refresh();
            return;
        }
        // CREATE and UPDATE: the code is typed twice.
        if (firstEntry == null) {
            // The first entry is only remembered; the title asks for confirmation.
            firstEntry = code;
            titleView.setText(R.string.word_confirm);
            refresh();
            return;
        }
        // A mismatch throws away the first entry, so the user must type the new code twice again.
        if (!firstEntry.equals(code)) {
            firstEntry = null;
            titleView.setText(R.string.add_passcode);
            shake();
            showMessage(R.string.passcode_wrong);
            refresh();
            return;
        }
        // profile must be non-null here, unlike on the sign-in path.
        profile.type = Integer.parseInt(code);
        getBrowser().browsersDb.saveBrowser(profile);
        succeed();
    }

    public void succeed() {
        refresh();
        // The fade runs while the callback is called right away, without waiting for the animation
        // to end.
        animate().alpha(0f).setDuration(150L).setListener(new PasscodeAnimListener(this, 1)).start();
        if (callback != null) {
            callback.onComplete();
        }
    }

    public void shake() {
        inputRow.animate().alpha(0.3f).scaleY(0.6f).setDuration(150L).setInterpolator(new LinearInterpolator())
                .setListener(new PasscodeAnimListener(this, 0)).start();
    }

    /** Picks the key size that fits the space (SheetTask kind 23, posted after a size change). */
    public void update() {
        // Above 480 dp of height the pad switches to its large layout, and below it switches back;
        // a change in either direction triggers a rebind.
        boolean large = getHeight() > Views.dp(getContext(), 480);
        if (large != largeLayout) {
            largeLayout = large;
            // Setting the same adapter again makes the keypad rebind all its keys.
            keypad.setAdapter(adapter);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so the size check runs after the current layout pass, when getHeight() holds the
        // new value.
        post(new SheetTask(23, this));
    }

    /** One second of a lockout. */
    public static final class Tick implements Runnable {
        public final Passcode passcode;

        public Tick(Passcode passcode) {
            this.passcode = passcode;
        }

        @Override
        public void run() {
            Passcode pc = passcode;
            // Trace for countdown 30: the first run shows 30 and leaves 29, and each later run one
            // second apart shows one less. The 30th run shows 1 and leaves 0, and the 31st, about
            // 30 s in, clears the message and stops reposting.
            if (pc.countdown <= 0) {
                pc.countdown = 0;
                pc.messageView.setText("");
                pc.refresh();
                return;
            }
            pc.messageView.setText(pc.getContext().getString(R.string.passcode_countdown, pc.countdown));
            pc.countdown--;
            pc.refresh();
            pc.postDelayed(this, 1000L);
        }
    }
}
